/*
 * Resumes a GenericFrame enableUnlessHiddenExcept of a GenericWidget array for around advice.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure65
extends AroundClosure
{
  public GenericFrame$AjcClosure65(Object[] state)
  {
    super(state);
  }

  /**
   * Unpacks the frame, widgets and join point from state slots 0 to 2, calls
   * enableUnlessHiddenExcept_aroundBody64 with them and returns null.
   */
  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget[] widgets = (GenericWidget[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.enableUnlessHiddenExcept_aroundBody64((GenericFrame)ajc$this$,
                                                       widgets,
                                                       ajc$thisJoinPoint);
    return null;
  }
}
