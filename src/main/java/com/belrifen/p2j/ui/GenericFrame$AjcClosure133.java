/*
 * AspectJ around closure: run takes five stored slots (frame, Stream, FrameElement array, handle,
 * join point), passes them in that order to GenericFrame.set_aroundBody132 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure133 extends AroundClosure { 
  public GenericFrame$AjcClosure133(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.set_aroundBody132((GenericFrame) state[0], (Stream) state[1], (FrameElement[]) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
