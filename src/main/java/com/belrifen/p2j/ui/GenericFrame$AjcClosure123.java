/*
 * AspectJ around closure: run casts stored slots to frame, GenericWidget array and join point,
 * calls GenericFrame.promptFor_aroundBody122 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure123 extends AroundClosure { 
  public GenericFrame$AjcClosure123(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody122((GenericFrame) state[0], (GenericWidget[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
