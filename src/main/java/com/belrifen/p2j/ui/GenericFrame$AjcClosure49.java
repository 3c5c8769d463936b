/*
 * Resumes a GenericFrame enableUnlessHidden of one GenericWidget in a handle for around advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure49
extends AroundClosure
{
  public GenericFrame$AjcClosure49(Object[] state)
  {
    super(state);
  }

  /**
   * The slots are frame, widget, handle and join point, in that order. The call's outcome is not
   * returned, so proceeding always yields null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget widget = (GenericWidget)this.state[1];
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.enableUnlessHidden_aroundBody48((GenericFrame)ajc$this$,
                                                 widget,
                                                 win,
                                                 ajc$thisJoinPoint);
    return null;
  }
}
