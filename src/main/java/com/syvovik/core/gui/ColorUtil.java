package com.syvovik.core.gui;

import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Colour, line style and image helpers of the canvas and the property views, and shortcuts to the active report.
 * Colours of the model are RGB values packed in an int (0xRRGGBB).
 */
public final class ColorUtil {

	/** Counts the class path entries a loader has seen. */
	public static int counter;

	private static final int SWATCH_SIZE = 16;

	private static final Map<Integer, Color> COLORS = new HashMap<Integer, Color>();

	private ColorUtil() {
	}

	/** @return the colour of an RGB value; null for null */
	public static Color toColor(final Integer rgb) {
		return rgb == null ? null : getColor(rgb.intValue());
	}

	/** @return the shared colour of an RGB value (disposed with the display) */
	public static Color getColor(final int rgb) {
		final Integer key = Integer.valueOf(rgb & 0xFFFFFF);
		Color color = COLORS.get(key);
		if (color == null || color.isDisposed()) {
			color = new Color(Display.getDefault(), toRGB(rgb));
			COLORS.put(key, color);
		}
		return color;
	}

	public static RGB toRGB(final int rgb) {
		return new RGB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
	}

	/** @return the RGB of a colour value; null for null */
	public static RGB toRgb(final Integer rgb) {
		return rgb == null ? null : toRGB(rgb.intValue());
	}

	public static int toColorValue(final RGB rgb) {
		return ((rgb.red & 0xFF) << 16) | ((rgb.green & 0xFF) << 8) | (rgb.blue & 0xFF);
	}

	public static int toInt(final RGB rgb) {
		return toColorValue(rgb);
	}

	public static int fromRgb(final RGB rgb) {
		return toColorValue(rgb);
	}

	/**
	 * Makes a swatch of a colour: a square filled with it, framed in black; an empty frame for null. The caller
	 * disposes the image.
	 */
	public static Image createColorImage(final Display display, final Integer rgb) {
		final Image image = new Image(display, SWATCH_SIZE, SWATCH_SIZE);
		final GC gc = new GC(image);
		try {
			gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
			gc.fillRectangle(0, 0, SWATCH_SIZE, SWATCH_SIZE);
			if (rgb != null) {
				final Color color = new Color(display, toRGB(rgb.intValue()));
				gc.setBackground(color);
				gc.fillRectangle(1, 1, SWATCH_SIZE - 2, SWATCH_SIZE - 2);
				color.dispose();
			}
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			gc.drawRectangle(0, 0, SWATCH_SIZE - 1, SWATCH_SIZE - 1);
		} finally {
			gc.dispose();
		}
		return image;
	}

	public static Image createImage(final Display display, final Integer rgb) {
		return createColorImage(display, rgb);
	}

	public static Image createSwatch(final Display display, final Integer rgb) {
		return createColorImage(display, rgb);
	}

	public static Image getColorImage(final Display display, final Integer rgb) {
		return createColorImage(display, rgb);
	}

	public static Image getImage(final Display display, final Integer rgb) {
		return createColorImage(display, rgb);
	}

	/** @return the SWT line style of a model line style (solid for null) */
	public static int toSwtLineStyle(final LineStyle style) {
		if (style == null) {
			return SWT.LINE_SOLID;
		}
		switch (style) {
		case Dashed:
			return SWT.LINE_DASH;
		case Dotted:
			return SWT.LINE_DOT;
		default:
			return SWT.LINE_SOLID;
		}
	}

	public static int toLineStyle(final LineStyle style) {
		return toSwtLineStyle(style);
	}

	public static int getSwtLineStyle(final LineStyle style) {
		return toSwtLineStyle(style);
	}

	/**
	 * Sets the pens and the padding of an element's box onto the border figures of the element.
	 * 
	 * @param element the element that owns the box (a {@link ChildReportElement}); its style supplies the values
	 *            the box leaves unset
	 */
	public static void updateBorders(final FigureBorder border, final InnerBorder padding, final IBox box,
			final Object element) {
		final ChildReportElement owner = (ChildReportElement) element;
		border.setPen(PositionConstants.TOP, floatValue(DebugFlags.topFloat(box, owner).getValue()),
				toSwtLineStyle((LineStyle) DebugFlags.topStyle(box, owner).getValue()),
				toColor((Integer) DebugFlags.topFlag(box, owner).getValue()));
		border.setPen(PositionConstants.LEFT, floatValue(DebugFlags.leftFloat(box, owner).getValue()),
				toSwtLineStyle((LineStyle) DebugFlags.leftStyle(box, owner).getValue()),
				toColor((Integer) DebugFlags.leftFlag(box, owner).getValue()));
		border.setPen(PositionConstants.BOTTOM, floatValue(DebugFlags.bottomFloat(box, owner).getValue()),
				toSwtLineStyle((LineStyle) DebugFlags.bottomStyle(box, owner).getValue()),
				toColor((Integer) DebugFlags.bottomFlag(box, owner).getValue()));
		border.setPen(PositionConstants.RIGHT, floatValue(DebugFlags.rightFloat(box, owner).getValue()),
				toSwtLineStyle((LineStyle) DebugFlags.rightStyle(box, owner).getValue()),
				toColor((Integer) DebugFlags.rightFlag(box, owner).getValue()));
		padding.setPadding(intValue(DebugFlags.topValue(box, owner).getValue()),
				intValue(DebugFlags.leftValue(box, owner).getValue()),
				intValue(DebugFlags.bottomValue(box, owner).getValue()),
				intValue(DebugFlags.rightValue(box, owner).getValue()));
	}

	private static float floatValue(final Object value) {
		return value instanceof Number ? ((Number) value).floatValue() : 0f;
	}

	private static int intValue(final Object value) {
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** @return the location that centres a shell on its parent */
	public static Point getCenteredLocation(final Shell shell, final Shell parent) {
		return SharedUtils.getCenteredLocation(shell, parent);
	}

	public static void showError(final Shell parent, final String pluginId, final String title, final String message,
			final Exception exception) {
		SharedUtils.showError(parent, pluginId, title, message, exception);
	}

	/** Shows an error; {@code severity} other than 0 also writes it to the log. */
	public static void showError(final Shell parent, final String pluginId, final String title, final String message,
			final Exception exception, final int severity) {
		if (severity != 0) {
			com.syvovik.core.plugin.ReportingCorePlugin.getDefault().getLog()
					.log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, pluginId,
							message, exception));
		}
		SharedUtils.showError(parent, pluginId, title, message, exception);
	}

	/** @return the content of a file; null when it cannot be read */
	public static byte[] readBytes(final String path) {
		if (path == null) {
			return null;
		}
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** @return the content of an image file, its path taken relative to the base when it is not absolute */
	public static byte[] readImageBytes(final String path, final IPath base) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (!file.isAbsolute() && base != null) {
			file = base.append(path).toFile();
		}
		return readBytes(file.getPath());
	}

	/** @return the base directory of the active report (relative image paths start there); null if none */
	public static IPath getBaseDirectory() {
		final ReportTemplate template = getActiveTemplate();
		return template == null || template.getBaseDirectory() == null ? null : new Path(template.getBaseDirectory());
	}

	/** @return the names of the font families of the system */
	public static String[] getFontNames() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	}

	/** @return the shell of the active workbench window */
	public static Shell getShell() {
		return com.syvovik.core.plugin.ReportingCorePlugin.getActiveShell();
	}

	/** @return the report template of the active editor; null if none */
	public static ReportTemplate getActiveTemplate() {
		return SharedUtils.getActiveTemplate();
	}

	public static ReportTemplate currentTemplate() {
		return getActiveTemplate();
	}

	public static ReportTemplate getActiveReport() {
		return getActiveTemplate();
	}

	public static ReportTemplate getCurrent() {
		return getActiveTemplate();
	}

	public static ReportTemplate getCurrentTemplate() {
		return getActiveTemplate();
	}

	public static ReportTemplate getReportTemplate() {
		return getActiveTemplate();
	}

	/** @return the template of the active editor, which holds the data sets */
	public static ReportTemplate getDataSetRegistry() {
		return getActiveTemplate();
	}

	/** @return the document of the active editor's template; null if none */
	public static ReportDocument getDocument() {
		final ReportTemplate template = getActiveTemplate();
		return template == null ? null : template.getDocument();
	}

	/** @return the command stack of the active editor; null if none */
	public static CommandStack getCommandStack() {
		return SharedUtils.getActiveCommandStack();
	}

	/** Lets the action bars run the editor's action of the given id (delete, undo...) while another part is active. */
	public static void registerGlobalAction(final IActionBars bars, final IWorkbenchPart editor, final String id) {
		final ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		if (registry != null && registry.getAction(id) != null) {
			if (registry.getAction(id) instanceof SelectionAction) {
				// the part's own selection is models, the editor's viewer has their edit parts
				((SelectionAction) registry.getAction(id)).setSelectionProvider(
						(ISelectionProvider) editor.getAdapter(GraphicalViewer.class));
			}
			bars.setGlobalActionHandler(id, registry.getAction(id));
		}
	}

	/** Lets the action bars run the editor's undo, redo, copy, cut and paste actions. */
	public static void registerGlobalActions(final IActionBars bars, final IWorkbenchPart editor) {
		for (final ActionFactory factory : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO,
				ActionFactory.COPY, ActionFactory.CUT, ActionFactory.PASTE }) {
			registerGlobalAction(bars, editor, factory.getId());
		}
		bars.updateActionBars();
	}

	/**
	 * @param kind
	 *            the simple name of a model class or interface (IChart, IListComponent...)
	 * @return the elements of the active report that are of that kind, in document order
	 */
	public static List<ReportElement> getElements(final String kind) {
		final List<ReportElement> result = new ArrayList<ReportElement>();
		final ReportDocument document = getDocument();
		if (document != null) {
			collect(document, kind, result);
		}
		return result;
	}

	private static void collect(final ReportElement element, final String kind, final List<ReportElement> result) {
		if (isOfKind(element.getClass(), kind)) {
			result.add(element);
		}
		for (final ReportElement child : element.getChildren()) {
			collect(child, kind, result);
		}
	}

	private static boolean isOfKind(final Class<?> type, final String kind) {
		if (type == null) {
			return false;
		}
		if (type.getSimpleName().equals(kind)) {
			return true;
		}
		for (final Class<?> itf : type.getInterfaces()) {
			if (isOfKind(itf, kind)) {
				return true;
			}
		}
		return isOfKind(type.getSuperclass(), kind);
	}
	/** The PDF font encodings JasperReports' PDF exporter accepts, as the font dialogs offer them. */
	private static final String[] PDF_ENCODINGS = { "Cp1250", "Cp1251", "Cp1252", "Cp1253", "Cp1254", "Cp1257",
			"Identity-H", "Identity-V", "UniGB-UCS2-H", "UniGB-UCS2-V", "UniCNS-UCS2-H", "UniCNS-UCS2-V",
			"UniJIS-UCS2-H", "UniJIS-UCS2-V", "UniJIS-UCS2-HW-H", "UniJIS-UCS2-HW-V", "UniKS-UCS2-H",
			"UniKS-UCS2-V" };

	/** @return the PDF font encodings (a new array) */
	public static String[] getEncodings() {
		return PDF_ENCODINGS.clone();
	}

	/** @return a verify listener that lets only the characters of a Java identifier into a name field */
	public static org.eclipse.swt.events.VerifyListener getNameVerifyListener() {
		return new org.eclipse.swt.events.VerifyListener() {
			@Override
			public void verifyText(final org.eclipse.swt.events.VerifyEvent event) {
				final String text = event.text;
				for (int i = 0; i < text.length(); i++) {
					final char c = text.charAt(i);
					final boolean first = event.start == 0 && i == 0;
					if (first ? !Character.isJavaIdentifierStart(c) : !Character.isJavaIdentifierPart(c)) {
						event.doit = false;
						return;
					}
				}
			}
		};
	}
}
