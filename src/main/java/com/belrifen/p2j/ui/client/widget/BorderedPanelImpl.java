package com.belrifen.p2j.ui.client.widget;

import com.belrifen.p2j.ui.client.Dimension;
import com.belrifen.p2j.ui.client.OutputManager;
import com.belrifen.p2j.ui.client.Point;
import com.belrifen.p2j.ui.client.Rectangle;
import com.belrifen.p2j.ui.client.border.Border;
import com.belrifen.p2j.ui.client.layout.LayoutManager;

/**
 * A panel that blanks its area, draws its border and then its children, placed by its layout
 * manager.
 *
 * @param   <O>
 *          The output manager.
 */
public class BorderedPanelImpl<O extends OutputManager<?>>
extends AbstractContainer<O>
implements BorderedPanel<O>
{
   /** The border. */
   private final Border<O> border;

   /**
    * Create a panel.
    *
    * @param   layout
    *          The layout manager, or {@code null}.
    * @param   border
    *          The border, or {@code null}.
    */
   public BorderedPanelImpl(LayoutManager<O> layout, Border<O> border)
   {
      this.border = border;
      setLayout(layout);
   }

   /**
    * @return  The border.
    */
   @Override
   public Border<O> getBorder()
   {
      return border;
   }

   /**
    * @return  The smallest size: from the layout manager, or the current size.
    */
   @Override
   public Dimension minimumSize()
   {
      return getLayout() == null ? dimension() : getLayout().minimumSize(this);
   }

   /**
    * Blank the panel's area and draw its border.
    */
   @Override
   protected void drawContainer()
   {
      Point p = screenLocation();
      Dimension d = dimension();
      if (d.width > 0 && d.height > 0)
      {
         screen().clearRect(new Rectangle(p.y, p.x, p.y + d.height - 1, p.x + d.width - 1));
      }
      if (border != null)
      {
         border.draw(this);
      }
   }
}
