/*
 * Resumes a GenericFrame display of a BrowseWidget for around advice, passing the frame, browse
 * widget and join point from state to display_aroundBody30.
 */
package com.belrifen.p2j.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure31
extends AroundClosure
{
  public GenericFrame$AjcClosure31(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    BrowseWidget browse = (BrowseWidget)this.state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[2];
    GenericFrame.display_aroundBody30((GenericFrame)ajc$this$, browse, ajc$thisJoinPoint);
    return null;
  }
}
