/*
 * Resumes a GenericFrame disableExcept over a GenericWidget array for around advice by casting the
 * state slots and calling disableExcept_aroundBody2.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure3
extends AroundClosure
{
  public GenericFrame$AjcClosure3(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    GenericWidget[] widgets = (GenericWidget[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.disableExcept_aroundBody2((GenericFrame)ajc$this$, widgets, ajc$thisJoinPoint);
    // Proceeding always yields null.
    return null;
  }
}
