/*
 * Renders a report image element as a draw2d ImageFigure with a compound border: a FigureBorder
 * around a padded InnerBorder. On each visual refresh, when the expression's type matches
 * expressionKind, image bytes are read from the path in the model's expression. They are decoded,
 * scaled according to the model's ScaleImage setting, and installed as a new SWT image. When no
 * bytes are found, the plugin's placeholder icon is shown. The model's alignments become ORed
 * draw2d position flags.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.basic.Image;

import java.io.ByteArrayInputStream;

import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.swt.graphics.ImageData;

/**
 * The 'edit-part' for an image.
 * 
 */
public final class ImageEditPart extends AbstractStyledElementEditPart {
  private static final String expressionKind = "";
  
  @Override
  protected AccessibleEditPart createAccessibleEditPart() {
    return new ElementAccessibleEditPart(this, this);
  }

  /** {@inheritDoc} */
  @Override
  protected IFigure createFigure() {
    // Starts with the shared placeholder icon; refreshVisuals later compares against this same
    // plugin image to decide whether the current image must be disposed.
    final ImageFigure imageFigure = new BoxedImageFigure(
        this, ReportingCorePlugin.getImage(IconKind.IMAGE16.name()));
    imageFigure.setOpaque(false);

    // Padding comes from the box and image model through DebugFlags and must be an Integer;
    // getCompoundBorder and updateBorders rely on this outer and inner border pairing.
    int padding = (Integer) DebugFlags.boxLayoutValue(getBox(), getImageModel())
        .getValue();
    imageFigure.setBorder(new CompoundBorder(
        new FigureBorder(), new InnerBorder(padding)));
    return imageFigure;
  }
  
  final Image getImageModel() {
    return (Image) getModel();
  }
  
  @Override
  protected void refreshVisuals() {
    int lineFillEnabled = AbstractStyledElementEditPart.lineFillEnabled;
    final Image imageModel = getImageModel();
    final ImageFigure imageFigure = (ImageFigure) getFigure();

    super.refreshVisuals();

    final Expression expr = imageModel.getExpression();
    byte[] bytes = null;
    if (expressionKind.equals(expr.getType())
        && expr.getText() != null) {
      String path = expr.getText();
      // strip the first and last character
      if (path.startsWith("") && path.endsWith("")) {
        path = path.substring(1, path.length() - 1);
      }
      bytes = ColorUtil.readImageBytes(path,
          ColorUtil.getBaseDirectory());
    }
    // Without image bytes the placeholder is shown and, when lineFillEnabled is 0, only the
    // alignment is applied before returning.
    if (bytes == null) {
      imageFigure.setImage(ReportingCorePlugin.getImage(IconKind.IMAGE16.name()));
      if (lineFillEnabled == 0) {
        imageFigure.setAlignment(
            horizontalAlignmentFlag((HorizontalAlignment)
                DebugFlags.imageHorizontalAlignment(imageModel).getValue())
            | verticalAlignmentFlag((VerticalAlignment)
                DebugFlags.imageVerticalAlignment(imageModel).getValue()));
        return;
      }
    }
    // The plugin placeholder is compared by reference and kept; any other current image is
    // disposed before it is replaced, releasing its native resources.
    if (imageFigure.getImage() != ReportingCorePlugin.getImage(
      IconKind.IMAGE16.name())) {
      imageFigure.getImage().dispose();
    }
    ImageData id = new ImageData(new ByteArrayInputStream(bytes));
    int prefWidth = imageModel.getWidth().getValue();
    int prefHeight = imageModel.getHeight().getValue();
    ScaleImage si = (ScaleImage) DebugFlags.imageScale(imageModel).getValue();
    // Example for RetainShape with a 400x200 image in a 100x100 frame: a ratio of 2.0 exceeds 1.0,
    // so height becomes 50 and the image is scaled to 100x50, whereas a 100x200 image gets width
    // 50. With lineFillEnabled at 0 the block is left early, so FillFrame is not checked.
    scaling: {
      if (ScaleImage.RetainShape.equals(si)) {
        final double imageRatio =
          (double) id.width / (double) id.height;
        if (imageRatio > (double) prefWidth / (double) prefHeight) {
          prefHeight = (int) ((double) prefWidth / imageRatio);
          if (lineFillEnabled != 0) {
            prefWidth = (int) ((double) prefHeight * imageRatio);
          }
        } else {
          prefWidth = (int) ((double) prefHeight * imageRatio);
        }
        id = id.scaledTo(prefWidth, prefHeight);
        if (lineFillEnabled == 0) {
          break scaling;
        }
      }
      if (ScaleImage.FillFrame.equals(si)) {
        // FillFrame stretches the image to exactly the model's width and height, ignoring its
        // proportions.
        id = id.scaledTo(prefWidth, prefHeight);
      }
    }
    imageFigure.setImage(new org.eclipse.swt.graphics.Image(null, id));
    updateBorders();

    final HorizontalAlignment ha = (HorizontalAlignment)
        DebugFlags.imageHorizontalAlignment(imageModel).getValue();
    final VerticalAlignment va = (VerticalAlignment)
        DebugFlags.imageVerticalAlignment(imageModel).getValue();
    // The two flags are ORed, so Right with Top gives EAST | NORTH, which is draw2d's NORTH_EAST.
    imageFigure.setAlignment(
        horizontalAlignmentFlag(ha)
        | verticalAlignmentFlag(va));
  }

  /**
   * Any value other than Top or Bottom yields CENTER.
   */
  private int verticalAlignmentFlag(final VerticalAlignment va) {
    if (va.equals(VerticalAlignment.Top)) {
      return PositionConstants.NORTH;
    }
    if (va.equals(VerticalAlignment.Bottom)) {
      return PositionConstants.SOUTH;
    }
    return PositionConstants.CENTER;
  }

  /**
   * Justified is drawn like Left; any value other than Left, Justified or Right centres the image.
   */
  private int horizontalAlignmentFlag(final HorizontalAlignment ha) {
    if (ha.equals(HorizontalAlignment.Left)
        || ha.equals(HorizontalAlignment.Justified)) {
      return PositionConstants.WEST;
    }
    if (ha.equals(HorizontalAlignment.Right)) {
      return PositionConstants.EAST;
    }
    return PositionConstants.CENTER;
  }

  /**
   * Passes both parts of the compound border to ColorUtil along with the box and the image model.
   */
  protected void updateBorders() {

    ColorUtil.updateBorders((FigureBorder) getCompoundBorder()
        .getOuterBorder(),
      (InnerBorder) getCompoundBorder().getInnerBorder(),
      getBox(),
      getImageModel()
    );
  }
  
  private IBox getBox() {
    return getImageModel().getBox();
  }

  private CompoundBorder getCompoundBorder() {
    return (CompoundBorder) getFigure().getBorder();
  }
}
