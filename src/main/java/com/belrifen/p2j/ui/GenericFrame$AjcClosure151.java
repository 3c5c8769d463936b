/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array and join point,
 * calls GenericFrame.update_aroundBody150 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure151 extends AroundClosure { 
  public GenericFrame$AjcClosure151(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.update_aroundBody150((GenericFrame) state[0], (FrameElement[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
