/*
 * Resumes a GenericFrame enableUnlessHidden of FrameElements in a handle for around advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure57
extends AroundClosure
{
  public GenericFrame$AjcClosure57(Object[] state)
  {
    super(state);
  }

  /**
   * Casts state slot 1 to the elements, slot 2 to the handle and slot 3 to the join point, calls
   * enableUnlessHidden_aroundBody56 with them and returns null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enableUnlessHidden_aroundBody56((GenericFrame)ajc$this$,
                                                 elements,
                                                 win,
                                                 ajc$thisJoinPoint);
    return null;
  }
}
