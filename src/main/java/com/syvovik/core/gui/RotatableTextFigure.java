/*
 * Draw2d figure that shows wrapped text in a FlowPage and can draw it turned by quarter turns.
 * Unrotated, the FlowPage paints as an ordinary visible child. Once a rotation is set the FlowPage
 * is hidden, and paintFigure renders it into an offscreen SWT image, rotates that image,
 * optionally makes its background transparent and draws it in the client area at an offset chosen
 * from the layout's alignment. setAlignment and setRotation only store state that paintFigure
 * reads when it paints.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.enums.TextRotation;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageUtilities;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public final class RotatableTextFigure extends Figure {
	private TextFlow textFlow;
	FlowPage flowPage;
	/**
	 * Starts unrotated, so a new figure paints its text through normal child painting.
	 */
	TextRotation rotation = TextRotation.None;

	public RotatableTextFigure() {
		flowPage = new FlowPage();
		flowPage.setHorizontalAligment(1);
		textFlow = new TextFlow();
		textFlow.setLayoutManager(new ParagraphTextLayout(textFlow, 1));
		flowPage.add(textFlow);
		// AlignmentLayout places the FlowPage inside this figure and also holds the alignment that
		// paintFigure reads for rotated text.
		setLayoutManager(new AlignmentLayout(this, null));
		add(flowPage);
	}

	public String getText() {
		return textFlow.getText();
	}

	public void setText(String text) {
		textFlow.setText(text);
	}

	/**
	 * The alignment is a bit set read in two groups: of 1, 2 and 4 the lowest set bit goes to the
	 * FlowPage, and of 8, 16 and 32 the lowest set bit goes to the layout. For example 19 (1 + 2 +
	 * 16) selects 1 and 16. A group with no bit set leaves that setting unchanged.
	 */
	public void setAlignment(int alignment) {
		if ((alignment & 1) != 0) {
			flowPage.setHorizontalAligment(1);
		} else if ((alignment & 2) != 0) {
			flowPage.setHorizontalAligment(2);
		} else if ((alignment & 4) != 0) {
			flowPage.setHorizontalAligment(4);
		}

		AlignmentLayout layout = (AlignmentLayout) getLayoutManager();
		if ((alignment & 8) != 0) {
			layout.setAlignment(8);
		} else if ((alignment & 16) != 0) {
			layout.setAlignment(16);
		} else if ((alignment & 32) != 0) {
			layout.setAlignment(32);
		}

		// Re-runs layout so the new placement applies at once.
		layout();
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		// Unrotated text needs no image; the visible FlowPage is painted with the other children.
		if (rotation.equals(TextRotation.None)) {
			super.paintFigure(graphics);
			return;
		}

		// The XOR mode is saved here and put back after the image is drawn.
		boolean xorFlag = graphics.getXORMode();
		// The offscreen image takes the FlowPage's current size, so layout must already have given
		// the page a non-zero width and height; SWT rejects an image with a zero dimension.
		Image image = new Image(Display.getCurrent(), flowPage.getSize().width, flowPage.getSize().height);
		GC gc = new GC(image);
		SWTGraphics swtGraphics = new SWTGraphics(gc);
		Point location = flowPage.getLocation();
		// The page is moved to the origin so it paints into the image's top-left corner, and its
		// location is restored right after so its layout position is kept.
		flowPage.setLocation(new Point(0, 0));
		flowPage.paint(swtGraphics);
		flowPage.setLocation(location);
		// The SWT graphics and GC are released once painting is done; the image itself is still
		// needed for rotation.
		swtGraphics.dispose();
		gc.dispose();
		// Each createRotatedImage call turns the image by one quarter turn: Left uses this single
		// turn, UpsideDown adds one more and Right two more. Each intermediate image is disposed
		// once the next one exists.
		Image rotatedImage = ImageUtilities.createRotatedImage(image);
		image.dispose();
		if (rotation.equals(TextRotation.UpsideDown)) {
			rotatedImage = rotateImage(rotatedImage);
		} else if (rotation.equals(TextRotation.Right)) {
			rotatedImage = rotateImage(rotateImage(rotatedImage));
		}

		// For a non-opaque figure, the palette pixel matching the background colour is marked
		// transparent so whatever lies beneath shows through; a new Image is built from the edited
		// data and the previous one disposed.
		if (!isOpaque()) {
			Color bgColor = getBackgroundColor();
			ImageData imageData = rotatedImage.getImageData();
			imageData.transparentPixel = imageData.palette.getPixel(bgColor.getRGB());
			Image oldRotatedImage = rotatedImage;
			rotatedImage = new Image(Display.getCurrent(), imageData);
			oldRotatedImage.dispose();
		}

		// After a quarter turn the image is as wide as the FlowPage is high, so horizontal offsets
		// use the page height. Example: client width 100, page height 30 and alignment 16 give
		// xPos = rect.x + 35. Alignment 8 moves the image to the right edge only for Right
		// rotation, alignment 32 only for Left; every other case keeps rect.x.
		Rectangle rect = getClientArea();
		int xPos = rect.x;
		int yPos = rect.y;
		switch (((AlignmentLayout) getLayoutManager()).getAlignment()) {
		case 8:
			if (rotation.equals(TextRotation.Right)) {
				xPos += rect.width - flowPage.getSize().height;
			}
			break;

		case 16:
			xPos += (rect.width - flowPage.getSize().height) / 2;
			break;

		case 32:
			if (rotation.equals(TextRotation.Left)) {
				xPos += rect.width - flowPage.getSize().height;
			}
			break;

		default:
			break;
		}

		graphics.drawImage(rotatedImage, xPos, yPos);
		// The final image is disposed as soon as it has been drawn.
		rotatedImage.dispose();
		graphics.setXORMode(xorFlag);
	}

	/**
	 * Takes over the passed image: it is disposed here, and only the returned rotated copy remains
	 * valid.
	 */
	private static Image rotateImage(Image image) {
		Image rotatedImage = ImageUtilities.createRotatedImage(image);
		image.dispose();
		return rotatedImage;
	}

	public void setRotation(TextRotation rotation) {
		this.rotation = rotation;
		// Hiding the FlowPage while rotated keeps normal child painting from drawing unrotated
		// text under the rotated image; paintFigure still paints the page into its offscreen
		// image.
		flowPage.setVisible(rotation.equals(TextRotation.None));
	}
}
