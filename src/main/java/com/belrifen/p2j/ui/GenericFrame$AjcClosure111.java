/*
 * AspectJ around closure: run casts stored slots to frame, GenericWidget array, EventList, handle
 * and join point, then calls GenericFrame.promptFor_aroundBody110 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure111 extends AroundClosure { 
  public GenericFrame$AjcClosure111(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody110((GenericFrame) state[0], (GenericWidget[]) state[1], (EventList) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
