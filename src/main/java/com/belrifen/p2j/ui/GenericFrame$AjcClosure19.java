/*
 * Resumes a GenericFrame display of a BrowseWidget into a handle for around advice.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure19
extends AroundClosure
{
  public GenericFrame$AjcClosure19(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    BrowseWidget browse = (BrowseWidget)this.state[1];
    // The handle follows the browse widget at slot 2, and the join point takes the final slot 3.
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.display_aroundBody18((GenericFrame)ajc$this$, browse, win, ajc$thisJoinPoint);
    return null;
  }
}
