/*
 * AspectJ around closure whose run unpacks stored state as frame, FrameElement array, handle and
 * join point and calls GenericFrame.promptForUnlessHidden_aroundBody112, returning null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure113 extends AroundClosure { 
  public GenericFrame$AjcClosure113(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptForUnlessHidden_aroundBody112((GenericFrame) state[0], (FrameElement[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
