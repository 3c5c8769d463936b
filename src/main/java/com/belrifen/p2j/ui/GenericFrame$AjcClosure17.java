/*
 * Resumes a GenericFrame display into a handle for around advice; run reads the frame, handle and
 * join point from state slots 0 to 2 and calls display_aroundBody16.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure17
extends AroundClosure
{
  public GenericFrame$AjcClosure17(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    handle win = (handle)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.display_aroundBody16((GenericFrame)ajc$this$, win, ajc$thisJoinPoint);
    return null;
  }
}
