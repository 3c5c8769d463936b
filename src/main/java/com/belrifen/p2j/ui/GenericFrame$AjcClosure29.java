/*
 * Resumes the no-argument GenericFrame display for around advice; only the frame at slot 0 and the
 * join point at slot 1 are read.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure29
extends AroundClosure
{
  public GenericFrame$AjcClosure29(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[1];
    GenericFrame.display_aroundBody28((GenericFrame)ajc$this$, ajc$thisJoinPoint);
    return null;
  }
}
