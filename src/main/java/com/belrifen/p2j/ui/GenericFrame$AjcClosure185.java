/*
 * Resumes a GenericFrame displayAndDown on a Stream for around advice by passing the stream from
 * state slot 1 to displayAndDown_aroundBody184.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure185
extends AroundClosure
{
  public GenericFrame$AjcClosure185(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.displayAndDown_aroundBody184((GenericFrame)ajc$this$, stream, ajc$thisJoinPoint);
    // The body's outcome is not passed back; proceeding always yields null.
    return null;
  }
}
