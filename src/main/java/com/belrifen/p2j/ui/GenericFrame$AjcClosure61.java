/*
 * Resumes a GenericFrame enableUnlessHiddenExcept of one GenericWidget for around advice.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure61
extends AroundClosure
{
  public GenericFrame$AjcClosure61(Object[] state)
  {
    super(state);
  }

  /**
   * Reads the frame, widget and join point from state slots 0 to 2, as captured at construction,
   * and calls enableUnlessHiddenExcept_aroundBody60.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget widget = (GenericWidget)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.enableUnlessHiddenExcept_aroundBody60((GenericFrame)ajc$this$,
                                                       widget,
                                                       ajc$thisJoinPoint);
    return null;
  }
}
