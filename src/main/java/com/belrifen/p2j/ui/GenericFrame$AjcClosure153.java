/*
 * AspectJ around closure: run casts stored slots to frame, Stream, FrameElement array and join
 * point, in that order, calls GenericFrame.update_aroundBody152 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure153 extends AroundClosure { 
  public GenericFrame$AjcClosure153(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.update_aroundBody152((GenericFrame) state[0], (Stream) state[1], (FrameElement[]) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
