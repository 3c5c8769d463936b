/*
 * Resumes a GenericFrame display of FrameElements into a handle for around advice, calling
 * display_aroundBody22.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure23
extends AroundClosure
{
  public GenericFrame$AjcClosure23(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    // The state must hold the array at slot 1 and the handle at slot 2, or these casts throw
    // ClassCastException.
    FrameElement[] elements = (FrameElement[])this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.display_aroundBody22((GenericFrame)ajc$this$, elements, win, ajc$thisJoinPoint);
    return null;
  }
}
