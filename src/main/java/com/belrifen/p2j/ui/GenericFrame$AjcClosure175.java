/*
 * Resumes a GenericFrame hide of FrameElements with a noerror flag for around advice, calling
 * hide_aroundBody174 with values from state.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GenericFrame$AjcClosure175
extends AroundClosure
{
  public GenericFrame$AjcClosure175(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    // The flag is stored boxed in the Object array, so Conversions.booleanValue unboxes it before
    // the call.
    boolean noerror = Conversions.booleanValue(this.state[2]);
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.hide_aroundBody174((GenericFrame)ajc$this$, elements, noerror, ajc$thisJoinPoint);
    return null;
  }
}
