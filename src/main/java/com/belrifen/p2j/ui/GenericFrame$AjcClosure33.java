/*
 * Resumes a GenericFrame display on a Stream for around advice, unpacking the frame, stream and
 * join point from state and calling display_aroundBody32.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure33
extends AroundClosure
{
  public GenericFrame$AjcClosure33(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.display_aroundBody32((GenericFrame)ajc$this$, stream, ajc$thisJoinPoint);
    // Null always comes back.
    return null;
  }
}
