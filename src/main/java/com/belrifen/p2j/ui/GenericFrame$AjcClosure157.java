/*
 * AspectJ around closure: run casts stored slots to frame, FrameElement array and join point,
 * calls GenericFrame.updateUnlessHidden_aroundBody156 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure157 extends AroundClosure { 
  public GenericFrame$AjcClosure157(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.updateUnlessHidden_aroundBody156((GenericFrame) state[0], (FrameElement[]) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
