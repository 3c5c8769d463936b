/*
 * AspectJ around closure whose run unpacks stored state as frame, GenericWidget array, handle and
 * join point and calls GenericFrame.promptForUnlessHidden_aroundBody114, always returning null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure115 extends AroundClosure { 
  public GenericFrame$AjcClosure115(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptForUnlessHidden_aroundBody114((GenericFrame) state[0], (GenericWidget[]) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
