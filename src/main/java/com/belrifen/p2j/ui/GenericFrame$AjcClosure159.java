/*
 * AspectJ around closure: run casts stored slot 0 to GenericFrame, slot 1 to handle and slot 2 to
 * JoinPoint, calls GenericFrame.view_aroundBody158 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure159 extends AroundClosure { 
  public GenericFrame$AjcClosure159(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.view_aroundBody158((GenericFrame) state[0], (handle) state[1], (JoinPoint) state[2]);
     return null;
  } 
}
