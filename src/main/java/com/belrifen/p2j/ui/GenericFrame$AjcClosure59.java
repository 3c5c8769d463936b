/*
 * Resumes a GenericFrame enableUnlessHidden of a FrameElement array for around advice, unpacking
 * the frame, elements and join point and calling enableUnlessHidden_aroundBody58.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure59
extends AroundClosure
{
  public GenericFrame$AjcClosure59(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.enableUnlessHidden_aroundBody58((GenericFrame)ajc$this$, elements, ajc$thisJoinPoint);
    // Proceeding yields null.
    return null;
  }
}
