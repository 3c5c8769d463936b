/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array, EventList and join
 * point, calls GenericFrame.promptFor_aroundBody120, returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure121 extends AroundClosure { 
  public GenericFrame$AjcClosure121(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody120((GenericFrame) state[0], (FrameElement[]) state[1], (EventList) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
