/*
 * Resumes a GenericFrame displayAndDown over a FrameElement array for around advice, unpacking
 * state slots 0 to 2 and calling displayAndDown_aroundBody178.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure179
extends AroundClosure
{
  public GenericFrame$AjcClosure179(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.displayAndDown_aroundBody178((GenericFrame)ajc$this$, elements, ajc$thisJoinPoint);
    // Proceeding always yields null.
    return null;
  }
}
