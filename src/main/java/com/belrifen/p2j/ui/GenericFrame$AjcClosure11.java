/*
 * AspectJ around closure: run casts stored slot 0 to GenericFrame and slot 1 to JoinPoint, calls
 * GenericFrame.disableUnlessHidden_aroundBody10 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure11 extends AroundClosure { 
  public GenericFrame$AjcClosure11(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.disableUnlessHidden_aroundBody10((GenericFrame) state[0], (JoinPoint) state[1]);
     return null;
  } 
}
