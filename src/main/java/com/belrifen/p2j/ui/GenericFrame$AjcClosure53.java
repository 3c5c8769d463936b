/*
 * Resumes a GenericFrame enableUnlessHidden of a GenericWidget array for around advice, calling
 * enableUnlessHidden_aroundBody52 with values from state slots 0 to 2.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure53
extends AroundClosure
{
  public GenericFrame$AjcClosure53(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget[] widgets = (GenericWidget[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.enableUnlessHidden_aroundBody52((GenericFrame)ajc$this$, widgets, ajc$thisJoinPoint);
    // Proceeding yields null.
    return null;
  }
}
