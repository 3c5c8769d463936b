/*
 * Resumes a GenericFrame displayUnlessHidden of FrameElements into a handle for around advice,
 * reading the frame, elements, handle and join point from state slots 0 to 3.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure25
extends AroundClosure
{
  public GenericFrame$AjcClosure25(Object[] state)
  {
    super(state);
  }

  /**
   * The values passed on come only from the state captured when the closure was built, in the
   * order the body method takes them.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.displayUnlessHidden_aroundBody24((GenericFrame)ajc$this$,
                                                  elements,
                                                  win,
                                                  ajc$thisJoinPoint);
    return null;
  }
}
