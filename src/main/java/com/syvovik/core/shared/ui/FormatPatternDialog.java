/*
 * Lets the user build a format pattern by choosing a category, a locale and options, and hands
 * back the pattern after OK. The category list on the left picks one of six panels stacked in a
 * StackLayout. The top panel is used as the Translator that renders a preview. When that panel is
 * an ISelectionProvider, its selected string also fills the pattern field. One shared listener is
 * moved between panels by setSelectionProvider, so only the visible panel drives the pattern.
 * buttonPressed copies the pattern text into a field before the dialog closes, and getPattern
 * reads it afterwards.
 */
package com.syvovik.core.shared.ui;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.DualListSelector;
import com.syvovik.core.gui.FormatOptionsComposite;
import com.syvovik.core.gui.LocalizedListComposite;
import com.syvovik.core.gui.LocalizedListPanel;
import com.syvovik.core.gui.NumberFormatComposite;
import com.syvovik.core.gui.SettingsPanel;
import com.syvovik.core.gui.Translator;
import com.syvovik.core.Messages;

import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class FormatPatternDialog extends Dialog {

	/**
	 * Panel that currently feeds updatePatternText. It is null until the first
	 * setSelectionProvider call, which is why that method checks it before detaching the listener.
	 */
	private ISelectionProvider selectionProvider;

	Text resultText;

	/**
	 * Changed only when OK is pressed, so getPattern returns an empty string after Cancel.
	 */
	private String pattern = ""; //$NON-NLS-1$

	/**
	 * Indexed by the category list's selection index, so its order must match the item order set
	 * on categoryList.
	 */
	Composite[] panels;

	Text patternText;

	List categoryList;

	StackLayout panelLayout;

	private Combo localeCombo;

	/**
	 * One listener instance is reused for every panel; holding it in a field lets
	 * setSelectionProvider remove it from the old provider by identity.
	 */
	private final ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			updatePatternText();
		}
	};

	public FormatPatternDialog(Shell parentShell) {
		super(parentShell);
	}

	protected Control createDialogArea(Composite parent) {
		int flag = ExpressionEditorDialog.flag;
		Composite result = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		result.setLayout(layout);

		categoryList = new List(result, SWT.BORDER);
		categoryList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Relies on panels having one entry per list item, in the same order. panels and
				// panelLayout are assigned later in this method, which works because the event
				// only fires after the dialog is built.
				panelLayout.topControl = panels[categoryList.getSelectionIndex()];
				panelLayout.topControl.getParent().layout();
				if (panelLayout.topControl instanceof ISelectionProvider) {
					ISelectionProvider newSelectionProvider = (ISelectionProvider) panelLayout.topControl;
					setSelectionProvider(newSelectionProvider);
				}
				// Clearing runs after setSelectionProvider, so the pattern just taken from the new
				// panel's selection is wiped and the fields start blank on each category switch.
				patternText.setText(""); //$NON-NLS-1$
				resultText.setText(""); //$NON-NLS-1$

			}
		});
		// Six items, one for each entry of panels below.
		categoryList.setItems(new String[] { "Number", "Date", "Time", "Date and time", "Currency", "Percent" });
		// This first item also decides which panel becomes the initial top control at the end of
		// this method.
		categoryList.select(0);
		GridData categoryListData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
		categoryListData.minimumWidth = SWT.DEFAULT; // the fixed dialog width left the list none under GTK
		categoryList.setLayoutData(categoryListData);
		Composite topComposite = new Composite(result, SWT.NONE);
		GridData topCompositeData = new GridData(SWT.FILL, SWT.FILL, true, false);
		topComposite.setLayoutData(topCompositeData);
		GridLayout topCompositeLayout = new GridLayout();
		topCompositeLayout.numColumns = 2;
		topComposite.setLayout(topCompositeLayout);

		Label localeLabel = new Label(topComposite, SWT.NONE);
		localeLabel.setText(Messages.getString(strings[1]));
		localeCombo = new Combo(topComposite, SWT.READ_ONLY);
		localeCombo.setVisibleItemCount(10);
		GridData localeComboData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		localeCombo.setLayoutData(localeComboData);
		final ComboViewer viewer = new ComboViewer(localeCombo);
		// ViewerSorter orders the entries by their label text.
		viewer.setSorter(new ViewerSorter());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Each locale is named in its own language; for example, Locale.FRANCE shows as
				// "français (France)".
				return ((Locale) element).getDisplayName((Locale) element);
			}
		});
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setInput(Locale.getAvailableLocales());
		Locale currentLocale = Locale.getDefault();
		// The default locale is selected before the listener below is added, so no change event
		// fires while the panels do not exist yet.
		viewer.setSelection(new StructuredSelection(currentLocale));
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection localeSelection = (StructuredSelection) viewer.getSelection();
				Locale selectedLocale = (Locale) localeSelection.getFirstElement();
				// Only the visible panel gets the new locale; panels shown later keep the locale
				// they already had.
				getActivePanel().setLocale(selectedLocale);
			}
		});

		Composite rightComposite = new Composite(result, SWT.NONE);
		GridLayout rightCompositeLayout = new GridLayout();
		rightCompositeLayout.verticalSpacing = 0;
		rightCompositeLayout.marginWidth = 0;
		rightCompositeLayout.marginHeight = 0;
		rightComposite.setLayout(rightCompositeLayout);
		GridData rightCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true);
		rightComposite.setLayoutData(rightCompositeData);

		Group resultGroup = new Group(rightComposite, SWT.NONE);
		resultGroup.setText(Messages.getString(strings[7]));
		GridData resultGroupData = new GridData(SWT.FILL, SWT.FILL, false, false);
		resultGroup.setLayoutData(resultGroupData);
		GridLayout resultGroupLayout = new GridLayout();
		resultGroup.setLayout(resultGroupLayout);
		// Read-only preview of the active panel's translation of the pattern.
		resultText = new Text(resultGroup, SWT.CENTER | SWT.READ_ONLY);
		resultText.setEditable(false);
		GridData resultTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		resultText.setLayoutData(resultTextData);

		Group patternGroup = new Group(rightComposite, SWT.NONE);
		GridLayout patternGroupLayout = new GridLayout();
		patternGroupLayout.numColumns = 2;
		patternGroup.setLayout(patternGroupLayout);
		GridData patternGroupData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		patternGroup.setLayoutData(patternGroupData);
		patternGroup.setText(Messages.getString(strings[0]));
		patternText = new Text(patternGroup, SWT.BORDER);
		// Editable only while the toolbar check item below is pressed; otherwise the pattern comes
		// from the panel selection.
		patternText.setEditable(false);

		GridData patternTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		patternText.setLayoutData(patternTextData);
		patternText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Blank or whitespace-only text disables OK; non-blank text is translated by the
				// active panel into the preview.
				if (!patternText.getText().trim().equals(""))//$NON-NLS-1$
				{
					resultText.setText(getActivePanel().translate(patternText.getText()));
					getButton(IDialogConstants.OK_ID).setEnabled(true);
					if (ExpressionEditorDialog.flag == 0) {
						return;
					}
				}
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		});
		patternText.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
			}
		});
		ToolBar patternToolbar = new ToolBar(patternGroup, SWT.NONE);
		final ToolItem toolItem = new ToolItem(patternToolbar, SWT.CHECK);
		toolItem.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// Toggling the check item switches the pattern field between read-only and
				// hand-editable.
				patternText.setEditable(toolItem.getSelection());
			}
		});

		Composite panelComposite = new Composite(rightComposite, SWT.NONE);
		// StackLayout shows only topControl; the other panels stay created but hidden.
		panelLayout = new StackLayout();
		panelComposite.setLayout(panelLayout);
		GridData panelCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true);
		panelComposite.setLayoutData(panelCompositeData);
		// Every panel starts with the default locale, and the order matches the category list
		// items.
		panels = new Composite[] { new FormatOptionsComposite(panelComposite, SWT.NONE, currentLocale), new LocalizedListPanel(panelComposite, SWT.NONE, currentLocale), new LocalizedListComposite(panelComposite, SWT.NONE, currentLocale),
				new DualListSelector(panelComposite, SWT.NONE, currentLocale), new NumberFormatComposite(panelComposite, SWT.NONE, currentLocale), new SettingsPanel(panelComposite, SWT.NONE, currentLocale) };
		// Repeats the category listener's wiring for the initial selection, so the first panel
		// feeds the pattern field from the start.
		panelLayout.topControl = panels[categoryList.getSelectionIndex()];
		if (panelLayout.topControl instanceof ISelectionProvider) {
			ISelectionProvider newSelectionProvider = (ISelectionProvider) panelLayout.topControl;
			setSelectionProvider(newSelectionProvider);
		}
		if (DebugFlags.enabled) {
			flag++;
			ExpressionEditorDialog.flag = flag;
		}
		return result;
	}

	/**
	 * The cast throws ClassCastException if the top panel is not a Translator.
	 */
	final Translator getActivePanel() {
		return (Translator) panelLayout.topControl;
	}

	/**
	 * Detaching from the previous provider first keeps exactly one panel wired to the shared
	 * listener; a null provider would throw on the add below.
	 */
	final void setSelectionProvider(ISelectionProvider provider) {
		if (selectionProvider != null) {
			selectionProvider.removeSelectionChangedListener(selectionListener);
		}
		selectionProvider = provider;

		selectionProvider.addSelectionChangedListener(selectionListener);

		// Shows the new panel's current selection at once instead of waiting for its next change.
		updatePatternText();

	}

	protected void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		// OK starts disabled and is turned on by the pattern field's modify listener once the
		// field holds non-blank text.
		okButton.setEnabled(false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// The text is read before super.buttonPressed, which closes the dialog and disposes
			// its widgets.
			this.pattern = patternText.getText();
		}
		super.buttonPressed(buttonId);
	}

	protected Point getInitialSize() {
		// Fixed starting size in pixels, used instead of the computed preferred size.
		return new Point(490, 496);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(Messages.getString(strings[9]));
	}

	public String getPattern() {
		return this.pattern;
	}

	final void updatePatternText() {
		// The selection must be a StructuredSelection whose first element is a String, or a
		// ClassCastException is thrown. An empty selection leaves the field untouched, and the
		// null check covers calls made before patternText exists.
		StructuredSelection selection = (StructuredSelection) selectionProvider.getSelection();
		if (!StructuredSelection.EMPTY.equals(selection)) {
			String value = (String) selection.getFirstElement();
			if (patternText != null) {
				patternText.setText(value);
			}
		}
	}

	/**
	 * Message keys, decoded once at class load; entries 0, 1, 7 and 9 are looked up through
	 * Messages.
	 */
	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
	}

	// XOR with a repeating five-value key
	private static String decode(String encoded) {
		// Each character is XORed with the key picked by its position modulo 5. For example,
		// position 7 gives 7 % 5 = 2 and key 8, and position 9 gives key 91. Applying the same key
		// twice restores a character.
		char[] chars = encoded.toCharArray();
		for (int position = 0; position < chars.length; position++) {
			int key;
			switch (position % 5) {
			case 0:
				key = 45;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 26;
				break;
			default:
				key = 91;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
		}
		// intern returns the canonical instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
}
