/*
 * AspectJ around closure whose run casts its stored state, in slot order frame, FrameElement
 * array, handle, join point, then calls GenericFrame.promptFor_aroundBody102 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure103 extends AroundClosure { 
  public GenericFrame$AjcClosure103(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody102((GenericFrame) state[0], (FrameElement[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
