/*
 * AspectJ around closure: run casts stored slot 0 to GenericFrame and slot 1 to JoinPoint, calls
 * GenericFrame.view_aroundBody164 and returns null.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure165 extends AroundClosure { 
  public GenericFrame$AjcClosure165(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.view_aroundBody164((GenericFrame) state[0], (JoinPoint) state[1]);
     return null;
  } 
}
