/*
 * Resumes a GenericFrame display of FrameElements on a Stream for around advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure37
extends AroundClosure
{
  public GenericFrame$AjcClosure37(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    // The stream comes first at slot 1 and the elements at slot 2, matching the order in which
    // display_aroundBody36 takes them.
    FrameElement[] elements = (FrameElement[])this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.display_aroundBody36((GenericFrame)ajc$this$, stream, elements, ajc$thisJoinPoint);
    return null;
  }
}
