/*
 * AspectJ around closure for GenericFrame.hide_aroundBody100: run casts stored slots to frame,
 * Stream and join point, turns the boxed slot 2 into a primitive boolean with
 * Conversions.booleanValue, and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public   class GenericFrame$AjcClosure101 extends AroundClosure { 
  public GenericFrame$AjcClosure101(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.hide_aroundBody100((GenericFrame) state[0], (Stream) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
     return null;
  } 
}
