package com.syvovik.core.gui;

import com.syvovik.model.structure.RectangleEdge;

import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGuides;

final class EdgeUtils {

   // checks if a drop is allowed along the vertical axis depending on the drop edge
   public static boolean isVerticalDropAllowed(RectangleEdge rectangleEdge, int location) {
      if (rectangleEdge.equals(RectangleEdge.Top) && location == 16) {
         return false;
      }
      if (rectangleEdge.equals(RectangleEdge.Bottom) && location == 8) {
         return false;
      }
      return true;
   }

   // checks if a drop is allowed along the horizontal axis depending on the drop edge
   public static boolean isHorizontalDropAllowed(RectangleEdge rectangleEdge, int location) {
      if (rectangleEdge.equals(RectangleEdge.Left) && location == 4) {
         return false;
      }
      if (rectangleEdge.equals(RectangleEdge.Right) && location == 1) {
         return false;
      }
      return true;
   }
   
   // determines the edge along the vertical axis, that is affected by a resize
   public static RectangleEdge getVerticalEdge(Request request) {
      int location = (Integer) request.getExtendedData().get(key[1]);
      if (location > 0) {
         return RectangleEdge.Bottom;
      } else if (location < 0) {
         return RectangleEdge.Top;
      }
      return RectangleEdge.Middle;
   }

   // determines the edge along the horizontal axis, that is affected by a resize
   public static RectangleEdge getHorizontalEdge(Request request) {
      int location = (Integer) request.getExtendedData().get(key[0]);
      if (location > 0) {
         return RectangleEdge.Right;
      } else if (location < 0) {
         return RectangleEdge.Left;
      }
      return RectangleEdge.Center;
   }

   private static final String[] key;

   static {
      String[] encoded = { "", "" };
      String[] decoded = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] cs = encoded[n].toCharArray();
         int i = 0;
         // xor each char with a rotating key; the first char is always read
         while (i < cs.length) {
            char mask;
            switch (i % 5) {
            case 1:
               mask = '9';
               break;
            case 2:
               mask = '>';
               break;
            case 3:
               mask = 'K';
               break;
            case 4:
               mask = '\\';
               break;
            default:
               mask = '&';
               break;
            }
            cs[i] = (char) (cs[i] ^ mask);
            i++;
         }
         decoded[n] = new String(cs).intern();
      }
      decoded[0] = SnapToGuides.KEY_HORIZONTAL_ANCHOR;
      decoded[1] = SnapToGuides.KEY_VERTICAL_ANCHOR;
      key = decoded;
   }
}
