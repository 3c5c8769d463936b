/*
 * Resumes the argument-free GenericFrame displayUnlessHidden for around advice, passing only the
 * frame and join point from state to displayUnlessHidden_aroundBody40.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure41
extends AroundClosure
{
  public GenericFrame$AjcClosure41(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[1];
    GenericFrame.displayUnlessHidden_aroundBody40((GenericFrame)ajc$this$, ajc$thisJoinPoint);
    return null;
  }
}
