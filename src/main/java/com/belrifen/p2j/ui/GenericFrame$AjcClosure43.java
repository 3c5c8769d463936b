/*
 * Resumes a GenericFrame enable of a GenericWidget array in a handle for around advice, calling
 * enable_aroundBody42.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure43
extends AroundClosure
{
  public GenericFrame$AjcClosure43(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget[] widgets = (GenericWidget[])this.state[1];
    // The handle sits at slot 2, between the widgets and the join point at slot 3.
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enable_aroundBody42((GenericFrame)ajc$this$, widgets, win, ajc$thisJoinPoint);
    return null;
  }
}
