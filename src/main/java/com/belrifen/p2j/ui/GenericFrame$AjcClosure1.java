/*
 * AspectJ around closure: run reads the stored state, casts slot 0 to GenericFrame and slot 1 to
 * JoinPoint, calls GenericFrame.disable_aroundBody0 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure1 extends AroundClosure { 
  public GenericFrame$AjcClosure1(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.disable_aroundBody0((GenericFrame) state[0], (JoinPoint) state[1]);
     return null;
  } 
}
