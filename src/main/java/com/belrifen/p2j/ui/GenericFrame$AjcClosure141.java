/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array, EventList and join
 * point, calls GenericFrame.set_aroundBody140 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure141 extends AroundClosure { 
  public GenericFrame$AjcClosure141(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.set_aroundBody140((GenericFrame) state[0], (FrameElement[]) state[1], (EventList) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
