/*
 * Resumes a GenericFrame disableExcept of a single GenericWidget for around advice, calling
 * disableExcept_aroundBody4 with the frame, widget and join point from state.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure5
extends AroundClosure
{
  public GenericFrame$AjcClosure5(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget widget = (GenericWidget)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.disableExcept_aroundBody4((GenericFrame)ajc$this$, widget, ajc$thisJoinPoint);
    return null;
  }
}
