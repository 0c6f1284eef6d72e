/*
 * Builds the elements the palette offers. Each create method makes a new element and passes it
 * through sized, which puts it at the origin with the width and height of one of the Size
 * constants. A few then set a starting value: a direction, a text or an expression. Charts and
 * barcodes take the subreport size, while crosstabs, lists and tables take the frame size. The
 * newBox and newEvaluationTime helpers let element classes in this package build their own fields.
 */
package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.Box;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;
import com.syvovik.model.structure.impl.BreakImpl;

/**
 * Creates the report elements the palette offers, each with its default size. A new crosstab has no groups yet (its
 * creation command adds them). Generic element and component need a richer model: a factory that knows them overrides
 * those methods; this one refuses them.
 */
public class BasicReportElementFactory {

	/** A default element size in pixels. */
	public static final class Size {

		private final int width;

		private final int height;

		public Size(final int width, final int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	public static final Size RECTANGLE_SIZE = new Size(100, 50);

	public static final Size ELLIPSE_SIZE = new Size(100, 50);

	/**
	 * A height of zero makes the new line's bounds flat, so its start and end share one y and it
	 * is drawn horizontal.
	 */
	public static final Size LINE_SIZE = new Size(100, 0);

	public static final Size IMAGE_SIZE = new Size(100, 50);

	public static final Size STATIC_TEXT_SIZE = new Size(100, 20);

	public static final Size TEXT_FIELD_SIZE = new Size(100, 20);

	public static final Size SUBREPORT_SIZE = new Size(200, 100);

	public static final Size FRAME_SIZE = new Size(200, 100);

	/**
	 * One pixel high, as a break is drawn: a line across its container.
	 */
	public static final Size BREAK_SIZE = new Size(100, 1);

	/**
	 * Each call returns a new Box, so no two elements share a box.
	 */
	static IBox newBox() {
		return new Box();
	}

	static IEvaluationTime newEvaluationTime() {
		return new com.syvovik.model.structure.EvaluationTimeSetting();
	}

	/** Gives a new element its default size at the origin. */
	protected <E extends ChildReportElement> E sized(final E element, final Size size) {
		// Any earlier position is overwritten. The same element is returned so a create method can
		// use it directly.
		element.setX(new Length(0));
		element.setY(new Length(0));
		element.setWidth(new Length(size.getWidth()));
		element.setHeight(new Length(size.getHeight()));
		return element;
	}

	public Rectangle createRectangle() {
		return sized(new Rectangle(), RECTANGLE_SIZE);
	}

	public Ellipse createEllipse() {
		return sized(new Ellipse(), ELLIPSE_SIZE);
	}

	public Line createLine() {
		Line line = sized(new Line(), LINE_SIZE);
		line.setDirection(LineDirection.TOP_DOWN);
		return line;
	}

	public Image createImage() {
		return sized(new Image(), IMAGE_SIZE);
	}

	public StaticText createStaticText() {
		StaticText text = sized(new StaticText(), STATIC_TEXT_SIZE);
		text.setText("Static text");
		return text;
	}

	public TextField createTextField() {
		TextField field = sized(new TextField(), TEXT_FIELD_SIZE);
		// The expression text is a string literal, quotes included, so the new field prints the
		// words Text field.
		field.setExpression(com.syvovik.model.expressions.JasperExpression.of("\"Text field\""));
		return field;
	}

	public Subreport createSubreport() {
		return sized(new Subreport(), SUBREPORT_SIZE);
	}

	public Frame createFrame() {
		return sized(new Frame(), FRAME_SIZE);
	}

	public Break createBreak() {
		return sized(new BreakImpl(), BREAK_SIZE);
	}

	/** A new break (the obfuscated callers' name for {@link #createBreak()}). */
	public Break l() {
		return createBreak();
	}

	public Object createChart() {
		return sized(new com.syvovik.model.structure.chart.IChart(), SUBREPORT_SIZE);
	}

	public Object createCrosstab() {
		return sized(new com.syvovik.model.structure.impl.crosstab.Crosstab(), FRAME_SIZE);
	}

	public Object createList() {
		return sized(new com.syvovik.model.structure.components.IListComponent(), FRAME_SIZE);
	}

	public Object createTable() {
		return sized(new com.syvovik.model.structure.components.table.impl.TableComponent(), FRAME_SIZE);
	}

	/**
	 * A null type picks the BarbecueComponent; any other type is built by the Barcode4J factory.
	 * Only a result that is a ChildReportElement gets the default size.
	 */
	public Object createBarcode(final Barcode4JBarcodeTypes type) {
		final Object barcode = type == null
				? new com.syvovik.model.structure.impl.components.BarbecueComponent()
				: com.syvovik.model.structure.impl.components.barcode4j.Barcode4JComponentFactory.create(type);
		if (barcode instanceof ChildReportElement) {
			sized((ChildReportElement) barcode, SUBREPORT_SIZE);
		}
		return barcode;
	}

	public Object createGenericElement() {
		throw unsupported("generic element");
	}

	public Object createComponent() {
		throw unsupported("component");
	}

	/**
	 * Returns rather than throws, so callers write throw unsupported(...) and the compiler sees
	 * the method never ends normally.
	 */
	private UnsupportedOperationException unsupported(final String kind) {
		return new UnsupportedOperationException("This factory cannot create a " + kind);
	}
}
