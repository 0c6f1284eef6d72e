/*
 * Each run raises the owner's alpha by one, capped at 6, and repaints, so 5 becomes 6 and 6 stays
 * 6.
 */
package com.syvovik.core.gui;

class RepaintTicker implements Runnable {
   final FadingFigure owner;

   RepaintTicker(FadingFigure fadingFigure) {
      owner = fadingFigure;
   }

   @Override
   public void run() {
      owner.alpha = Math.min(6, owner.alpha + 1);
      owner.repaint();
   }
}
