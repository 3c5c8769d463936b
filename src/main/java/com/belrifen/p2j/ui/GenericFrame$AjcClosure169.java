/*
 * Resumes a GenericFrame view on a Stream for around advice, passing the frame, stream and join
 * point held in state to view_aroundBody168.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure169
extends AroundClosure
{
  public GenericFrame$AjcClosure169(Object[] state)
  {
    super(state);
  }

  /**
   * All values come from the state array captured when the closure was built.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.view_aroundBody168((GenericFrame)ajc$this$, stream, ajc$thisJoinPoint);
    return null;
  }
}
