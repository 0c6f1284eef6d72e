/*
 * Edit part for a frame element. Its layout constraint comes from the frame's x, y, width and
 * height, and its borders use widths and colors read from the frame's box. While the part is
 * active, a listener on the box invalidates it when any box property changes. Through getAdapter
 * it also serves as a LifecycleListener: onStart adds a highlight outline and a title label to the
 * feedback layer, onReset places them around the figure and locks the page figure, and onStop
 * removes them and unlocks the figure. So onStart has to run before onReset and onStop.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.basic.Frame;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;

public final class FrameEditPart extends PropertyOwner implements LifecycleListener {
  private final RectangleFigure highlight = new RectangleFigure();
  private final Label titleLabel = new Label();
  /**
   * Watches every IBox property. It is attached only between activate and deactivate.
   */
  private final PropertyListener propertyListener = new BoxPropertyInvalidateListener(this,
      IBox.Properties.values());

  public FrameEditPart() {
    // The highlight is an unfilled 2-pixel black outline, so the frame stays visible under it.
    highlight.setFill(false);
    highlight.setBorder(new LineBorder(ColorConstants.black, 2));
    ReportGuiUtils.styleTooltipLabel(titleLabel);
  }

  private Frame getFrame() {
    return (Frame)getModel();
  }

  @Override
  protected Object createConstraint() {
    return new Rectangle(getFrame().getX().getValue(), getFrame().getY().getValue(),
        getFrame().getWidth().getValue(), getFrame().getHeight().getValue());
  }

  @Override
  public void activate() {
    super.activate();
    getFrame().getBox().addListener(propertyListener);
  }

  @Override
  public void deactivate() {
    // Detaches before super.deactivate, the reverse of the order used in activate.
    getFrame().getBox().removeListener(propertyListener);
    super.deactivate();
  }

  @Override
  protected String getTitle() {
    return strings[1];
  }

  @Override
  public void onStart() {
    // strings[0] is the GEF feedback layer, so the overlay sits above the edit figures.
    IFigure layer = LayerManager.Helper.find(this).getLayer(strings[0]);
    layer.add(highlight);
    layer.add(titleLabel);
  }

  @Override
  protected void configureFigure(PageFigure figure) {
    figure.setSelected(true);
    // The box's float width is rounded to whole pixels, for example 1.5 becomes 2, and the result
    // is the inner border's thickness.
    int width = Math.round((Float) DebugFlags.boxFloat(getFrame().getBox(), getFrame()).getValue());
    figure.setBorder(new CompoundBorder(new FigureBorder(), new InnerBorder(width)));
  }

  @Override
  public void onStop()  {
    IFigure layer = LayerManager.Helper.find(this).getLayer(strings[0]);
    layer.remove(highlight);
    layer.remove(titleLabel);
    ((PageFigure)getFigure()).setEditable(true);
  }

  @Override
  public Object getAdapter(Class key) {
    // Returning this lets whatever drives the lifecycle find the edit part through the adapter
    // lookup.
    if (LifecycleListener.class.equals(key)) {
      return this;
    }
    return super.getAdapter(key);
  }

  @Override
  public void onReset() {
    // The bounds are copied so that the conversions below do not change the figure's own bounds.
    Rectangle r =  getFigure().getBounds().getCopy();
    getFigure().translateToAbsolute(r);
    // Grows the rectangle by one pixel on every side. A 10x10 box at (5,5) becomes 12x12 at (4,4),
    // so the 2-pixel outline surrounds the figure.
    r.expand(1, 1);
    // Converts the absolute rectangle into the highlight's coordinates, which are those of the
    // feedback layer.
    highlight.translateToRelative(r);
    highlight.setBounds(r);
    titleLabel.setText(strings[1]);
    Dimension d = titleLabel.getPreferredSize().getCopy();
    // Adds 4 pixels of horizontal padding to the label.
    d.width = d.width + 4;
    // Centers the label over the highlight and puts it across the top edge. With r at (4,4) 12
    // wide and a 30x14 label, p is (-5,-3).
    Point p = new Point(r.getCenter().x - d.width / 2, r.y - d.height / 2);
    // Clamps y to at least 1 so the label is not pushed above the layer. In the example above, -3
    // becomes 1.
    p.y = Math.max(p.y, 1);
    titleLabel.setBounds(new Rectangle(p, d));
    ((PageFigure)getFigure()).setEditable(false);
  }

  @Override
  protected void refreshVisuals() {
    // These casts depend on configureFigure having set a CompoundBorder of a FigureBorder and an
    // InnerBorder.
    CompoundBorder border = (CompoundBorder)getFigure().getBorder();
    FigureBorder figureBorder = (FigureBorder)border.getOuterBorder();
    InnerBorder innerBorder = (InnerBorder)border.getInnerBorder();
    ColorUtil.updateBorders(figureBorder, innerBorder, getBox(), getFrame());
    super.refreshVisuals();
  }

  private IBox getBox() {
    return getFrame().getBox();
  }

  @Override
  protected int getBorderInset() {
    // The inset comes from a DebugFlags value that is cast to Integer.
    return (Integer)DebugFlags.getBorderInset(getFrame()).getValue();
  }

  /**
   * Index 0 is the layer key and index 1 is the title, which is used by both getTitle and the
   * label.
   */
  private static final String strings[];

  static {
    String as[] = new String[2];
    as[0] = org.eclipse.gef.LayerConstants.FEEDBACK_LAYER;
    as[1] = "Frame";
    strings = as;
  }

  // Decodes an XOR-obfuscated string constant
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 37;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 80;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
