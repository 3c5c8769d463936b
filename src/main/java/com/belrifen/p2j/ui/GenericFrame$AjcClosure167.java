/*
 * Around advice resumes a GenericFrame view over a FrameElement array through this closure: run
 * unpacks the captured state and calls view_aroundBody166 directly.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure167
extends AroundClosure
{
  public GenericFrame$AjcClosure167(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    // Slot 0 always holds the frame.
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.view_aroundBody166((GenericFrame)ajc$this$, elements, ajc$thisJoinPoint);
    return null;
  }
}
