/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array, EventList, handle
 * and join point, then calls GenericFrame.promptFor_aroundBody106 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure107 extends AroundClosure { 
  public GenericFrame$AjcClosure107(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody106((GenericFrame) state[0], (FrameElement[]) state[1], (EventList) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
