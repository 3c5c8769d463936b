/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array and join point,
 * calls GenericFrame.promptFor_aroundBody116 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure117 extends AroundClosure { 
  public GenericFrame$AjcClosure117(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody116((GenericFrame) state[0], (FrameElement[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
