/*
 * AspectJ around closure: run takes five stored slots (frame, Stream, FrameElement array, handle,
 * join point), passes them in that order to GenericFrame.update_aroundBody144 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure145 extends AroundClosure { 
  public GenericFrame$AjcClosure145(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.update_aroundBody144((GenericFrame) state[0], (Stream) state[1], (FrameElement[]) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
