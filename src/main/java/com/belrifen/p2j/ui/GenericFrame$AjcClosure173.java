/*
 * Resumes a GenericFrame hide of a FrameElement array for around advice by unpacking the frame,
 * elements and join point and calling hide_aroundBody172.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure173
extends AroundClosure
{
  public GenericFrame$AjcClosure173(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.hide_aroundBody172((GenericFrame)ajc$this$, elements, ajc$thisJoinPoint);
    // Proceeding always yields null to the advice.
    return null;
  }
}
