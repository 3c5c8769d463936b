package com.belrifen.p2j.ui.client.gui;

import com.belrifen.p2j.ui.CoordinatesConversion;
import com.belrifen.p2j.ui.client.NativeDimension;
import com.belrifen.p2j.ui.client.StatusLine;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.gui.driver.GuiOutputManager;
import com.belrifen.p2j.ui.client.widget.Container;

/**
 * A native window of the GUI client, as {@link WindowLayout} lays it out: a title bar, an
 * optional menu bar, the workspace, the message and status areas, inside a border.
 */
public interface GuiWindow
extends Container<GuiOutputManager>
{
   /**
    * @return  The conversion between character units and pixels of this window.
    */
   CoordinatesConversion coordinates();

   /**
    * @return  {@code true} when the window is minimized to its title bar on the desktop.
    */
   boolean isDesktopMinimized();

   /**
    * @return  {@code true} while the window is being resized to {@link #getResizedSize()}:
    *          {@code false}, the client does not resize windows.
    */
   default boolean isResizing()
   {
      return false;
   }

   /**
    * @return  The size asked for by the resize in progress, in pixels, or {@code null}: none.
    */
   default NativeDimension getResizedSize()
   {
      return null;
   }

   /**
    * @return  {@code true} when the resize in progress gives the workspace size, {@code false}
    *          when it gives the size of the whole window: {@code false}.
    */
   default boolean isResizeWorkspace()
   {
      return false;
   }

   /**
    * @return  The message area, or {@code null}.
    */
   MessageAreaGuiImpl getGuiMessageArea();

   /**
    * @return  The status area, or {@code null}.
    */
   StatusLine<GuiOutputManager> getStatusArea();

   /**
    * @return  The window's border, or {@code null}.
    */
   Border<GuiOutputManager> getBorder();

   /**
    * @return  The title bar, or {@code null}.
    */
   WindowTitleBar getTitleBar();

   /**
    * @return  A copy of the workspace size, in pixels.
    */
   NativeDimension getWorkspaceNativeSize();

   /**
    * Set the workspace size.
    *
    * @param   width
    *          The width, in pixels.
    * @param   height
    *          The height, in pixels.
    */
   void setWorkspaceNativeSize(int width, int height);

   /**
    * Place the workspace.
    *
    * @param   x
    *          The left edge, in pixels of the window.
    * @param   y
    *          The top edge, in pixels of the window.
    */
   void setWorkspaceLocation(int x, int y);

   /**
    * @return  The smallest workspace size, in pixels.
    */
   NativeDimension getMinSize();

   /**
    * @return  The size of the whole window, in pixels.
    */
   NativeDimension physicalDimension();
}
