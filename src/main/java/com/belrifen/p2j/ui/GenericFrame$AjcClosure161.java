/*
 * AspectJ around closure whose run casts stored state to frame, FrameElement array, handle and
 * join point, then calls GenericFrame.view_aroundBody160 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure161 extends AroundClosure { 
  public GenericFrame$AjcClosure161(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.view_aroundBody160((GenericFrame) state[0], (FrameElement[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
