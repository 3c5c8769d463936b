/*
 * Resumes a GenericFrame enableUnlessHidden of a GenericWidget array in a handle for around
 * advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure51
extends AroundClosure
{
  public GenericFrame$AjcClosure51(Object[] state)
  {
    super(state);
  }

  /**
   * Unpacks the frame, widgets, handle and join point from state slots 0 to 3, then calls
   * enableUnlessHidden_aroundBody50 and yields null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget[] widgets = (GenericWidget[])this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enableUnlessHidden_aroundBody50((GenericFrame)ajc$this$,
                                                 widgets,
                                                 win,
                                                 ajc$thisJoinPoint);
    return null;
  }
}
