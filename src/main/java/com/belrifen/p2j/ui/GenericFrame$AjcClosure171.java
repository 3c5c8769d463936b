/*
 * Resumes a GenericFrame view of FrameElements on a Stream for around advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure171
extends AroundClosure
{
  public GenericFrame$AjcClosure171(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    // Slot order matters: the stream is at 1, the elements at 2 and the join point last at 3.
    // Swapping them fails these casts with ClassCastException.
    FrameElement[] elements = (FrameElement[])this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.view_aroundBody170((GenericFrame)ajc$this$, stream, elements, ajc$thisJoinPoint);
    return null;
  }
}
