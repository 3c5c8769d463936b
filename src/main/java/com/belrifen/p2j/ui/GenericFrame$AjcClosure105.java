/*
 * AspectJ around closure: run takes five stored slots (frame, Stream, FrameElement array, handle,
 * join point), passes them in that order to GenericFrame.promptFor_aroundBody104 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure105 extends AroundClosure { 
  public GenericFrame$AjcClosure105(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.promptFor_aroundBody104((GenericFrame) state[0], (Stream) state[1], (FrameElement[]) state[2], (handle) state[3], (JoinPoint) state[4]);
     return null;
  } 
}
