/*
 * Resumes the no-argument GenericFrame displayAndDown for around advice; state holds only the
 * frame at slot 0 and the join point at slot 1.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure177
extends AroundClosure
{
  public GenericFrame$AjcClosure177(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[1];
    GenericFrame.displayAndDown_aroundBody176((GenericFrame)ajc$this$, ajc$thisJoinPoint);
    return null;
  }
}
