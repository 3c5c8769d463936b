/*
 * AspectJ around closure: run casts stored slots to frame, GenericWidget array and join point,
 * calls GenericFrame.disableUnlessHidden_aroundBody12 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure13 extends AroundClosure { 
  public GenericFrame$AjcClosure13(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.disableUnlessHidden_aroundBody12((GenericFrame) state[0], (GenericWidget[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
