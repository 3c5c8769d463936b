/*
 * AspectJ around closure whose run casts stored state to frame, GenericWidget array, handle and
 * join point and hands them to GenericFrame.promptFor_aroundBody108, returning null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure109 extends AroundClosure { 
  public GenericFrame$AjcClosure109(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody108((GenericFrame) state[0], (GenericWidget[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
