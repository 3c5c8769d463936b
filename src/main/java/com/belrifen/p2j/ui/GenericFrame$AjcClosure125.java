/*
 * AspectJ around closure: run casts stored slots to frame, GenericWidget array, EventList and join
 * point, calls GenericFrame.promptFor_aroundBody124, returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure125 extends AroundClosure { 
  public GenericFrame$AjcClosure125(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody124((GenericFrame) state[0], (GenericWidget[]) state[1], (EventList) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
