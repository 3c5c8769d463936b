/*
 * Resumes a GenericFrame display on a Stream into a handle for around advice, calling
 * display_aroundBody20 with the unpacked state.
 */
package com.belrifen.p2j.ui;

import com.belrifen.p2j.util.Stream;
import com.belrifen.p2j.util.handle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenericFrame$AjcClosure21
extends AroundClosure
{
  public GenericFrame$AjcClosure21(Object[] state)
  {
    super(state);
  }

  public Object run(Object[] ajc$args)
  {
    Object ajc$this$ = this.state[0];
    Stream stream = (Stream)this.state[1];
    // The slot order is frame, stream, handle, join point.
    handle win = (handle)this.state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)this.state[3];
    GenericFrame.display_aroundBody20((GenericFrame)ajc$this$, stream, win, ajc$thisJoinPoint);
    return null;
  }
}
