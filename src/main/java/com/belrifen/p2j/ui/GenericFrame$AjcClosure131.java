/*
 * AspectJ around closure whose run casts stored state to frame, FrameElement array, handle and
 * join point, then calls GenericFrame.set_aroundBody130 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure131 extends AroundClosure { 
  public GenericFrame$AjcClosure131(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.set_aroundBody130((GenericFrame) state[0], (FrameElement[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
