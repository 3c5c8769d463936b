package com.belrifen.p2j.ui.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of one scroll direction: the width of the content, the page (the part in view) and
 * the position of the page, all in the same units (rows, or pixels). The position stays within
 * 0 and width less page.
 */
public class ScrollModel
implements Model
{
   /** The listeners, told of each change. */
   private final List<Listener> listeners = new ArrayList<>();

   /** The width of the content. */
   private int width;

   /** The part of the content in view. */
   private int page;

   /** The position of the page in the content. */
   private int position;

   /**
    * Add a listener, told of every change of this model.
    *
    * @param   listener
    *          The listener.
    */
   @Override
   public void addListener(Listener listener)
   {
      listeners.add(listener);
   }

   /**
    * Get the width of the content.
    *
    * @return  The width.
    */
   public int getWidth()
   {
      return width;
   }

   /**
    * Get the part of the content in view.
    *
    * @return  The page.
    */
   public int getPage()
   {
      return page;
   }

   /**
    * Get the position of the page in the content.
    *
    * @return  The position.
    */
   public int getPosition()
   {
      return position;
   }

   /**
    * Set the width, page and position at once; the position is kept within 0 and width less
    * page. The listeners are told when anything changed.
    *
    * @param   width
    *          The width of the content.
    * @param   page
    *          The part of the content in view.
    * @param   position
    *          The position of the page.
    *
    * @return  {@code true} when anything changed.
    */
   public boolean set(int width, int page, int position)
   {
      int newPosition = Math.max(0, Math.min(position, width - page));
      if (width == this.width && page == this.page && newPosition == this.position)
      {
         return false;
      }

      this.width = width;
      this.page = page;
      this.position = newPosition;
      fireChanged();

      return true;
   }

   /**
    * Move the page by a number of units (negative moves back), within the content.
    *
    * @param   step
    *          The units to move by.
    *
    * @return  {@code true} when the position changed.
    */
   public boolean increment(int step)
   {
      return set(width, page, position + step);
   }

   /**
    * Tell the listeners of a change. A listener may change this model again; it is told again.
    */
   private void fireChanged()
   {
      for (Listener listener : new ArrayList<>(listeners))
      {
         listener.modelChanged(this);
      }
   }
}
