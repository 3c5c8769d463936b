/*
 * Resumes a GenericFrame enableUnlessHiddenExcept of one GenericWidget in a handle for around
 * advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure63
extends AroundClosure
{
  public GenericFrame$AjcClosure63(Object[] state)
  {
    super(state);
  }

  /**
   * The state slots run frame, widget, handle, join point; a state array built in another order
   * fails these casts with ClassCastException. The result is always null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget widget = (GenericWidget)this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enableUnlessHiddenExcept_aroundBody62((GenericFrame)ajc$this$,
                                                       widget,
                                                       win,
                                                       ajc$thisJoinPoint);
    return null;
  }
}
