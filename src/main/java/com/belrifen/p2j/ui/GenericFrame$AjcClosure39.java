/*
 * Resumes a GenericFrame displayUnlessHidden over a FrameElement array for around advice.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure39
extends AroundClosure
{
  public GenericFrame$AjcClosure39(Object[] state)
  {
    super(state);
  }

  /**
   * Reads the frame, elements and join point from the captured state, calls
   * displayUnlessHidden_aroundBody38 and returns null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.displayUnlessHidden_aroundBody38((GenericFrame)ajc$this$,
                                                  elements,
                                                  ajc$thisJoinPoint);
    return null;
  }
}
