package com.syvovik.core.gui.eclipse.view.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.syvovik.AbstractPropertyEditor;
import com.syvovik.CategoryRegistry;
import com.syvovik.FilterEntry;
import com.syvovik.FilterItem;
import com.syvovik.ReportNode;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.NumericPanel;
import com.syvovik.core.gui.PropertiesPanel;
import com.syvovik.core.gui.eclipse.view.properties.editors.subreport.ReturnValuesListDialog;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.preferences.PreferenceInitializer;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.ChartType;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.link.HyperlinkParameter;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.subreport.ReturnValue;

/**
 * The Properties view's editors, built and given their context the way ElementPropertiesPage builds a section
 * (CategoryRegistry's sections, a ComboContentProvider per section), driven through their own controls.
 */
class PropertiesViewTest {
	private Display display;
	private Shell shell;
	private final CommandStack stack = new CommandStack();
	private final List<String> errors = new ArrayList<String>();
	private final BasicReportElementFactory factory = new BasicReportElementFactory();
	private final Band band = new ReportDocument().getTitleBand();

	/** No workbench runs in tests: the plug-in gets its preferences in memory, with the project's own defaults. */
	@BeforeAll
	static void startPlugin() {
		if (ReportingCorePlugin.getDefault() == null) {
			new ReportingCorePlugin() {
				private final IPreferenceStore store = new PreferenceStore();

				@Override
				public IPreferenceStore getPreferenceStore() {
					return store;
				}
			};
			new PreferenceInitializer().initializeDefaultPreferences();
		}
	}

	@BeforeEach
	void openShell() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@AfterEach
	void closeShell() {
		shell.dispose();
	}

	private StaticText text() {
		StaticText text = factory.createStaticText();
		band.addElement(text);
		return text;
	}

	/** The editor of the given name, built with its section for the selected elements as the Properties view does. */
	@SuppressWarnings("unchecked")
	private <E extends PropertyEditor<?, ?>> E open(final String name, final ReportElement... selected) {
		Collection<ReportElement> selection = Arrays.asList(selected);
		String section = name.substring(0, name.indexOf('.'));
		for (ReportNode node : CategoryRegistry.INSTANCE.getCategories()) {
			if (node.getId().equals(section)) {
				ComboContentProvider provider = new ComboContentProvider(node, selection, stack, new StatusMessages() {
					public void showError(final String message) {
						errors.add(message);
					}

					public void showMessage(final String message) {
					}

					public void clearMessages() {
					}
				});
				provider.attachListeners();
				provider.buildEditors(shell);
				// the named editor is built once more, last, so that its control is found
				for (FilterEntry entry : provider.filters) {
					if (entry.getName().equals(name)) {
						provider.buildEditors(shell, List.<FilterItem>of(entry));
						return (E) entry.getEditor();
					}
				}
			}
		}
		throw new AssertionError(name + " not shown for " + selection);
	}

	/** The control the editor built last. */
	@SuppressWarnings("unchecked")
	private <C extends Control> C control() {
		Control[] built = shell.getChildren();
		return (C) ((Composite) built[built.length - 1]).getChildren()[0];
	}

	/** Runs the refreshes the view posts to the display. */
	private void flush() {
		while (display.readAndDispatch()) {
			// next
		}
	}

	/** What the widget does when the user acts on it; then the refreshes the view posts run. */
	private void fire(final Widget widget, final int type, final Event event) {
		widget.notifyListeners(type, event);
		flush();
	}

	private void select(final Widget widget) {
		fire(widget, SWT.Selection, new Event());
	}

	/** The Hyperlink section shows a text field's hyperlink parameters; a static text has no hyperlink, no such section. */
	@Test
	void theHyperlinkSectionIsOfferedForElementsWithAHyperlink() {
		TextField field = factory.createTextField();
		band.addElement(field);
		field.getHyperlink().setHyperlinkParameters(
				List.of(new HyperlinkParameter("group", JasperExpression.create("\"byName\""))));
		open("hyperlink.HyperlinkParametersEditor", field);
		Composite section = control();
		assertEquals(1, ((Table) section.getChildren()[0]).getItemCount());
		assertThrows(AssertionError.class, () -> open("hyperlink.HyperlinkParametersEditor", text()));
	}

	/**
	 * A section offers an editor only for the elements it edits: the box for elements with one, a chart's series for its
	 * kind of dataset.
	 */
	@Test
	void editorsAreOfferedOnlyForTheElementsTheyEdit() {
		Line line = factory.createLine();
		band.addElement(line);
		open("box.padding.BoxPaddingEditor", text());
		assertThrows(AssertionError.class, () -> open("box.padding.BoxPaddingEditor", line));
		IChart chart = new IChart();
		band.addElement(chart);
		chart.setChartType(ChartType.CHART_TYPE_BAR);
		open("chart.dataset.category.CategorySeriesPropertyEditor", chart);
		chart.setChartType(ChartType.CHART_TYPE_PIE);
		assertThrows(AssertionError.class, () -> open("chart.dataset.category.CategorySeriesPropertyEditor", chart));
	}

	/** An element without a key shows an empty one; the key typed in is the element's, and undo takes it back. */
	@Test
	void aKeyTypedInIsTheElementsKey() {
		StaticText text = text();
		open("common.ElementKeyProperty", text);
		Composite container = control();
		Text key = (Text) container.getChildren()[1];
		assertEquals("", key.getText());
		key.setText("total");
		assertEquals("total", text.getKey());
		stack.undo();
		assertEquals("", text.getKey());
	}

	@Test
	void aBooleanToggleSetsTheFlagAndUndoes() {
		StaticText text = text();
		open("text.FontStyleBoldEditor", text);
		ToolBar bar = control();
		bar.getItem(0).setSelection(true);
		fire(bar.getItem(0), SWT.Selection, new Event());
		assertEquals(Boolean.TRUE, text.getFont().getBold().getValue());
		stack.undo();
		assertFalse(text.getFont().getBold().isSet());
	}

	@Test
	void anEnumChosenInTheComboSetsTheElementsValueAndUndoes() {
		StaticText text = text();
		open("text.TextHorizontalAlignmentPropertyEditor", text);
		Combo combo = control();
		combo.select(HorizontalAlignment.Right.ordinal());
		select(combo);
		assertEquals(HorizontalAlignment.Right, text.getHorizontalAlignment().getEnum());
		assertTrue(text.getHorizontalAlignment().isSet());
		stack.undo();
		assertEquals(HorizontalAlignment.Left, text.getEffectiveHorizontalAlignment());
	}

	@Test
	void aFontSizeTypedInTheComboSetsTheFontAndUndoes() {
		StaticText text = text();
		NumberValue<Integer> before = text.getFont().getFontSize();
		open("text.FontSizeEditor", text);
		Combo combo = control();
		combo.setText("17");
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		fire(combo, SWT.KeyDown, enter);
		assertEquals(17, text.getFont().getFontSize().getValue());
		stack.undo();
		assertEquals(before, text.getFont().getFontSize());
	}

	/**
	 * A font name typed into the combo (GTK reports the typing as an empty selection) and Return sets that name; so does
	 * an item chosen from the list.
	 */
	@Test
	void aFontNameTypedInTheComboIsTheFontsName() {
		StaticText text = text();
		open("text.FontNameEditor", text);
		Combo combo = control();
		combo.setText("Monospaced");
		select(combo);
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		fire(combo, SWT.KeyDown, enter);
		fire(combo, SWT.DefaultSelection, new Event());
		assertEquals("Monospaced", text.getFont().getFontName().getValue());
		assertEquals("Monospaced", combo.getText());
		combo.select(0);
		select(combo);
		assertEquals(combo.getItem(0), text.getFont().getFontName().getValue());
	}

	/** The controls of a type under the composite, in the order they were built. */
	private static <C extends Control> List<C> find(final Composite parent, final Class<C> type) {
		List<C> found = new ArrayList<C>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(find((Composite) child, type));
			}
		}
		return found;
	}

	/**
	 * Return on a style name that is taken shows one error dialog that says so: the dialog takes the focus from the
	 * name field, and the focus-out must not report it again.
	 */
	@Test
	void aTakenStyleNameIsReportedOnceWithAText() {
		ReportDocument report = (ReportDocument) band.getParent();
		report.addStyle(new Style("base"));
		Style note = new Style("note");
		report.addStyle(note);
		PropertiesPanel panel = new PropertiesPanel(shell, report, note);
		panel.setBlockOnOpen(false);
		panel.create();
		Text name = find(panel.getShell(), Text.class).stream().filter(t -> (t.getStyle() & SWT.READ_ONLY) == 0)
				.findFirst().get();
		assertEquals("note", name.getText());
		List<String> shown = new ArrayList<String>();
		display.timerExec(100, new Runnable() {
			public void run() {
				if (!name.isDisposed()) {
					display.timerExec(100, this);
				}
				for (Shell open : display.getShells()) {
					if (open.getData() instanceof MessageDialog) {
						boolean first = shown.isEmpty();
						find(open, Label.class).stream().map(Label::getText).filter(t -> !t.isEmpty()).forEach(shown::add);
						if (first) {
							name.notifyListeners(SWT.FocusOut, new Event()); // what the toolkit does as the dialog opens
						}
						((MessageDialog) open.getData()).close();
						return;
					}
				}
			}
		});
		name.setText("base");
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		fire(name, SWT.KeyDown, enter);
		panel.close();
		assertEquals(List.of("This name is taken by another style. Choose another name."), shown);
		assertEquals("note", note.getName());
	}

	/** The underline reset puts the style's underline back to its default instead of keeping the toggle's value. */
	@Test
	void theUnderlineResetClearsTheStylesUnderline() {
		ReportDocument report = (ReportDocument) band.getParent();
		Style note = new Style("note");
		report.addStyle(note);
		PropertiesPanel panel = new PropertiesPanel(shell, report, note);
		panel.setBlockOnOpen(false);
		panel.create();
		// the font tool bar: bold, its reset, |, italic, its reset, |, underline, its reset
		ToolBar fontBar = find(panel.getShell(), ToolBar.class).stream()
				.filter(b -> b.getItemCount() > 7 && (b.getItem(6).getStyle() & SWT.CHECK) != 0).findFirst().get();
		fontBar.getItem(6).setSelection(true);
		select(fontBar.getItem(6));
		assertEquals(Boolean.TRUE, note.getUnderline().getValue());
		select(fontBar.getItem(7));
		panel.close();
		assertFalse(note.getUnderline().isSet());
	}

	/** The fonts dialog: leaving the name field before any font is chosen changes nothing and does not fail. */
	@Test
	void theFontNameFieldCanBeLeftBeforeAFontIsChosen() {
		NumericPanel panel = new NumericPanel(shell, (ReportDocument) band.getParent());
		panel.setBlockOnOpen(false);
		panel.create();
		Text name = find(panel.getShell(), Text.class).get(0);
		name.setText("heading");
		fire(name, SWT.FocusOut, new Event());
		panel.close();
	}

	/** Return values removed in the list dialog and then cancelled are shown again the next time it opens. */
	@Test
	void aCancelledReturnValuesListKeepsTheValuesItWasGiven() {
		ReturnValue total = new ReturnValue();
		total.setName("REPORT_COUNT");
		ReturnValuesListDialog dialog = new ReturnValuesListDialog(shell, null);
		dialog.setValues(List.of(total));
		dialog.setBlockOnOpen(false);
		dialog.open();
		Table table = find(dialog.getShell(), Table.class).get(0);
		table.select(0);
		select(table);
		List<Button> buttons = find(dialog.getShell(), Button.class);
		select(buttons.get(2)); // add, edit, remove
		assertEquals(0, table.getItemCount());
		select(buttons.stream().filter(b -> b.getText().equals(IDialogConstants.CANCEL_LABEL)).findFirst().get());
		dialog.open();
		assertEquals(1, find(dialog.getShell(), Table.class).get(0).getItemCount());
		dialog.close();
	}

	@Test
	void aColourChosenSetsThePenAndUndoes() {
		StaticText text = text();
		Integer before = text.getBox().getTopPen().getColor().getValue();
		AbstractPropertyEditor<ReportElement, NumberValue<Integer>> editor = open("box.color.BoxTopColorEditor", text);
		assertTrue(control() instanceof Button);
		// what the colour button does with the colour picked in its dialog
		editor.changeValue(new NumberValue<Integer>(0xff0000));
		assertEquals(0xff0000, text.getBox().getTopPen().getColor().getValue());
		stack.undo();
		assertEquals(before, text.getBox().getTopPen().getColor().getValue());
	}

	@Test
	void aLengthEnteredSetsTheMarginAndUndoes() {
		ReportDocument document = (ReportDocument) band.getParent();
		Length before = document.getPrintMargins().getTop();
		open("pagesize.MarginsProperty", document);
		Text top = (Text) ((Composite) control()).getChildren()[6];
		top.setText("33");
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		fire(top, SWT.KeyUp, enter);
		assertEquals(new Length(33), document.getPrintMargins().getTop());
		stack.undo();
		flush();
		assertEquals(before, document.getPrintMargins().getTop());
		assertEquals(String.valueOf(before.getValue()), top.getText());
		assertTrue(errors.isEmpty());
	}

	@Test
	void aValueInheritedFromTheStyleShowsAsInheritedAndAResetClearsTheElementsOwn() {
		Style style = new Style("padded");
		style.getBox().setPadding(new NumberValue<Integer>(7));
		StaticText text = text();
		text.setStyle(style);
		open("box.padding.BoxPaddingEditor", text);
		Text padding = control();
		assertEquals("7", padding.getText());
		assertSame(style, DebugFlags.boxLayoutValue(text.getBox(), text).getStyle());

		padding.setText("3");
		fire(padding, SWT.DefaultSelection, new Event());
		assertEquals(3, text.getBox().getPadding().getValue());
		assertNull(DebugFlags.boxLayoutValue(text.getBox(), text).getStyle());

		padding.setText("");
		fire(padding, SWT.DefaultSelection, new Event());
		assertFalse(text.getBox().getPadding() != null && text.getBox().getPadding().isSet());
		assertSame(style, DebugFlags.boxLayoutValue(text.getBox(), text).getStyle());
		assertEquals(7, DebugFlags.boxLayoutValue(text.getBox(), text).getFirst());
		stack.undo();
		assertEquals(3, text.getBox().getPadding().getValue());
	}

	@Test
	void severalSelectedElementsAreEditedByOneUndoableCommand() {
		StaticText plain = text();
		StaticText bold = text();
		bold.getFont().setBold(new BooleanValue(Boolean.TRUE));
		open("text.FontStyleBoldEditor", plain, bold);
		ToolBar bar = control();
		assertFalse(bar.getItem(0).getSelection());
		bar.getItem(0).setSelection(true);
		fire(bar.getItem(0), SWT.Selection, new Event());
		assertEquals(Boolean.TRUE, plain.getFont().getBold().getValue());
		assertEquals(Boolean.TRUE, bold.getFont().getBold().getValue());
		stack.undo();
		assertFalse(plain.getFont().getBold().isSet());
		assertEquals(Boolean.TRUE, bold.getFont().getBold().getValue());
	}

	/** What the view does not edit (a table column, say) is left out of the selected elements: no change for a view showing none. */
	@Test
	void anObjectThatIsNoElementIsLeftOutOfTheSelection() {
		ElementPropertiesPage page = new ElementPropertiesPage(null);
		page.selectionChanged(null, new StructuredSelection(new Object()));
		assertFalse(page.refreshScheduled);
	}
}
