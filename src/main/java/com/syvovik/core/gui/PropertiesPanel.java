/*
 * Builds and runs a dialog for editing the styles of a report document. The left side is a tree of
 * the report's styles. The right side holds a name, parent and template group, a tab folder of
 * property editors and a preview canvas. The constructor only chooses which style to open with;
 * createDialogArea builds every widget. Several builders register their own listener on the style
 * tree, so one tree selection fans out to all of them. selectStyle switches the edited style: it
 * moves the model listeners from the old style to the new one and pushes the new style's values
 * into the shared widget fields. The tree must exist before any tab is built, and the first
 * selection is applied only after every tab exists.
 */
package com.syvovik.core.gui;

import com.syvovik.GuardedSelectionProvider;
import com.syvovik.core.BannerStyle;
import com.syvovik.core.ElementIcon;
import com.syvovik.core.ImageKey;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ScaleImage;
import com.syvovik.model.structure.VerticalAlignment;
import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;
import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.StyleTemplate;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog implementation for styles
 */
public final class PropertiesPanel extends TitleAreaDialog {

	/**
	 * These tool items are package-visible. selectStyle turns several of them on only when the
	 * matching property of the edited style no longer holds its default value.
	 */
	ToolItem clearPatternItem;
	ToolItem clearNameItem;
	ToolItem clearFormatItem;
	ToolItem resetFormatItem;
	ToolItem resetMarkupItem;
	/**
	 * Default font name taken from the JasperReports properties, read once in the static
	 * initializer when the class loads.
	 */
	private static final String JR_PROPERTY;
	/**
	 * Default font size from the same JasperReports properties, held as an Integer. Because it is
	 * read at class load, later changes to those properties are not seen here.
	 */
	static final Integer JR_INTEGER_PROPERTY;
	ToolItem resetSizeItem;
	ToolItem resetScaleItem;
	ToolItem resetHorizontalItem;
	ToolItem resetVerticalItem;
	Text borderText;
	private Combo verticalCombo;
	private Combo horizontalCombo;
	private Combo scaleCombo;
	Text formatText;
	private Combo styleCombo;
	Combo parentStyleCombo;
	Text styleNameText;
	private Tree styleTree;
	/**
	 * Report whose styles fill the tree, the parent list and the template list; it is fixed for
	 * the life of the dialog.
	 */
	final ReportDocument report;
	TreeViewer styleViewer;
	ToolItem expressionItem;
	private ToolItem addStyleItem;
	ToolItem deleteStyleItem;
	ToolItem cloneStyleItem;
	Button useDefaultCheck;
	ComboViewer parentStyleViewer;
	Button backgroundButton;
	Button foregroundButton;
	ComboViewer backgroundViewer;
	/**
	 * Style being edited. It stays null until a style is chosen. selectStyle replaces it and moves
	 * enumListener, plus conditionalListener for template-bound styles, from the old style onto
	 * the new one.
	 */
	Style currentStyle;
	ComboViewer textMarkupViewer;
	Button autocheckButton;
	ComboViewer lineSpacingViewer;
	ComboViewer rotationViewer;
	Spinner sizeSpinner;
	ComboViewer scaleViewer;
	ComboViewer horizontalViewer;
	ComboViewer verticalViewer;
	ComboViewer borderLineStyleViewer;
	Button imageButton;
	TabFolder tabFolder;
	TabItem conditionalTab;
	ComboViewer patternViewer;
	Combo patternCombo;
	ComboViewer formatViewer;
	Button formatCheck;
	Text formatNameText;
	ToolItem boldItem;
	ToolItem italicItem;
	ToolItem underlineItem;
	ToolItem strikeItem;
	ToolItem backgroundResetItem;
	ToolItem borderResetItem;
	ToolItem foregroundResetItem;
	/**
	 * Style selected once the dialog area is built. It comes from the constructor argument, else
	 * from the active editor's selection, else from the report's default style.
	 */
	private Style initialStyle;
	ToolItem boxResetItem;
	ToolItem imageResetItem;
	ToolItem formatApplyItem;
	ToolItem patternResetItem;
	Group styleGroup;
	ToolItem fontResetItem;
	ToolItem italicResetItem;
	ToolItem underlineResetItem;
	ToolItem strikeResetItem;
	ToolItem resetAutoItem;
	private TabItem backgroundTab;
	private TabItem scaleTab;
	private TabItem textTab;
	private TabItem borderTab;
	private TabItem boxTab;
	private TabItem patternTab;
	private TabItem alignmentTab;
	ToolItem lineSpacingResetItem;
	ToolItem rotationResetItem;
	ToolItem borderLineStyleResetItem;
	Button staticTextButton;
	Button rectangleButton;
	Button imageTypeButton;
	Canvas previewCanvas;
	StylePainter lastDefaults = new StylePainter();

	// element creation modes
	ElementTool elementTool = ElementTool.TEXT;
	private Group previewGroup;
	/**
	 * Wraps the parent-style viewer together with a StyleSelectionApplier. selectStyle sets it to
	 * the current parent, or to Style.NO_PARENT when the style has none.
	 */
	GuardedSelectionProvider parentStyleSelector;
	/**
	 * Despite its name, this wraps the background mode viewer created in createBackgroundTab.
	 * selectStyle sets it from the style's background mode.
	 */
	GuardedSelectionProvider fontSelector;
	/**
	 * Attached to whichever style is current. It is removed again when another style is selected
	 * and when the dialog closes.
	 */
	private PropertyListener enumListener = new RedrawOnChangeListener(this,
			PropertyListener.EventType.ENUM);
	/**
	 * Built for Style.PARENT_PROPERTY. It is attached only while the current style has a template,
	 * and removed under the same test.
	 */
	private PropertyListener conditionalListener = new ModelChangeListener(
			this, Style.PARENT_PROPERTY);
	/**
	 * Number symbols for the plugin's locale, captured once when the dialog object is created.
	 */
	private final DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(
			ReportingCorePlugin.getDefault().getLocale());
	/**
	 * Read once at the start of createDialogArea.
	 */
	public static int controlState;
	/**
	 * Table of strings filled in the static initializer. Entries are used both as message keys
	 * passed to Messages.getMessage and directly as label texts.
	 */
	private static final String[] STRINGS;

	static {
		// The table holds 75 entries, indices 0 to 74; the highest index the builders use is
		// STRINGS[74], in the border tab.
		String[] strings = new String[75];
		for (int index = 0; index < strings.length; index++) {
			strings[index] = decode("");
		}
		STRINGS = strings;
		// Both defaults are read after the table is filled; as static finals they are fixed for
		// the whole run.
		JR_PROPERTY = JRProperties.getProperty("net.sf.jasperreports.default.font.name");
		JR_INTEGER_PROPERTY = JRProperties.getIntegerProperty("net.sf.jasperreports.default.font.size");
	}

	// restores an obfuscated literal by XOR with a five-character key
	private static String decode(String encoded) {
		// The key value is picked by index modulo 5, so the key sequence repeats every five
		// characters. For example, index 7 gives 7 % 5 = 2 and uses the third key value. Since XOR
		// is its own inverse, running the result through decode again returns the input.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 64;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 21;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 20;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning makes equal results share one canonical instance.
		return new String(chars).intern();
	}

	public PropertiesPanel(final Shell parentShell, final ReportDocument report,
			final Style s) {
		// The dialog shell is not created here. Widgets only appear later, when the framework
		// calls createDialogArea.
		super(parentShell);
		this.report = report;

		// An explicit style wins and skips the workbench lookup entirely.
		if (s != null) {
			this.initialStyle = s;
			return;
		}

		// Fallback to the report's default style; the editor selection below may replace it.
		this.initialStyle = this.report.getDefaultStyle();

		// This branch looks up the selection provider of the active editor in the active workbench
		// page.
		final IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		final IEditorPart part = page.getActiveEditor();

		ISelectionProvider theProvider = part.getSite().getSelectionProvider();

		final ISelection selection = theProvider.getSelection();

		// Only the first element of a structured selection counts. Any other selection type, a
		// non-styled edit part, a model that is not a ChildReportElement, or an element without a
		// style keeps the default. For example, with two styled elements selected, the first one's
		// style is used.
		if (selection instanceof StructuredSelection) {
			StructuredSelection ss = (StructuredSelection) selection;
			Object elem = ss.getFirstElement();
			if (elem instanceof AbstractStyledElementEditPart) {
				AbstractStyledElementEditPart editPart = (AbstractStyledElementEditPart) elem;

				if (editPart.getModel() instanceof ChildReportElement) {
					ChildReportElement element = (ChildReportElement) editPart
							.getModel();

					if (element.getStyle() != null) {
						this.initialStyle = element.getStyle();
					}
				}
			}
		}
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		int state = controlState;
		// The parent composite returned by TitleAreaDialog receives a GridLayout with no top or
		// vertical margin, so the toolbar sits right under the title area.
		final Composite panel = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.marginTop = 0;
		layout.marginHeight = 0;
		panel.setLayout(layout);

		// The top toolbar holds four items: add, conditional expression, clone and delete. All but
		// add start disabled; selectStyle enables them once a style is chosen, and the expression
		// item only for non-conditional, editable styles.
		ToolBar bar = new ToolBar(panel, SWT.NONE);
		addStyleItem = new ToolItem(bar, SWT.PUSH);
		addStyleItem.setText(Messages.getMessage(STRINGS[22]));
		addStyleItem.setImage(ReportingCorePlugin.getImage(ImageKey.ADD.name()));
		addStyleItem.addSelectionListener(new NewStyleSelectionListener(this));

		expressionItem = new ToolItem(bar, SWT.PUSH);
		expressionItem.setText(Messages.getMessage(STRINGS[30]));
		expressionItem.setEnabled(false);
		expressionItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.EXPRESSION_EDITOR.name()));
		expressionItem.addSelectionListener(new AddConditionalStyleListener(this));

		cloneStyleItem = new ToolItem(bar, SWT.PUSH);
		cloneStyleItem.setText(Messages.getMessage(STRINGS[24]));
		cloneStyleItem.setImage(ReportingCorePlugin.getImage(ImageKey.CLONE_STYLE
				.name()));
		cloneStyleItem.setEnabled(false);
		cloneStyleItem.addSelectionListener(new CloneStyleSelectionListener(this));

		deleteStyleItem = new ToolItem(bar, SWT.PUSH);
		deleteStyleItem.setText(Messages.getMessage(STRINGS[25]));
		deleteStyleItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.DELETE_OBJECT.name()));
		deleteStyleItem.setEnabled(false);
		deleteStyleItem.addSelectionListener(new StyleDeleteListener(this));

		// The sash puts the style tree on the left and the editor column on the right, filling all
		// remaining space.
		final SashForm sash = new SashForm(panel, SWT.NONE);
		sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The tree must be created before any tab, because the tab builders attach selection
		// listeners to styleViewer.
		createStyleTree(sash);

		Composite cmp = new Composite(sash, SWT.NONE);
		GridLayout glo = new GridLayout();
		glo.numColumns = 1;
		glo.marginLeft = 5;
		glo.marginWidth = 0;
		glo.marginHeight = 0;
		cmp.setLayout(glo);

		// The style group stays disabled until selectStyle enables it, depending on whether the
		// chosen style may be edited.
		styleGroup = new Group(cmp, SWT.NONE);
		styleGroup.setEnabled(false);
		styleGroup.setText(Messages.getMessage(STRINGS[18]));
		GridLayout layout_1 = new GridLayout();
		layout_1.marginBottom = 5;
		layout_1.marginHeight = 0;
		layout_1.numColumns = 3;
		styleGroup.setLayout(layout_1);
		styleGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// The group is a three-column grid of rows: label, field, extra cell. The name row ends
		// with the use-default check box.
		new Label(styleGroup, SWT.NONE).setText(Messages.getMessage(STRINGS[27]));

		// Name edits are reported to the panel through key and focus listeners only, not per
		// character.
		styleNameText = new Text(styleGroup, SWT.BORDER);
		styleNameText.addKeyListener(new NameKeyAdapter(this));
		styleNameText.addFocusListener(new NameFocusListener(this));
		styleNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		useDefaultCheck = new Button(styleGroup, SWT.CHECK);
		useDefaultCheck.addSelectionListener(new ClearSelectionAdapter(this));
		useDefaultCheck.setText(Messages.getMessage(STRINGS[20]));

		new Label(styleGroup, SWT.NONE).setText(Messages.getMessage(STRINGS[19]));

		// Read-only parent-style combo, starting disabled. selectStyle enables it only for
		// non-conditional styles when at least one other style exists.
		styleCombo = new Combo(styleGroup, SWT.READ_ONLY);
		styleCombo.setEnabled(false);
		parentStyleViewer = new ComboViewer(styleCombo);
		parentStyleViewer.setContentProvider(new ArrayContentProvider());
		parentStyleViewer.setLabelProvider(new StyleLabelProvider(this));

		parentStyleSelector = new GuardedSelectionProvider(parentStyleViewer,
				new StyleSelectionApplier(this));

		styleCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// Empty labels fill the third column, so the next label starts a new row of the
		// three-column grid.
		new Label(styleGroup, SWT.NONE);
		new Label(styleGroup, SWT.NONE).setText(STRINGS[26]);

		// Template combo; selectStyle clears and refills it on every style change.
		parentStyleCombo = new Combo(styleGroup, SWT.READ_ONLY);
		parentStyleCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		parentStyleCombo.addSelectionListener(new StyleTemplateSelectionListener(
				this));

		new Label(styleGroup, SWT.NONE);

		// Disabled until the first selectStyle call, which always enables the folder itself.
		tabFolder = new TabFolder(cmp, SWT.NONE);
		tabFolder.setEnabled(false);

		// The folder gets a width hint of 352 pixels, fills its cell both ways and grabs extra
		// space.
		GridData gd_1 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_1.widthHint = 352;

		tabFolder.setLayoutData(gd_1);

		// The background TabItem is created before createBackgroundTab, because that builder only
		// attaches its control to this existing item. alignmentTab and borderTab follow the same
		// pattern. The tabs end up in this order: background, text, font, alignment, border, box,
		// scale. addConditionTab may later insert a tab before all of them.
		backgroundTab = new TabItem(tabFolder, SWT.NONE);
		backgroundTab.setText(Messages.getMessage(STRINGS[31]));

		createBackgroundTab((Composite) tabFolder);
		createTextTab(tabFolder);
		createFontTab(tabFolder);

		alignmentTab = new TabItem(tabFolder, SWT.NONE);
		alignmentTab.setText(Messages.getMessage(STRINGS[29]));

		createAlignmentTab(tabFolder);

		borderTab = new TabItem(tabFolder, SWT.NONE);
		borderTab.setText(Messages.getMessage(STRINGS[21]));

		createBorderTab(tabFolder);
		createBoxTab(tabFolder);
		createScaleTab(tabFolder);
		createPreview(cmp);

		// Relative widths 233 and 479 give the tree about 33% of the sash (233 of 712).
		sash.setWeights(new int[] { 233, 479 });

		setTitle(Messages.getMessage(STRINGS[28]));
		setMessage(Messages.getMessage(STRINGS[23]));

		this.setTitleImage(ReportingCorePlugin.getImage(BannerStyle.DEFAULT_WIZBAN
				.name()));

		// The initial selection is set only after every tab exists. JFace fires the tree's
		// selection listeners here, and they reach widgets from all tabs.
		if (this.initialStyle != null) {
			styleViewer.setSelection(new StructuredSelection(initialStyle));
		}

		if (state != 0) {
			DebugFlags.flag = !DebugFlags.flag;
		}
		return panel;
	}

	private void createFontTab(final TabFolder folder) {
		GridData gd;

		// The tab has two groups. The first holds the font name, the size, and the bold, italic,
		// underline and strike toggles, each with a reset item. The second holds another font-name
		// combo with a check box and a text field.
		patternTab = new TabItem(folder, SWT.NONE);
		patternTab.setText(Messages.getMessage(STRINGS[61]));

		Composite mainPanelPattern = new Composite(folder, SWT.NONE);
		GridLayout glo = new GridLayout();
		glo.marginTop = 5;
		glo.marginLeft = 5;
		glo.numColumns = 2;
		mainPanelPattern.setLayout(glo);
		patternTab.setControl(mainPanelPattern);

		Group p = new Group(mainPanelPattern, SWT.NONE);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1);
		gd.widthHint = 313;
		p.setLayoutData(gd);
		GridLayout gla = new GridLayout();
		gla.numColumns = 4;
		p.setLayout(gla);
		p.setText(Messages.getMessage(STRINGS[58]));

		// Editable font-name combo. A single ComboListener receives key, focus, modify and viewer
		// selection events for it.
		Combo theCombo = new Combo(p, SWT.DROP_DOWN);
		gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd.widthHint = 200;
		theCombo.setLayoutData(gd);
		ComboListener cl = new ComboListener(this, theCombo);
		theCombo.addKeyListener(cl);
		theCombo.addFocusListener(cl);
		theCombo.addModifyListener(cl);

		patternViewer = new ComboViewer(theCombo);
		patternViewer.setLabelProvider(new LabelProvider());
		patternViewer.setContentProvider(new ArrayContentProvider());
		// The font list comes from ColorUtil.getFontNames and is also used by the second font-name
		// combo below.
		String[] patternNames = ColorUtil.getFontNames();
		patternViewer.setInput(patternNames);
		patternViewer.refresh();
		patternViewer.addSelectionChangedListener(cl);

		// The reset item is handed both the combo and its listener, so it can act on the same
		// field state.
		ToolBar patternBar = new ToolBar(p, SWT.NONE);
		patternResetItem = new ToolItem(patternBar, SWT.PUSH);
		patternResetItem.setToolTipText(Messages.getMessage(STRINGS[69]));
		patternResetItem.addSelectionListener(new FontNameResetListener(
				this, theCombo, cl));
		patternResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		// The size combo is editable, so a value outside the preset list can be typed. One
		// FontSizeFieldListener handles selection, key, focus and modify events.
		patternCombo = new Combo(p, SWT.DROP_DOWN);
		gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd.widthHint = 90;
		patternCombo.setLayoutData(gd);
		patternCombo.setItems(new String[] { "", "", "", "", "", STRINGS[45],
				STRINGS[55], STRINGS[64], STRINGS[56], STRINGS[62], STRINGS[63],
				STRINGS[65], STRINGS[54], STRINGS[60], STRINGS[67], STRINGS[49],
				STRINGS[47], STRINGS[66], STRINGS[53] });

		FontSizeFieldListener ifl = new FontSizeFieldListener(this);
		patternCombo.addSelectionListener(ifl);
		patternCombo.addKeyListener(ifl);
		patternCombo.addFocusListener(ifl);
		patternCombo.addModifyListener(ifl);

		ToolBar formatToolbar = new ToolBar(p, SWT.NONE);
		formatApplyItem = new ToolItem(formatToolbar, SWT.PUSH);
		formatApplyItem.setToolTipText(Messages.getMessage(STRINGS[59]));
		// The tool item beside the size combo shares the size field's listener.
		formatApplyItem.addSelectionListener(new ResetSettingsListener(this,
				ifl));
		formatApplyItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		// The first row of the four-column group is combo, toolbar, size combo, toolbar. This bar
		// spans three columns of the second row, and the empty label added later fills the fourth.
		ToolBar buttonBar = new ToolBar(p, SWT.NONE);
		buttonBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
				3, 1));

		// Each style flag is a CHECK item followed by a PUSH reset item. selectStyle sets the
		// check from the style's value and enables each reset item while the flag is not at its
		// default.
		boldItem = new ToolItem(buttonBar, SWT.CHECK);
		boldItem.addSelectionListener(new BoldToggleAdapter(this));
		boldItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_BOLD.name()));

		fontResetItem = new ToolItem(buttonBar, SWT.PUSH);
		fontResetItem.setToolTipText(Messages.getMessage(STRINGS[57]));
		fontResetItem.setEnabled(false);
		fontResetItem.addSelectionListener(new ResetFontAdapter(this));
		fontResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new ToolItem(buttonBar, SWT.SEPARATOR);

		italicItem = new ToolItem(buttonBar, SWT.CHECK);
		italicItem.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_ITALIC
				.name()));
		italicItem.addSelectionListener(new BooleanToggleListener(this));

		italicResetItem = new ToolItem(buttonBar, SWT.PUSH);
		italicResetItem.setToolTipText(Messages.getMessage(STRINGS[48]));
		italicResetItem.addSelectionListener(new ItalicResetAdapter(this));
		italicResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new ToolItem(buttonBar, SWT.SEPARATOR);

		underlineItem = new ToolItem(buttonBar, SWT.CHECK);
		underlineItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.FONT_UNDERLINE.name()));
		underlineItem.addSelectionListener(new UnderlineToggleAdapter(this));

		underlineResetItem = new ToolItem(buttonBar, SWT.PUSH);
		underlineResetItem.setToolTipText(Messages.getMessage(STRINGS[52]));
		underlineResetItem.addSelectionListener(new ToggleSelectionAdapter(this));
		underlineResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new ToolItem(buttonBar, SWT.SEPARATOR);

		strikeItem = new ToolItem(buttonBar, SWT.CHECK);
		strikeItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.FONT_STRIKETHROUGH.name()));
		strikeItem.addSelectionListener(new BooleanOptionListener(this));

		strikeResetItem = new ToolItem(buttonBar, SWT.PUSH);
		strikeResetItem.setToolTipText(Messages.getMessage(STRINGS[50]));
		strikeResetItem.addSelectionListener(new BooleanToggleAdapter(this));
		strikeResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(p, SWT.NONE);

		// Second group, spanning four columns of the tab's two-column grid, with no spacing or
		// margins between its two inner rows.
		final Group fp = new Group(mainPanelPattern, SWT.NONE);
		fp.setText(STRINGS[51]);

		fp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 4, 1));

		GridLayout npsa = new GridLayout();
		npsa.verticalSpacing = 0;
		npsa.marginWidth = 0;
		npsa.marginHeight = 0;
		npsa.horizontalSpacing = 0;
		fp.setLayout(npsa);

		Composite cp = new Composite(fp, SWT.NONE);
		cp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		GridLayout rp = new GridLayout();
		rp.numColumns = 4;
		cp.setLayout(rp);

		// Second font-name combo, with its own FontNameFieldListener for selection, key, focus and
		// modify events.
		Combo ct = new Combo(cp, SWT.DROP_DOWN);
		formatViewer = new ComboViewer(ct);
		formatViewer.setLabelProvider(new LabelProvider());
		formatViewer.setContentProvider(new ArrayContentProvider());
		formatViewer.setInput(ColorUtil.getFontNames());
		formatViewer.refresh();

		FontNameFieldListener ctl = new FontNameFieldListener(this, ct);
		formatViewer.addSelectionChangedListener(ctl);
		ct.addKeyListener(ctl);
		ct.addFocusListener(ctl);
		ct.addModifyListener(ctl);
		GridData gld = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gld.widthHint = 200;
		ct.setLayoutData(gld);

		ToolBar toolBar = new ToolBar(cp, SWT.NONE);
		resetFormatItem = new ToolItem(toolBar, SWT.PUSH);
		resetFormatItem.setEnabled(false);
		// The reset item receives the combo and its listener, like the first font-name reset.
		resetFormatItem.addSelectionListener(new ResetPropertyAdapter(this, ct,
				ctl));
		resetFormatItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		resetFormatItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		// Check box with its own reset item, which starts disabled. selectStyle sets the box from
		// getFormatEnabled and enables the reset item when that value is not the default.
		formatCheck = new Button(cp, SWT.CHECK);
		gld = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gld.widthHint = 80;
		formatCheck.setLayoutData(gld);
		formatCheck.setText(Messages.getMessage(STRINGS[68]));
		formatCheck.addSelectionListener(new WorkspaceToggleListener(this));

		toolBar = new ToolBar(cp, SWT.NONE);

		clearFormatItem = new ToolItem(toolBar, SWT.PUSH);
		clearFormatItem.setEnabled(false);
		clearFormatItem.addSelectionListener(new ClearBooleanSelectionListener(
				this));
		clearFormatItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		clearFormatItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		Composite cp4 = new Composite(fp, SWT.NONE);
		cp4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 3;
		cp4.setLayout(layout3);

		new Label(cp4, SWT.NONE).setText(Messages.getMessage(STRINGS[46]));

		// Text field whose listener handles key, focus and modify events. The clear item beside it
		// gets the same listener.
		formatNameText = new Text(cp4, SWT.BORDER);
		gld = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gld.widthHint = 165;
		formatNameText.setLayoutData(gld);
		PdfEncodingFieldListener tcl3 = new PdfEncodingFieldListener(this);

		formatNameText.addKeyListener(tcl3);
		formatNameText.addFocusListener(tcl3);
		formatNameText.addModifyListener(tcl3);

		ToolBar patternNameBar = new ToolBar(cp4, SWT.NONE);

		clearNameItem = new ToolItem(patternNameBar, SWT.PUSH);
		clearNameItem.setEnabled(false);
		clearNameItem.addSelectionListener(new ReportSaveDefaultsListener(this,
				tcl3));
		clearNameItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		clearNameItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		// All four field listeners are passed to one tree selection listener, so a change of
		// edited style can refresh each of these fields.
		styleViewer.addSelectionChangedListener(new SelectionUpdateListener(
				this, cl, ifl, ctl, tcl3));
	}

	private void createTextTab(final TabFolder folder) {
		// Uses the tabFolder field rather than the folder parameter; createDialogArea passes that
		// same folder, so both are the same object there.
		textTab = new TabItem(tabFolder, SWT.NONE);
		textTab.setText(Messages.getMessage(STRINGS[12]));

		Composite cd178 = new Composite(tabFolder, SWT.NONE);
		GridLayout layout178 = new GridLayout();
		layout178.marginTop = 5;
		layout178.marginLeft = 5;
		layout178.numColumns = 2;
		cd178.setLayout(layout178);
		textTab.setControl(cd178);

		// Each row of the two-column grid is a label plus a composite holding a read-only combo
		// and a reset toolbar.
		new Label(cd178, SWT.NONE).setText(Messages.getMessage(STRINGS[11]));

		Composite markupComposite = new Composite(cd178, SWT.NONE);
		GridLayout markupLayout = new GridLayout();
		markupLayout.marginHeight = 0;
		markupLayout.marginWidth = 0;
		markupLayout.numColumns = 2;
		markupComposite.setLayout(markupLayout);

		Combo combo178 = new Combo(markupComposite, SWT.READ_ONLY);
		GridData gd178 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd178.widthHint = 100;
		combo178.setLayoutData(gd178);
		textMarkupViewer = new ComboViewer(combo178);
		textMarkupViewer.setContentProvider(new ArrayContentProvider());
		textMarkupViewer.setLabelProvider(new LabelProvider());
		textMarkupViewer.setInput(TextMarkup.values());

		// The markup viewer is wrapped with a TextMarkupApplier. The reset item gets the wrapper,
		// so resetting goes through the same selection path as a user pick.
		GuardedSelectionProvider textMarkupSelector = new GuardedSelectionProvider(
				textMarkupViewer, new TextMarkupApplier(this));

		ToolBar tbar178 = new ToolBar(markupComposite, SWT.NONE);
		resetMarkupItem = new ToolItem(tbar178, SWT.PUSH);
		resetMarkupItem.setEnabled(false);
		resetMarkupItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		resetMarkupItem.addSelectionListener(new ResetMarkupSelectionAdapter(
				this, textMarkupSelector));
		resetMarkupItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(cd178, SWT.NONE).setText(Messages.getMessage(STRINGS[7]));

		Composite spacingComposite = new Composite(cd178, SWT.NONE);
		GridLayout spacingLayout = new GridLayout();
		spacingLayout.marginHeight = 0;
		spacingLayout.marginWidth = 0;
		spacingLayout.numColumns = 2;
		spacingComposite.setLayout(spacingLayout);

		Combo combo_178 = new Combo(spacingComposite, SWT.READ_ONLY);
		GridData spacingData = new GridData(SWT.LEFT, SWT.CENTER, false, false,
				1, 1);
		spacingData.widthHint = 100;
		combo_178.setLayoutData(spacingData);

		// Line spacing follows the same pattern, with its own updater and reset item.
		lineSpacingViewer = new ComboViewer(combo_178);
		lineSpacingViewer.setContentProvider(new ArrayContentProvider());
		lineSpacingViewer.setLabelProvider(new LabelProvider());
		lineSpacingViewer.setInput(LineSpacing.values());

		GuardedSelectionProvider lineSpacingSelector = new GuardedSelectionProvider(
				lineSpacingViewer, new LineSpacingUpdater(this));

		ToolBar spacingBar = new ToolBar(spacingComposite, SWT.NONE);
		lineSpacingResetItem = new ToolItem(spacingBar, SWT.PUSH);
		lineSpacingResetItem.setEnabled(false);
		lineSpacingResetItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		lineSpacingResetItem.addSelectionListener(new LineSpacingResetListener(
				this, lineSpacingSelector));
		lineSpacingResetItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.DEFAULT.name()));

		new Label(cd178, SWT.NONE).setText(Messages.getMessage(STRINGS[6]));

		Composite rotationComposite = new Composite(cd178, SWT.NONE);
		GridLayout rotationLayout = new GridLayout();
		rotationLayout.marginHeight = 0;
		rotationLayout.marginWidth = 0;
		rotationLayout.numColumns = 2;
		rotationComposite.setLayout(rotationLayout);

		Combo combo_330 = new Combo(rotationComposite, SWT.READ_ONLY);
		GridData rotationData = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		rotationData.widthHint = 100;
		combo_330.setLayoutData(rotationData);

		// Rotation follows the same pattern; the list shows every TextRotation value.
		rotationViewer = new ComboViewer(combo_330);
		rotationViewer.setContentProvider(new ArrayContentProvider());
		rotationViewer.setLabelProvider(new LabelProvider());
		rotationViewer.setInput(TextRotation.values());

		GuardedSelectionProvider fontRotationSelector = new GuardedSelectionProvider(
				rotationViewer, new TextRotationRunnable(this));

		ToolBar rotationBar = new ToolBar(rotationComposite, SWT.NONE);
		rotationResetItem = new ToolItem(rotationBar, SWT.PUSH);
		rotationResetItem.setEnabled(false);
		rotationResetItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		rotationResetItem.addSelectionListener(new RotationResetListener(this,
				fontRotationSelector));
		rotationResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(cd178, SWT.NONE).setText(Messages.getMessage(STRINGS[8]));

		Composite formatComposite = new Composite(cd178, SWT.NONE);
		formatComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false));

		GridLayout glo = new GridLayout();
		glo.numColumns = 2;
		glo.marginWidth = 0;
		glo.marginHeight = 0;
		formatComposite.setLayout(glo);

		// Pattern text field with a button that opens a pattern chooser and a clear item.
		// selectStyle enables the clear item only when the style has a format pattern.
		formatText = new Text(formatComposite, SWT.BORDER);
		GridData gld = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gld.widthHint = 116;
		formatText.setLayoutData(gld);
		formatText.addKeyListener(new SearchFieldKeyListener(this));
		formatText.addFocusListener(new PatternFocusLostAdapter(this));

		ToolBar barFont = new ToolBar(formatComposite, SWT.NONE);

		ToolItem patternButton = new ToolItem(barFont, SWT.PUSH);
		patternButton.addSelectionListener(new FormatPatternSelectionAdapter(
				this));
		patternButton.setImage(ReportingCorePlugin.getImage(ImageKey.PATTERN
				.name()));

		clearPatternItem = new ToolItem(barFont, SWT.PUSH);
		clearPatternItem.addSelectionListener(new ClearSelectionListener(this));
		clearPatternItem.setEnabled(false);
		clearPatternItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		clearPatternItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(cd178, SWT.NONE).setText(STRINGS[9]);

		Composite checkComposite = new Composite(cd178, SWT.NONE);
		GridLayout checkLayout = new GridLayout();
		checkLayout.numColumns = 2;
		checkLayout.marginWidth = 0;
		checkLayout.marginHeight = 0;
		checkComposite.setLayout(checkLayout);

		// Check box with a reset item that starts disabled.
		autocheckButton = new Button(checkComposite, SWT.CHECK);
		autocheckButton.addSelectionListener(new BlankWhenNullSelectionAdapter(this));

		ToolBar checkBar = new ToolBar(checkComposite, SWT.NONE);

		resetAutoItem = new ToolItem(checkBar, SWT.PUSH);
		resetAutoItem.setEnabled(false);
		resetAutoItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		resetAutoItem.addSelectionListener(new BlankWhenNullResetListener(this));
		resetAutoItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		// Two empty labels close the last row of the two-column grid.
		new Label(cd178, SWT.NONE);
		new Label(cd178, SWT.NONE);

		// One listener receives the three combo wrappers, so all of them are updated when the
		// edited style changes.
		styleViewer.addSelectionChangedListener(new TextSelectionSyncListener(
				this, textMarkupSelector, lineSpacingSelector,
				fontRotationSelector));
	}

	private void createScaleTab(final TabFolder folder) {
		scaleTab = new TabItem(tabFolder, SWT.NONE);
		// The tab is a three-column grid: label, control, reset toolbar, in two rows for scale and
		// size.
		scaleTab.setText(Messages.getMessage(STRINGS[1]));
		final Composite composite = new Composite(tabFolder, SWT.NONE);
		scaleTab.setControl(composite);

		GridLayout layout = new GridLayout();
		layout.marginTop = 5;
		layout.marginLeft = 5;
		layout.numColumns = 3;

		composite.setLayout(layout);

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[2]));

		scaleCombo = new Combo(composite, SWT.READ_ONLY);

		scaleViewer = new ComboViewer(scaleCombo);

		GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd.widthHint = 100;
		scaleCombo.setLayoutData(gd);

		scaleViewer.setContentProvider(new ArrayContentProvider());
		scaleViewer.setLabelProvider(new LabelProvider());
		scaleViewer.setInput(ScaleImage.values());

		// The scale viewer is wrapped with an ApplySelectionTask, and the reset item gets the
		// wrapper.
		GuardedSelectionProvider scaleGroup = new GuardedSelectionProvider(
				scaleViewer, new ApplySelectionTask(this));

		ToolBar tbar = new ToolBar(composite, SWT.NONE);
		resetScaleItem = new ToolItem(tbar, SWT.PUSH);
		resetScaleItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));
		resetScaleItem.addSelectionListener(new ResetScaleSelectionAdapter(this,
				scaleGroup));

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[0]));

		RadiusSpinnerListener scaleSpinnerListener = new RadiusSpinnerListener(
				this);

		// A single RadiusSpinnerListener receives focus, key, modify and selection events from the
		// spinner.
		sizeSpinner = new Spinner(composite, SWT.BORDER);
		sizeSpinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		sizeSpinner.addFocusListener(scaleSpinnerListener);
		sizeSpinner.addKeyListener(scaleSpinnerListener);
		sizeSpinner.addModifyListener(scaleSpinnerListener);
		sizeSpinner.addSelectionListener(scaleSpinnerListener);

		// Page up and page down change the spinner by 2 instead of the SWT default.
		sizeSpinner.setPageIncrement(2);

		tbar = new ToolBar(composite, SWT.NONE);
		resetSizeItem = new ToolItem(tbar, SWT.PUSH);
		resetSizeItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));
		resetSizeItem.addSelectionListener(new ResetNumberListener(this));

		// On a style change this listener gets both the scale wrapper and the spinner listener.
		styleViewer.addSelectionChangedListener(new SelectionSyncListener(this,
				scaleGroup, scaleSpinnerListener));
	}

	private void createBorderTab(final TabFolder folder) {
		// Fills the borderTab item that createDialogArea created before calling this method.
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginTop = 5;
		layout.marginLeft = 5;
		composite.setLayout(layout);
		borderTab.setControl(composite);

		Composite borderComposite = new Composite(composite, SWT.NONE);
		borderComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				false));
		GridLayout borderLayout = new GridLayout();
		borderLayout.numColumns = 3;
		borderComposite.setLayout(borderLayout);

		new Label(borderComposite, SWT.NONE).setText(Messages
				.getMessage(STRINGS[73]));

		// Centered line-width text. One NumberFieldListener handles key, focus and modify events.
		// selectStyle fills it from the border's line width and enables boxResetItem when that
		// width is not the default.
		borderText = new Text(borderComposite, SWT.BORDER | SWT.CENTER);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd.widthHint = 100;
		borderText.setLayoutData(gd);
		NumberFieldListener widthListener = new NumberFieldListener(this);
		borderText.addKeyListener(widthListener);
		borderText.addFocusListener(widthListener);
		borderText.addModifyListener(widthListener);

		ToolBar bar = new ToolBar(borderComposite, SWT.NONE);
		bar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		boxResetItem = new ToolItem(bar, SWT.PUSH);
		boxResetItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		boxResetItem.addSelectionListener(new ResetNumberValueListener(this));
		boxResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(borderComposite, SWT.NONE).setText(Messages
				.getMessage(STRINGS[74]));

		imageButton = new Button(borderComposite, SWT.NONE);
		GridData buttonData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		buttonData.widthHint = 100;
		imageButton.setLayoutData(buttonData);
		// Swatch with no color, shown until selectStyle paints the border color.
		imageButton.setImage(ColorUtil.createSwatch(imageButton.getDisplay(),
				null));
		imageButton.addSelectionListener(new ColorPickSelectionListener(this));

		ToolBar colorBar = new ToolBar(borderComposite, SWT.NONE);
		imageResetItem = new ToolItem(colorBar, SWT.PUSH);
		imageResetItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		imageResetItem.addSelectionListener(new ResetLineWidthListener(this));
		imageResetItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));

		new Label(borderComposite, SWT.NONE).setText(Messages
				.getMessage(STRINGS[72]));

		Combo combo = new Combo(borderComposite, SWT.READ_ONLY);
		borderLineStyleViewer = new ComboViewer(combo);
		borderLineStyleViewer.setContentProvider(new ArrayContentProvider());
		borderLineStyleViewer.setLabelProvider(new LabelProvider());
		borderLineStyleViewer.setInput(LineStyle.values());

		GuardedSelectionProvider lineStyleSelector = new GuardedSelectionProvider(
				borderLineStyleViewer, new LineStyleApplier(this));
		// While no style is current, the combo starts at LineStyle's default value; otherwise it
		// starts at the current border's line style.
		lineStyleSelector.setSelection(new StructuredSelection(
				currentStyle == null ? LineStyle.getDefaultValue()
						: (LineStyle) currentStyle.getBorder().getLineStyle()
								.getValue()));
		combo.select(0);

		GridData comboData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		comboData.widthHint = 100;
		combo.setLayoutData(comboData);

		ToolBar lineStyleBar = new ToolBar(borderComposite, SWT.NONE);
		borderLineStyleResetItem = new ToolItem(lineStyleBar, SWT.PUSH);
		borderLineStyleResetItem.setToolTipText(Messages.getMessage(STRINGS[10]));
		borderLineStyleResetItem.addSelectionListener(new BorderLineStyleResetAdapter(
				this, lineStyleSelector));
		borderLineStyleResetItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.DEFAULT.name()));

		// Keeps the border line style combo in step with the selected style.
		styleViewer.addSelectionChangedListener(new PenLineStyleSyncListener(this,
				lineStyleSelector));
	}

	private void createPreview(final Composite parent) {
		previewGroup = new Group(parent, SWT.NONE);
		// Two columns: the preview canvas, then a column of tool toggle buttons.
		previewGroup.setLayout(new GridLayout(2, false));
		previewGroup.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true,
				false, 1, 1));
		previewGroup.setText(STRINGS[15]);

		// White bordered canvas drawn by CanvasPaintListener; setElementToolsEnabled triggers a
		// redraw.
		previewCanvas = new Canvas(previewGroup, SWT.BORDER);
		previewCanvas.setBackground(Display.getDefault().getSystemColor(
				SWT.COLOR_WHITE));
		previewCanvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				false, 1, 1));
		previewCanvas.addPaintListener(new CanvasPaintListener(this));

		Composite buttons = new Composite(previewGroup, SWT.NONE);
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false,
				1, 1));
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.verticalSpacing = 2;
		buttons.setLayout(layout);

		// The three toggle buttons choose which kind of element the preview shows.
		staticTextButton = new Button(buttons, SWT.TOGGLE);
		staticTextButton.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false,
				false, 1, 1));
		staticTextButton.setToolTipText(Messages.getMessage(STRINGS[16]));
		staticTextButton.setImage(ReportingCorePlugin
				.getImage(ElementIcon.STATICTEXT24.name()));

		rectangleButton = new Button(buttons, SWT.TOGGLE);
		rectangleButton.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false,
				false, 1, 1));
		rectangleButton.setToolTipText(Messages.getMessage(STRINGS[14]));
		rectangleButton.setImage(ReportingCorePlugin
				.getImage(ElementIcon.RECTANGLE24.name()));

		imageTypeButton = new Button(buttons, SWT.TOGGLE);
		imageTypeButton.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false,
				false, 1, 1));
		imageTypeButton.setToolTipText(Messages.getMessage(STRINGS[13]));
		imageTypeButton.setImage(ReportingCorePlugin
				.getImage(ElementIcon.IMAGE24.name()));

		// Called while the buttons are disabled, which also sets elementTool to NONE. selectStyle
		// later re-enables them and restores a tool.
		setElementToolsEnabled(false);

		// One listener is shared by all three toggles.
		ToolSelectionListener toolListener = new ToolSelectionListener(this);
		staticTextButton.addSelectionListener(toolListener);
		rectangleButton.addSelectionListener(toolListener);
		imageTypeButton.addSelectionListener(toolListener);
	}

	private void createAlignmentTab(final TabFolder folder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		// The tab is a three-column grid with one row each for horizontal and vertical alignment.
		alignmentTab.setControl(composite);
		GridLayout layout = new GridLayout();
		layout.marginTop = 5;
		layout.marginLeft = 5;
		layout.numColumns = 3;
		composite.setLayout(layout);

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[44]));

		horizontalCombo = new Combo(composite, SWT.READ_ONLY);
		horizontalViewer = new ComboViewer(horizontalCombo);
		GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd.widthHint = 100;
		horizontalCombo.setLayoutData(gd);
		horizontalViewer.setContentProvider(new ArrayContentProvider());
		horizontalViewer.setLabelProvider(new LabelProvider());
		horizontalViewer.setInput(HorizontalAlignment.values());

		GuardedSelectionProvider hor = new GuardedSelectionProvider(
				horizontalViewer, new AlignmentSelectionTask(this));

		// While no style is current, the default horizontal alignment is selected; otherwise the
		// current style's value is.
		hor.setSelection(new StructuredSelection(currentStyle == null ? HorizontalAlignment
				.getDefaultValue()
				: (HorizontalAlignment) currentStyle.getHorizontalAlignment()
						.getValue()));

		ToolBar bar = new ToolBar(composite, SWT.NONE);
		resetHorizontalItem = new ToolItem(bar, SWT.PUSH);
		resetHorizontalItem.setImage(ReportingCorePlugin
				.getImage(ImageKey.DEFAULT.name()));
		resetHorizontalItem.addSelectionListener(new AlignmentResetListener(
				this, hor));

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[43]));

		verticalCombo = new Combo(composite, SWT.READ_ONLY);
		verticalViewer = new ComboViewer(verticalCombo);
		GridData gd1 = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd1.widthHint = 100;
		verticalCombo.setLayoutData(gd1);
		verticalViewer.setContentProvider(new ArrayContentProvider());
		verticalViewer.setLabelProvider(new LabelProvider());
		verticalViewer.setInput(VerticalAlignment.values());

		GuardedSelectionProvider ver = new GuardedSelectionProvider(
				verticalViewer, new VerticalAlignmentUpdater(this));

		// Same choice for vertical alignment.
		ver.setSelection(new StructuredSelection(currentStyle == null ? VerticalAlignment
				.getDefaultValue()
				: (VerticalAlignment) currentStyle.getVerticalAlignment()
						.getValue()));

		ToolBar bar1 = new ToolBar(composite, SWT.NONE);
		resetVerticalItem = new ToolItem(bar1, SWT.PUSH);
		resetVerticalItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT
				.name()));
		resetVerticalItem.addSelectionListener(new VerticalAlignmentResetListener(
				this, ver));

		// Both alignment wrappers go to one listener that refreshes them when the selected style
		// changes.
		styleViewer.addSelectionChangedListener(new AlignmentSyncListener(
				this, hor, ver));
	}

	private void createIntegerField(final Composite parent,
			final ValueHolder<NumberValue<Integer>> con) {
		// Builds one cell of the box grid: a two-column composite with a text field and a reset
		// item. The holder passed in supplies the value.
		final Composite cd178 = new Composite(parent, SWT.NONE);
		cd178.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1,
				1));
		cd178.setLayout(new GridLayout(2, false));

		final Text editableText = new Text(cd178, SWT.LEFT | SWT.BORDER);

		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd.widthHint = 20;

		editableText.setLayoutData(gd);

		// The text is empty when no style is current or the holder has no value. Otherwise it is
		// the Integer's text, for example 4 becomes "4".
		editableText.setText(currentStyle == null ? ""
				: con.getValue() == null ? "" : ((Integer) con.getValue()
						.getValue()).toString());

		ToolBar toolBar = new ToolBar(cd178, SWT.FLAT | SWT.RIGHT);
		ToolItem item = new ToolItem(toolBar, SWT.NONE);
		ValueRefresher refresher = new ValueRefresher(this, editableText, con,
				item);

		editableText.addKeyListener(refresher);
		editableText.addFocusListener(refresher);
		editableText.addModifyListener(refresher);

		// The reset item starts disabled. The refresher and the reset listener both receive it.
		item.setEnabled(false);

		item.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		item.addSelectionListener(new NumberValueResetListener(this, con,
				editableText, refresher, item));

		// Every call adds its own listener to styleViewer. createBoxTab calls this helper five
		// times, so five such listeners come from here.
		styleViewer.addSelectionChangedListener(new ValueSelectionListener(
				this, editableText, con, refresher, item));
	}

	private void createColorField(final Composite p,
			final ValueHolder<NumberValue<Integer>> con) {

		// Color cell of the box grid: a swatch button plus a reset item.
		final Composite cd178 = new Composite(p, SWT.NONE);
		cd178.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1,
				1));
		cd178.setLayout(new GridLayout(2, false));

		Button colorButton = new Button(cd178, SWT.NONE);
		colorButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));

		// The swatch shows no color while no style is current; otherwise it shows the holder's
		// Integer color.
		colorButton.setImage(ColorUtil.createSwatch(Display.getDefault(),
				currentStyle == null ? null : (Integer) con.getValue()
						.getValue()));

		final ToolBar bar = new ToolBar(cd178, SWT.FLAT | SWT.RIGHT);
		ToolItem item = new ToolItem(bar, SWT.NONE);
		colorButton.addSelectionListener(new ColorChooserAdapter(this, con,
				colorButton, item));
		// The reset item is enabled only when a style is current and its value is not the default.
		item.setEnabled(currentStyle == null ? false : !con.getValue()
				.isDefault());

		item.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		item.addSelectionListener(new NumberResetAdapter(this, con,
				colorButton, item));

		styleViewer.addSelectionChangedListener(new ImageSelectionListener(
				this, colorButton, con, item));
	}

	private void createLineStyleField(final Composite panel,
			final ValueHolder<EnumValue<LineStyle>> con) {

		// Line-style cell of the box grid: a read-only combo of every LineStyle plus a reset item.
		final Composite cd178 = new Composite(panel, SWT.NONE);
		cd178.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1,
				1));
		cd178.setLayout(new GridLayout(2, false));

		final Combo lineStyle = new Combo(cd178, SWT.READ_ONLY);
		lineStyle.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));

		ComboViewer mLSC = new ComboViewer(lineStyle);
		mLSC.setContentProvider(new ArrayContentProvider());
		mLSC.setLabelProvider(new LabelProvider());
		mLSC.setInput(LineStyle.values());

		final ToolBar bar = new ToolBar(cd178, SWT.FLAT | SWT.RIGHT);
		ToolItem item = new ToolItem(bar, SWT.NONE);

		GuardedSelectionProvider lineStyleSelector = new GuardedSelectionProvider(
				mLSC, new LineStyleSelectionRunnable(this, mLSC, con, item));

		// While no style is current, the combo starts at LineStyle's default; otherwise it starts
		// at the holder's value.
		lineStyleSelector.setSelection(new StructuredSelection(
				currentStyle == null ? LineStyle.getDefaultValue()
						: (LineStyle) con.getValue().getValue()));

		item.setEnabled(currentStyle == null ? false : con.getValue()
				.isDefault());

		item.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		item.addSelectionListener(new LineStyleResetAdapter(this, con,
				lineStyleSelector, item));

		// On a style change this listener gets the wrapper, the holder and the reset item.
		styleViewer.addSelectionChangedListener(new EnumSelectionListener(
				this, lineStyleSelector, con, item));
	}

	private void createFloatField(final Composite parent,
			final ValueHolder<NumberValue<Float>> con) {
		// Float cell of the box grid: a text field whose EnablementToggle handles key, focus and
		// modify events.
		final Composite cd178 = new Composite(parent, SWT.NONE);
		cd178.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1,
				1));
		cd178.setLayout(new GridLayout(2, false));

		final Text textBox = new Text(cd178, SWT.BORDER);

		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd.widthHint = 20;
		textBox.setLayoutData(gd);

		final ToolBar toolBar = new ToolBar(cd178, SWT.FLAT | SWT.RIGHT);
		final ToolItem item = new ToolItem(toolBar, SWT.NONE);

		final EnablementToggle enablementToggle = new EnablementToggle(this,
				textBox, con, item);

		textBox.addKeyListener(enablementToggle);
		textBox.addFocusListener(enablementToggle);
		textBox.addModifyListener(enablementToggle);

		// The reset item starts disabled and is passed both to its reset listener and to the tree
		// listener below.
		item.setEnabled(false);

		item.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		item.addSelectionListener(new ResetValueListener(this, con, textBox,
				enablementToggle, item));

		styleViewer.addSelectionChangedListener(new SelectionTextUpdater(this,
				textBox, con, enablementToggle, item));
	}

	// conditional style expression editor, inserted as the first tab
	void addConditionTab(final ConditionalStyle style, final TabFolder folder) {
		// Inserted at index 0, so every existing tab moves one place right.
		conditionalTab = new TabItem(folder, SWT.NONE, 0);
		conditionalTab.setText(Messages.getMessage(STRINGS[42]));
		Composite composite = new Composite(folder, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Expression expression = style.getExpression();
		// A style without an expression shows empty text. The listeners still receive that
		// possibly null expression along with the style.
		text.setText(expression != null ? expression.getText() : "");
		text.addFocusListener(new ExpressionFocusListener(this, expression,
				text, style));
		text.addKeyListener(new ExpressionKeyListener(this, expression, text,
				style));
		ToolBar bar = new ToolBar(composite, SWT.FLAT | SWT.RIGHT);
		ToolItem item = new ToolItem(bar, SWT.NONE);
		item.setImage(ReportingCorePlugin.getImage(ImageKey.EXPRESSION_EDITOR
				.name()));
		// The toolbar button beside the text opens the expression editor for this conditional
		// style.
		item.addSelectionListener(new ExpressionEditorSelectionListener(this,
				style, text));
		conditionalTab.setControl(composite);
		// The folder is laid out again and the new tab is selected, so the inserted tab is shown
		// at once.
		folder.layout();
		folder.setSelection(0);
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// Only an OK button is added, and it is not the default button, so Enter in a text field
		// does not close the dialog.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				false);
	}

	@Override
	protected Point getInitialSize() {
		// Fixed initial size of 750 by 707 pixels.
		return new Point(750, 707);
	}

	@Override
	protected void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getMessage(STRINGS[17]));
	}

	void selectStyle(final Style model) {
		// The listeners are detached from the old style before the field is replaced. The
		// conditional listener is removed under the same hasTemplate test used when it was added.
		if (this.currentStyle != null) {
			this.currentStyle.removeListener(enumListener);
			if (currentStyle.hasTemplate()) {
				currentStyle.removeListener(conditionalListener);
			}
		}

		this.currentStyle = model;

		// styles bound to a locked template cannot be edited
		boolean active = !model.hasTemplate()
				|| model.hasTemplate() && !model.getTemplate().isLocked();

		// active means the style has no template or its template is unlocked. For example, with a
		// locked template the style group, five tab contents, delete and clone are all disabled.
		// The tab folder itself stays enabled, so the tabs can still be browsed.
		styleGroup.setEnabled(active);
		tabFolder.setEnabled(true);

		// Enabling the tools also restores a tool selection and redraws the preview.
		setElementToolsEnabled(true);

		backgroundTab.getControl().setEnabled(active);
		scaleTab.getControl().setEnabled(active);
		textTab.getControl().setEnabled(active);
		borderTab.getControl().setEnabled(active);
		boxTab.getControl().setEnabled(active);

		// Conditional styles cannot get another conditional expression.
		expressionItem.setEnabled(!(model instanceof ConditionalStyle) && active);

		deleteStyleItem.setEnabled(active);

		cloneStyleItem.setEnabled(active);

		// Conditional styles show no name, and their name field and use-default box are disabled.
		// A null use-default value shows as unchecked.
		styleNameText.setText(model.getName() != null
				&& !(model instanceof ConditionalStyle) ? model.getName() : "");

		styleNameText.setEnabled(!(model instanceof ConditionalStyle));

		useDefaultCheck.setSelection(model.getUseDefault() != null ? model
				.getUseDefault().booleanValue() : false);

		useDefaultCheck.setEnabled(!(model instanceof ConditionalStyle));

		// Parent candidates are all report styles except the edited one. Style.NO_PARENT is added
		// only when some remain. For example, in a report with 3 styles the list holds the 2
		// others plus NO_PARENT. With a single style the list stays empty and the combo is
		// disabled.
		List<Object> collection = new ArrayList<Object>(Arrays.asList(report
				.getStyles()));
		collection.remove(model);

		if (collection.size() > 0) {
			collection.add(Style.NO_PARENT);
		}

		parentStyleViewer.setInput(collection);
		parentStyleViewer.refresh();

		// A style without a parent selects the NO_PARENT entry.
		parentStyleSelector.setSelection(new StructuredSelection(model
				.getParent() == null ? Style.NO_PARENT : model.getParent()));

		parentStyleViewer.getCombo().setEnabled(
				!(model instanceof ConditionalStyle) && collection.size() > 0);

		// The template combo always starts with the STRINGS[71] entry, which is also shown for a
		// style without a template.
		parentStyleCombo.removeAll();
		parentStyleCombo.add(STRINGS[71]);

		// refresh style template combo
		Iterator iterator = SharedUtils.collectStyles(report).iterator();
		// Only named templates are listed. setData stores each one under its displayed text, so
		// the chosen text can be mapped back to its template.
		while (iterator.hasNext()) {
			StyleTemplate m = (StyleTemplate) iterator.next();
			if (m.isNamed()) {
				String dname = m.getName().getValue().replace("", "");
				parentStyleCombo.add(dname);
				parentStyleCombo.setData(dname, m);
			}
		}

		parentStyleCombo.setEnabled(!(model instanceof ConditionalStyle));

		parentStyleCombo.setText(model.hasTemplate() ? model.getTemplate()
				.getName().getValue().replace("", "") : STRINGS[71]);

		// borderResetItem belongs to the background color row in createBackgroundTab, so it
		// follows the background color's default flag.
		backgroundButton.setImage(ColorUtil.createSwatch(backgroundButton
				.getDisplay(), (Integer) model.getBackgroundColor().getValue()));

		borderResetItem.setEnabled(!model.getBackgroundColor().isDefault());

		foregroundButton.setImage(ColorUtil.createSwatch(foregroundButton
				.getDisplay(), (Integer) model.getForegroundColor().getValue()));

		foregroundResetItem.setEnabled(!model.getForegroundColor().isDefault());

		// fontSelector holds the background mode viewer, so this sets the background mode combo.
		fontSelector.setSelection(new StructuredSelection(model
				.getBackgroundMode().getValue()));

		backgroundResetItem.setEnabled(!model.getBackgroundMode().isDefault());

		// The markup reset item is enabled when the style's markup differs from TextMarkup's
		// default value.
		resetMarkupItem.setEnabled(!TextMarkup.getDefaultValue().equals(
				model.getTextMarkup()));

		// A null format pattern shows empty text and leaves the clear item disabled.
		formatText.setText(model.getFormatPattern() != null ? model
				.getFormatPattern() : "");

		clearPatternItem.setEnabled(model.getFormatPattern() != null);

		// The bold toggle shows unchecked when getBold returns null. The italic, underline, strike
		// and format checks below do the same.
		boldItem.setSelection(model.getBold() == null ? false : model.getBold()
				.getValue().booleanValue());

		fontResetItem.setEnabled(!model.getBold().isDefault());

		italicItem.setSelection(model.getItalic() == null ? new Boolean(false)
				: model.getItalic().getValue());

		italicResetItem.setEnabled(!model.getItalic().isDefault());

		underlineItem.setSelection(model.getUnderline() == null ? new Boolean(
				false) : model.getUnderline().getValue());

		underlineResetItem.setEnabled(!model.getUnderline().isDefault());

		strikeItem.setSelection(model.getStrike() == null ? new Boolean(false)
				: model.getStrike().getValue());

		strikeResetItem.setEnabled(!model.getStrike().isDefault());

		formatCheck.setSelection(model.getFormatEnabled() == null ? new Boolean(
				false) : model.getFormatEnabled().getValue());

		clearFormatItem.setEnabled(!model.getFormatEnabled().isDefault());

		// The border color swatch and line-width text are filled from the style's border. Their
		// reset items follow each value's default flag.
		imageButton.setImage(ColorUtil.createSwatch(imageButton.getDisplay(),
				(Integer) model.getBorder().getColor().getValue()));

		imageResetItem.setEnabled(!model.getBorder().getColor().isDefault());

		borderText.setText(model.getBorder().getLineWidth() == null ? "" : String
				.valueOf(model.getBorder().getLineWidth().getValue()));

		boxResetItem.setEnabled(!model.getBorder().getLineWidth().isDefault());

		// Listeners are attached only after every widget has been filled from the new style.
		currentStyle.addListener(enumListener);
		if (currentStyle.hasTemplate()) {
			currentStyle.addListener(conditionalListener);
		}
	}

	void setElementToolsEnabled(final boolean enabled) {
		staticTextButton.setEnabled(enabled);
		rectangleButton.setEnabled(enabled);
		imageTypeButton.setEnabled(enabled);

		// When enabling, the previously chosen tool is kept. NONE or null falls back to TEXT; for
		// example, disabling then enabling again selects the text toggle. Disabling sets NONE but
		// leaves the toggles' selection as it was.
		if (enabled) {
			if (elementTool == null || elementTool.equals(ElementTool.NONE)) {
				elementTool = ElementTool.TEXT;
			}

			switch (elementTool) {
			case TEXT:
				staticTextButton.setSelection(true);
				break;
			case RECTANGLE:
				rectangleButton.setSelection(true);
				break;
			case IMAGE:
				imageTypeButton.setSelection(true);
				break;
			default:
				break;
			}
		} else {
			elementTool = ElementTool.NONE;
		}

		// Redraws in both cases, so the preview follows the current tool.
		previewCanvas.redraw();
	}

	/**
	 * Walks the parent chain from style, comparing by identity; the style itself counts as its own
	 * ancestor. With parents A then B then C, isAncestorStyle(A, C) is true and isAncestorStyle(C,
	 * A) is false. A null style gives false.
	 */
	static boolean isAncestorStyle(final Style ancestor, final Style style) {
		Style candidate = style;

		while (candidate != null) {
			if (candidate == ancestor) {
				return true;
			}
			candidate = candidate.getParent();
		}

		return false;
	}

	/**
	 * Tries STRINGS[70] followed by 1, 2, 3 and so on, and returns the first name with no entry in
	 * the report's style map. For example, if suffixes 1 and 2 are taken, suffix 3 is returned.
	 */
	final String nextStyleName() {
		final Map<?, ?> styles = this.report.getStyleMap();
		int i = 1;
		while (true) {
			if (styles.get(STRINGS[70] + i) == null) {
				return STRINGS[70] + i;
			}
			i++;
		}
	}

	private void createStyleTree(final Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		container.setLayout(layout);

		// A single StyleTreeProvider serves as both label and content provider. The whole tree is
		// expanded, and StyleSelectionListener reacts to tree selections.
		styleViewer = new TreeViewer(container, SWT.FULL_SELECTION | SWT.BORDER);

		StyleTreeProvider provider = new StyleTreeProvider(this.report);
		styleViewer.setLabelProvider(provider);
		styleViewer.setContentProvider(provider);
		styleViewer.setInput(this.report);
		styleViewer.expandAll();
		styleViewer.addSelectionChangedListener(new StyleSelectionListener(this));
		styleTree = styleViewer.getTree();
		styleTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	private void createBackgroundTab(final Composite p) {

		// Three-column grid of label, control and reset toolbar, with rows for background mode,
		// background color and foreground color.
		final Composite composite = new Composite(p, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginTop = 5;
		layout.marginLeft = 5;
		layout.numColumns = 3;

		composite.setLayout(layout);

		backgroundTab.setControl(composite);

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[3]));

		final Combo combo = new Combo(composite, SWT.READ_ONLY);
		backgroundViewer = new ComboViewer(combo);
		backgroundViewer.setContentProvider(new ArrayContentProvider());
		backgroundViewer.setLabelProvider(new LabelProvider());
		backgroundViewer.setInput(BackgroundMode.values());

		// The background mode viewer is wrapped with an EnumUpdateRunnable; selectStyle sets its
		// selection through fontSelector.
		this.fontSelector = new GuardedSelectionProvider(backgroundViewer,
				new EnumUpdateRunnable(this));

		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		// Reset items come disabled from createResetItem; each gets its listener right after.
		backgroundResetItem = createResetItem(composite);

		backgroundResetItem
				.addSelectionListener(new BackgroundModeDefaultListener(this));

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[5]));

		// Both color buttons start with an empty swatch until selectStyle paints the style's
		// colors.
		backgroundButton = new Button(composite, SWT.NONE);
		backgroundButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				false, false));
		backgroundButton.setImage(ColorUtil.createSwatch(backgroundButton
				.getDisplay(), null));
		backgroundButton
				.addSelectionListener(new ColorChooserSelectionAdapter(this));

		borderResetItem = createResetItem(composite);

		borderResetItem.addSelectionListener(new ResetValueSelectionListener(
				this));

		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[4]));

		foregroundButton = new Button(composite, SWT.NONE);
		foregroundButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				false, false));
		foregroundButton.setImage(ColorUtil.createSwatch(foregroundButton
				.getDisplay(), null));

		foregroundButton.addSelectionListener(new ColorPickerListener(this));

		foregroundResetItem = createResetItem(composite);

		// Two empty labels close the grid.
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		foregroundResetItem
				.addSelectionListener(new BackgroundColorResetListener(this));
	}

	private void createBoxTab(final TabFolder parent) {

		// Five-column grid. A header row (one empty cell and four column titles) is followed by
		// five rows, each a label plus float, line-style, color and integer cells. That is 5 + 5 ×
		// 5 = 30 cells before the final filler label.
		boxTab = new TabItem(parent, SWT.NONE);

		boxTab.setText(Messages.getMessage(STRINGS[41]));

		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout_1 = new GridLayout();
		layout_1.marginTop = 5;
		layout_1.marginLeft = 5;
		layout_1.horizontalSpacing = 0;
		layout_1.numColumns = 5;
		composite.setLayout(layout_1);

		boxTab.setControl(composite);

		new Label(composite, SWT.NONE).setText("");
		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[37]));
		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[33]));
		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[34]));
		new Label(composite, SWT.NONE).setText(Messages.getMessage(STRINGS[39]));

		// The first data row uses this label. Each of the five rows calls the four field helpers
		// with its own holder.
		Label allLabel = new Label(composite, SWT.NONE);
		allLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,
				1, 1));
		allLabel.setText(Messages.getMessage(STRINGS[36]));

		// one row per side: width, line style, color, padding
		createFloatField(composite, new QuadrantNumberAccessor(this));
		createLineStyleField(composite, new RotationLineStyleBinding(this));
		createColorField(composite, new BoxLineColorAccessor(this));
		createIntegerField(composite, new BoxPaddingAccessor(this));

		Label topTab = new Label(composite, SWT.NONE);
		topTab.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1,
				1));
		topTab.setText(STRINGS[38]);

		createFloatField(composite, new TopLineWidthAccessor(this));
		createLineStyleField(composite, new TopLineStyleAccessor(this));
		createColorField(composite, new TopLineColorAccessor(this));
		createIntegerField(composite, new TopPaddingAccessor(this));

		Label leftTab = new Label(composite, SWT.NONE);
		leftTab.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1,
				1));
		leftTab.setText(STRINGS[40]);

		createFloatField(composite, new FloatValueAccessor(this));
		createLineStyleField(composite, new LeftLineStyleAccessor(this));
		createColorField(composite, new NumberValueAccessor(this));
		createIntegerField(composite, new LeftPaddingAccessor(this));

		Label rightTab = new Label(composite, SWT.NONE);
		rightTab.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,
				1, 1));
		rightTab.setText(STRINGS[35]);

		createFloatField(composite, new RightLineWidthAccessor(this));
		createLineStyleField(composite, new LineStyleAccessor(this));
		createColorField(composite, new NumberValueAdapter(this));
		createIntegerField(composite, new RightPaddingAccessor(this));

		Label bottomTab = new Label(composite, SWT.NONE);
		bottomTab.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,
				1, 1));
		bottomTab.setText(STRINGS[32]);

		createFloatField(composite, new BottomLineWidthAccessor(this));
		createLineStyleField(composite, new LineStyleValueAccessor(this));
		createColorField(composite, new IntegerValueAccessor(this));
		createIntegerField(composite, new BottomPaddingAccessor(this));

		new Label(composite, SWT.NONE);
	}

	/**
	 * Makes a disabled reset item with the shared tooltip and default icon in its own toolbar. The
	 * caller adds the listener, and selectStyle enables the item.
	 */
	private ToolItem createResetItem(final Composite composite) {
		final ToolBar bar = new ToolBar(composite, SWT.NONE);
		final ToolItem item = new ToolItem(bar, SWT.PUSH);
		item.setEnabled(false);
		item.setToolTipText(Messages.getMessage(STRINGS[10]));
		item.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));
		return item;
	}

	@Override
	public boolean close() {
		// enumListener is detached before the dialog closes, so the style no longer notifies this
		// dialog.
		if (this.currentStyle != null) {
			this.currentStyle.removeListener(enumListener);
		}
		return super.close();
	}

}
