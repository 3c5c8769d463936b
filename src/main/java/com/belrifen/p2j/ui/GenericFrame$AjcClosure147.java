/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array, EventList, handle
 * and join point, calls GenericFrame.update_aroundBody146 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure147 extends AroundClosure { 
  public GenericFrame$AjcClosure147(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.update_aroundBody146((GenericFrame) state[0], (FrameElement[]) state[1], (EventList) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
