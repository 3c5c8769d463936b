/*
 * Resumes a GenericFrame enable of FrameElements in a handle for around advice, calling
 * enable_aroundBody44.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure45
extends AroundClosure
{
  public GenericFrame$AjcClosure45(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    // The handle is at slot 2 and the join point last at slot 3; a state array in another order
    // fails these casts.
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enable_aroundBody44((GenericFrame)ajc$this$, elements, win, ajc$thisJoinPoint);
    return null;
  }
}
