package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.ParagraphConverter;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.IBarbecueComponent;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import net.sf.jasperreports.components.barbecue.BarcodeInfo;
import net.sf.jasperreports.components.barbecue.BarcodeProviders;
import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.Renderable;
import net.sf.jasperreports.engine.type.ImageTypeEnum;
import net.sf.jasperreports.engine.util.JRExpressionUtil;
import net.sf.jasperreports.engine.util.JRImageLoader;
import net.sourceforge.barbecue.Barcode;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * This edit part displays Barcode Elements.
 * 
 */
public final class BarcodeEditPart extends AbstractStyledElementEditPart {
	private byte[] imageData;
	private static final String defaultCode;

	@Override
	protected AccessibleEditPart createAccessibleEditPart() {
		return new ElementAccessibleEditPart(this, this);
	}

	protected IFigure createFigure() {
		ImageFigure image = new org.eclipse.draw2d.ImageFigure(
				ReportingCorePlugin.getImage(IconKind.BARCODE16
						.name()));
		image.setOpaque(false);
		return image;
	}

	/**
	 * @return the model as barbecue component
	 */
	private final IBarbecueComponent getComponent() {
		return (IBarbecueComponent) getModel();
	}

	/**
	 * @see org.eclipse.gef.EditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		imageData = generateBarcodeImage();

		org.eclipse.draw2d.ImageFigure figure = (org.eclipse.draw2d.ImageFigure) getFigure();
		Image oldImage = figure.getImage();
		Image swtImage = null;
		if (imageData == null)
			swtImage = ReportingCorePlugin
					.getImage(IconKind.BARCODE16.name());
		else
			swtImage = new Image(Display.getCurrent(), new ImageData(
					new ByteArrayInputStream(imageData)));
		org.eclipse.draw2d.ImageFigure imageFigure = (org.eclipse.draw2d.ImageFigure) getFigure();
		imageFigure.setImage(swtImage);
		if ((oldImage != null)
				&& (oldImage != ReportingCorePlugin
						.getImage(IconKind.BARCODE16
								.name()))) {
			oldImage.dispose();
		}
		super.refreshVisuals();
	}

	private byte[] generateBarcodeImage() {
		IBarbecueComponent component = getComponent();
		BarcodeInfo info = new BarcodeInfo();
		info.setType(component.getType().toJasper());

		String barcodeExpressionText = null;
		if (component.getCodeExpression() != null) {
			JRExpression expression = ParagraphConverter.toExpression(component.getCodeExpression());
			barcodeExpressionText = JRExpressionUtil.getSimpleExpressionText(expression);
		}
		String barcodeExpressionValue = barcodeExpressionText == null ? defaultCode
				: barcodeExpressionText;

		info.setCode(barcodeExpressionValue);

		if (component.getApplicationIdentifierExpression() != null) {
			JRExpression appIdExpression = ParagraphConverter.toExpression(component
					.getApplicationIdentifierExpression());
			String appIdExpressionText = JRExpressionUtil.getSimpleExpressionText(appIdExpression);
			info.setApplicationIdentifier(appIdExpressionText);
		}
		if (component.getDrawText() != null) {
			info.setDrawText(component.getDrawText());
		}
		if (component.getChecksumRequired() != null) {
			info.setRequiresChecksum(component.getChecksumRequired());
		}

		info.setBarWidth(component.getBarWidth());
		info.setBarHeight(component.getBarHeight());

		Barcode barcode;
		try {
			barcode = BarcodeProviders.createBarcode(info);
			barcode.setSize(component.getWidth().getValue(), component.getHeight().getValue());

			Renderable barcodeRenderer = new BarcodeAntialiasRenderer(this, barcode);
			BufferedImage image = new BufferedImage(component.getWidth().getValue(),
					component.getHeight().getValue(), 2);

			renderBarcode(image, barcodeRenderer);

			return JRImageLoader.getInstance(
					DefaultJasperReportsContext.getInstance())
					.loadBytesFromAwtImage(image, ImageTypeEnum.PNG);
		} catch (Exception e) {
			// no preview possible; the caller falls back to the icon
		}
		return null;
	}

	private static void renderBarcode(BufferedImage image, Renderable renderer)
			throws JRException {
		Graphics2D graphics = image.createGraphics();
		int imageWidth = 0;
		if (image.getWidth() >= 0) {
			imageWidth = image.getWidth();
		}
		int imageHeight = 0;
		if (image.getHeight() >= 0) {
			imageHeight = image.getHeight();
		}
		int drawWidth = imageWidth;
		int drawHeight = imageHeight;

		Dimension2D dimension = renderer
				.getDimension(DefaultJasperReportsContext
						.getInstance());
		if (dimension != null) {
			drawWidth = (int) dimension.getWidth();
			drawHeight = (int) dimension.getHeight();
		}
		if (image.getHeight() > 0) {
			double renderRatio = (double) drawWidth / drawHeight;
			double imageRatio = (double) imageWidth / imageHeight;
			if (renderRatio > imageRatio) {
				drawWidth = imageWidth;
				drawHeight = (int) (imageWidth / renderRatio);
			} else {
				drawHeight = imageHeight;
				drawWidth = (int) (imageHeight * renderRatio);
			}
			if (AbstractStyledElementEditPart.lineFillEnabled != 0) {
				drawHeight = image.getHeight();
				drawWidth = (int) (image.getHeight() * renderRatio);
			}
			renderer.render(DefaultJasperReportsContext.getInstance(),
					graphics, new Rectangle(0, 0, drawWidth,
							drawHeight));
		}
		image.flush();
	}

	static {
		int id = 0;
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[id] = (char) (cs[id] ^ 33);
		else
			while (id < cs.length) {
				cs[id] = (char) (cs[id] ^ "!HU\u0007\u0006"
						.charAt(id % 5));
				id++;
				if (cs.length <= id) {
					break;
				}
			}
		defaultCode = new String(cs).intern();
	}
}
