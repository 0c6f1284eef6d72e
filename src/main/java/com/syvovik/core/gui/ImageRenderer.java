package com.syvovik.core.gui;

import com.syvovik.core.ResourceKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.BackgroundMode;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Class that is responsible for all paint operations inside the image frame.
 */
public final class ImageRenderer {

   private static final Image previewImage = ReportingCorePlugin
         .getImage(ResourceKey.PREVIEW_IMAGE.name());

   /**
    * Paints the preview image, with or without background, aligned with the
    * image-alignment of the current parent element and scaled to the given
    * bounderies.
    * 
    * @param image
    *           current parent element of type
    *           {@link com.syvovik.model.structure.basic.Image}
    * @param gc
    *           current {@link GC} object to handle drawing and shading
    * @param width
    *           width of the current element
    * @param height
    *           height of the current element
    */
   public static void paint(com.syvovik.model.structure.basic.Image image, GC gc, int width, int height) {
      boolean flag = ElementTool.toggleFlag;
      
      // draw borders
      Rectangle clientArea = BoxBorderPainter.drawBorders(image, gc, width, height);

      // retrieve settings from style and set gc variables
      BackgroundMode background = (BackgroundMode) DebugFlags
            .backgroundMode((ChildReportElement) image).getValue();
      Color backgroundColor = ColorUtil.getColor(((Integer) DebugFlags
            .childValue((ChildReportElement) image).getValue()).intValue());
      Color foregroundColor = ColorUtil.getColor(((Integer) DebugFlags
            .elementColor((ChildReportElement) image).getValue()).intValue());
      HorizontalAlignment horizontalAlignment = (HorizontalAlignment) DebugFlags
            .imageHorizontalAlignment(image).getValue();
      VerticalAlignment verticalAlignment = (VerticalAlignment) DebugFlags
            .imageVerticalAlignment(image).getValue();
      gc.setForeground(foregroundColor);

      // scale image, if applicable
      ImageData data = previewImage.getImageData();
      int drawingAreaWidth = width - 2 * (clientArea.x + 1);
      int drawingAreaHeight = height - 2 * (clientArea.y + 1);
      ScaleImage scaleImage = (ScaleImage) DebugFlags.imageScale(image).getValue();

      if (ScaleImage.RetainShape.equals(scaleImage)) {
         double ratio = ((double) data.width) / ((double) data.height);

         if (ratio > drawingAreaWidth / (double) drawingAreaHeight) {
            drawingAreaHeight = (int) ((double) drawingAreaWidth / ratio);
            // maximize it along the other axis
            if (flag)
               drawingAreaWidth = (int) (ratio * (double) drawingAreaHeight);
         } else {
            drawingAreaWidth = (int) (ratio * (double) drawingAreaHeight);
         }
         data = data.scaledTo(drawingAreaWidth, drawingAreaHeight);
      } else if (ScaleImage.FillFrame.equals(scaleImage)) {
         // simply stretch the image
         data = data.scaledTo(drawingAreaWidth, drawingAreaHeight);
      }

      // convert ImageData to Image (cannot draw scaled ImageData)
      Image scaledImage = new Image(null, data);

      // paint background, if desired
      if (background.equals(BackgroundMode.Opaque)) {
         gc.setBackground(backgroundColor);
         gc.fillRectangle(clientArea.x + 1, clientArea.y + 1, width - 2 * (clientArea.x + 1),
               height - 2 * (clientArea.y + 1));
      }

      // paint image
      int x = alignHorizontal(horizontalAlignment, width, scaledImage.getBounds().width,
            clientArea.x + 1);
      int y = alignVertical(verticalAlignment, height, scaledImage.getBounds().height,
            clientArea.y + 1);
      gc.drawImage(scaledImage, x, y);
      scaledImage.dispose();
   }

   /**
    * Align only the y-axis.
    * 
    * @param offset
    *           start pos of the available draw-area
    * @return y-offset to draw the image
    */
   private static int alignVertical(VerticalAlignment alignment, int width, int imageWidth,
         int offset) {
      switch (alignment) {
      case Top:
         return offset;
      case Middle:
         return width / 2 - imageWidth / 2;
      case Bottom:
         return width - offset - imageWidth;
      default:
         return offset;
      }
   }

   private static int alignHorizontal(HorizontalAlignment alignment, int width, int imageWidth,
         int offset) {
      switch (alignment) {
      case Left:
         return offset;
      case Right:
         return width - offset - imageWidth;
      case Center:
         return width / 2 - imageWidth / 2;
      default:
         return offset;
      }
   }
}
