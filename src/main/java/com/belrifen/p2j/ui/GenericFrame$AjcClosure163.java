/*
 * AspectJ around closure: run casts stored slots to frame, Stream, handle and join point, in that
 * order, passes them to GenericFrame.view_aroundBody162 and returns null.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class GenericFrame$AjcClosure163 extends AroundClosure { 
  public GenericFrame$AjcClosure163(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    GenericFrame.view_aroundBody162((GenericFrame) state[0], (Stream) state[1], (handle) state[2], (JoinPoint) state[3]);
     return null;
  } 
}
