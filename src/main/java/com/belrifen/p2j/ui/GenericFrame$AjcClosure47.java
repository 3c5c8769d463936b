/*
 * Resumes a GenericFrame enableUnlessHidden of a single GenericWidget for around advice, unpacking
 * the frame, widget and join point from state and calling enableUnlessHidden_aroundBody46.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure47
extends AroundClosure
{
  public GenericFrame$AjcClosure47(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget widget = (GenericWidget)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.enableUnlessHidden_aroundBody46((GenericFrame)ajc$this$, widget, ajc$thisJoinPoint);
    return null;
  }
}
