/*
 * Resumes a GenericFrame display of FrameElements on a Stream into a handle for around advice;
 * this closure's state has five slots.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure27
extends AroundClosure
{
  public GenericFrame$AjcClosure27(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    FrameElement[] elements = (FrameElement[])this.state[2];
    handle win = (handle)this.state[3];
    // The join point is the last slot, 4, after the frame, stream, elements and handle.
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[4];
    GenericFrame.display_aroundBody26((GenericFrame)ajc$this$,
                                      stream,
                                      elements,
                                      win,
                                      ajc$thisJoinPoint);
    return null;
  }
}
