/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array and join point,
 * calls GenericFrame.disableUnlessHidden_aroundBody14 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure15 extends AroundClosure { 
  public GenericFrame$AjcClosure15(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.disableUnlessHidden_aroundBody14((GenericFrame) state[0], (FrameElement[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
