/*
 * Resumes a GenericFrame displayUnlessHiddenAndDown over a FrameElement array for around advice;
 * run casts state slot 0 to the frame, slot 1 to the elements and slot 2 to the join point.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure181
extends AroundClosure
{
  public GenericFrame$AjcClosure181(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.displayUnlessHiddenAndDown_aroundBody180((GenericFrame)ajc$this$,
                                                          elements,
                                                          ajc$thisJoinPoint);
    return null;
  }
}
