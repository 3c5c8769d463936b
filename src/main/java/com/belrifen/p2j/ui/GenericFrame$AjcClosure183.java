/*
 * Resumes the argument-free GenericFrame displayUnlessHiddenAndDown for around advice, using only
 * the frame and join point kept in state.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure183
extends AroundClosure
{
  public GenericFrame$AjcClosure183(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[1];
    GenericFrame.displayUnlessHiddenAndDown_aroundBody182((GenericFrame)ajc$this$, ajc$thisJoinPoint);
    // Proceeding yields null.
    return null;
  }
}
