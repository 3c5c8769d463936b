/*
 * Resumes the argument-free GenericFrame enableUnlessHidden for around advice; state holds only
 * the frame at slot 0 and the join point at slot 1.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure55
extends AroundClosure
{
  public GenericFrame$AjcClosure55(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[1];
    GenericFrame.enableUnlessHidden_aroundBody54((GenericFrame)ajc$this$, ajc$thisJoinPoint);
    return null;
  }
}
