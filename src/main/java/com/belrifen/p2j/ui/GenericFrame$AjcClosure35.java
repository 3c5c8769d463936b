/*
 * Resumes a GenericFrame display of a FrameElement array for around advice, calling
 * display_aroundBody34 with the values held in state slots 0 to 2.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure35
extends AroundClosure
{
  public GenericFrame$AjcClosure35(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    FrameElement[] elements = (FrameElement[])this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.display_aroundBody34((GenericFrame)ajc$this$, elements, ajc$thisJoinPoint);
    return null;
  }
}
