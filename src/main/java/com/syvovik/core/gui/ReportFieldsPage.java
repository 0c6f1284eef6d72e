/*
 * Builds a wizard page that edits a CrosstabCellModel created in its constructor. The page has a
 * data set combo and field table, option checkboxes, and a border and colour panel. createControl
 * builds every widget, then binds the table to the model and copies model state into the controls.
 * Listeners are attached last, so this setup does not trigger them. Choosing a data set fills the
 * model with one cell per field through loadDataSetFields. Table selection drives button
 * enablement through updateFieldButtons. The listener classes receive the page itself and reach
 * these package-private widget fields directly.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.ResourceKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.LineStyle;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ReportFieldsPage extends WizardPage {

	// Models
	CrosstabCellModel model;
	/**
	 * Constructed over the same model instance, so both objects see the same cell and style state.
	 */
	FigurePainter controller;
	

	// Data Set Group
	private Group dataSetGroup;
		Combo dataSetCombo;
	
		/**
		 * Its input is the model, and every row is a WizardFieldCell added by loadDataSetFields.
		 */
		TableViewer fieldViewer;
	
		private TableViewerColumn nameColumn;
		private TableViewerColumn valueColumn;
		
		/**
		 * All four buttons share one ToolbarSelectionAdapter, and updateFieldButtons sets their
		 * enablement from the table selection.
		 */
		Button addFieldButton;
		Button removeFieldButton;
		Button moveUpButton;
		Button moveDownButton;
		
	
	// Options Group
	private Group optionsGroup;
		/**
		 * These five checkboxes share a single BorderOptionSelectionListener and are initialised
		 * from model flags in refreshSelections.
		 */
		Button autoSizeButton;
		Button wrapTextButton;
		Button keepAspectButton;
		Button visibleButton;
		Button customTextButton;
		Text customTextField;
	
	
	// Border Group
	private Group borderGroup;
		/**
		 * Redrawn by a BorderPreviewPaintListener that holds this page.
		 */
		Canvas borderPreview;		
		/**
		 * Six toggle buttons share one BorderSelectionListener. allBordersButton starts pressed.
		 */
		Button noBorderButton;
		Button allBordersButton;
		Button outlineBorderButton;
		Button insideBorderButton;
		Button horizontalBorderButton;
		Button verticalBorderButton;

		/**
		 * Each colour button opens its own chooser listener and is paired with the tool item of
		 * the same colour declared below, which has its own clearing listener.
		 */
		Button shadowColorButton;
		Button textColorButton;
		Button lineColorButton;
		Button backgroundColorButton;
		
		Combo lineStyleCombo;
		Spinner lineWidthSpinner;
		
	// Tool Items
	ToolItem shadowColorToolItem;
	ToolItem textColorToolItem;
	ToolItem lineColorToolItem;
	ToolItem backgroundColorToolItem;
	

	
	
	/**
	 * strings[2] becomes the page name passed to WizardPage. The model must exist before
	 * createControl, because setupTableViewer and refreshSelections read it.
	 */
	public ReportFieldsPage() {
		super(strings[2]);
		setTitle(strings[1]);
		setDescription(strings[3]);
	
		
		model = new CrosstabCellModel();
		controller = new FigurePainter(model);
		
	}


	/**
	 * Order matters. The three create methods assign every widget field that the later steps
	 * dereference. Listeners go on last, so the setText and setValues calls in populateLineStyles
	 * do not fire the modify listeners. The container has two columns: options and data set groups
	 * share the first row, and the border group spans both columns below.
	 */
	@Override
	public void createControl(Composite parent) {
		
		Composite pageContainer = new  Composite(parent, SWT.NONE);
		pageContainer.setLayout(new GridLayout(2,false));
		setControl(pageContainer);
		
		createOptionsGroup(pageContainer);
		createDataSetGroup(pageContainer);
		createBorderGroup(pageContainer);

		
		
		setupTableViewer();
		
		
		refreshSelections();
		
		populateLineStyles();
		
		addListeners();
		
		
		
	}
	
	
	
	/**
	 * Copies five model flags into the checkboxes, one each. customTextField is editable only
	 * while the model reports highlighted, matching customTextButton.
	 */
	private void refreshSelections() {
		
		autoSizeButton.setSelection(model.isTopBorderVisible());
		visibleButton.setSelection(model.isBottomBorderVisible());
		wrapTextButton.setSelection(model.isLeftBorderVisible());
		keepAspectButton.setSelection(model.isRightBorderVisible());
		customTextButton.setSelection(model.isHighlighted());
		customTextField.setEnabled(model.isHighlighted());
		
	}


	/**
	 * A single TreeTableLabelProvider serves as both content and label provider. Only nameColumn
	 * gets editing support (column index 0), so the value column is display-only.
	 */
	private void setupTableViewer() {
		
		
		// Passing null leaves the combo with no chosen name, so no data set fields are loaded at
		// startup.
		populateDataSets(null);
		
		final TreeTableLabelProvider tableLabelProvider = new TreeTableLabelProvider();
		
		fieldViewer.setContentProvider(tableLabelProvider);
		fieldViewer.setLabelProvider(tableLabelProvider);
				
		fieldViewer.setInput(model);
				
		nameColumn.setEditingSupport(new ColumnEditingSupport(fieldViewer,0));
		
        
		// 58 is 2+8+16+32. In JFace's ColumnViewerEditor those bits are horizontal tabbing,
		// cycling within a row, vertical tabbing and keyboard activation.
		final DoubleClickActivationStrategy activationStrategy = new DoubleClickActivationStrategy(this, fieldViewer);
        // tabbing and keyboard activation flags of ColumnViewerEditor
        final int feature = 58;
        					
        
        // A null focus cell manager is passed, so editing is activated only through the strategy
        // and the feature bits.
        TableViewerEditor.create(fieldViewer, null, activationStrategy, feature);
        
	}


	/**
	 * Rebuilds the combo from the registry each time, so a repeated call leaves no duplicate
	 * entries.
	 */
	private void populateDataSets(final String selectedDataSetName) {
		
		dataSetCombo.removeAll();
		
		final List<IDataSet> dataSetList = ColorUtil.getDataSetRegistry().getDataSets();
		for (IDataSet ds:dataSetList)
			dataSetCombo.add(ds.getName());
		
		// With null, only the list is replaced and no text is set.
		if (selectedDataSetName != null)	
			dataSetCombo.setText(selectedDataSetName);
		
		// With an empty registry the combo is disabled, so no data set can be picked and no fields
		// load.
		dataSetCombo.setEnabled(!dataSetList.isEmpty());	
	}
	
	
	
	/**
	 * Adds the LineStyle constants in declaration order and shows the model's current style.
	 * setValues means selection 1, minimum 1, maximum 10, no decimal digits, step 1 and page step
	 * 1, so widths range from 1 to 10. The programmatic setSelection on allBordersButton raises no
	 * selection event.
	 */
	private void populateLineStyles() {
		
		for (LineStyle lineStyle:LineStyle.values())
			lineStyleCombo.add(lineStyle.name());
		
		lineStyleCombo.setText(model.getLineStyle().name());
		lineWidthSpinner.setValues(1, 1, 10, 0, 1, 1);
		
		textColorToolItem.setEnabled(false);
		lineColorToolItem.setEnabled(false);
		shadowColorToolItem.setEnabled(false);
		
		allBordersButton.setSelection(true);
		
	}
	
	
	/**
	 * Attaches every listener at the end of createControl, after all widgets exist and hold their
	 * initial values.
	 */
	private void addListeners() {
		
		addOptionListeners();
		addDataSetListeners();
		addStyleListeners();
		
	}


	private void addDataSetListeners() {

		// The combo is read-only, so this fires when a listed data set name is chosen.
		dataSetCombo.addModifyListener(new DescriptionTextListener(this));
		fieldViewer.addSelectionChangedListener(new SelectionRefreshListener(this));
		
		ToolbarSelectionAdapter toolbarSelectionAdapter = new ToolbarSelectionAdapter(this);
		addFieldButton.addSelectionListener(toolbarSelectionAdapter);
		removeFieldButton.addSelectionListener(toolbarSelectionAdapter);
		moveUpButton.addSelectionListener(toolbarSelectionAdapter);
		moveDownButton.addSelectionListener(toolbarSelectionAdapter);
		
	}


	/**
	 * Looks the name up in the registry. An unknown name returns without touching the model or
	 * table. Otherwise it sets the data set, drops the old cells, and adds one WizardFieldCell per
	 * field with the field name as both arguments. For fields a and b that gives cells (a, a) and
	 * (b, b). The closing empty selection notifies the viewer's selection listeners that nothing
	 * is selected.
	 */
	protected void loadDataSetFields(final String dataSetName) {
		
		IDataSet ds = ColorUtil.getDataSetRegistry().getDataSet(dataSetName);
		if (ds == null) return;

		model.setDataSet(ds);
		
		final Collection<IReportField> fields = ds.getFieldSource().getFields();
		model.getCells().clear();
		
		for (IReportField field:fields)
			model.addCell(new WizardFieldCell(field.getName(), field.getName()));
		
		fieldViewer.refresh();
		
		fieldViewer.setSelection(new StructuredSelection());
		
	}


	/**
	 * With nothing selected, remove, up and down are disabled. Otherwise all three are enabled
	 * first, then up and down are overwritten by the model's canMoveCellLeft and canMoveCellRight
	 * for the selected cell. If the first cell is selected and canMoveCellLeft is false, only the
	 * up button ends disabled.
	 */
	final void updateFieldButtons() {
		
		final IStructuredSelection selection = (IStructuredSelection) fieldViewer.getSelection();
		removeFieldButton.setEnabled(!selection.isEmpty());
		moveUpButton.setEnabled(!selection.isEmpty());
		moveDownButton.setEnabled(!selection.isEmpty());
		
		if (!selection.isEmpty()) {
			// The cast relies on every table element being a WizardFieldCell. The table lacks
			// SWT.MULTI, so the first element is the only one.
			final WizardFieldCell cell = (WizardFieldCell) selection.getFirstElement();
			moveUpButton.setEnabled(model.canMoveCellLeft(cell));
			moveDownButton.setEnabled(model.canMoveCellRight(cell));
		}
		
	}


	/**
	 * Each colour button and tool item gets a fresh listener holding this page. The six border
	 * toggles share a single instance.
	 */
	private void addStyleListeners() {
		
		backgroundColorButton.addSelectionListener(new ColorButtonSelectionAdapter(this));
		backgroundColorToolItem.addSelectionListener(new ClearImageListener(this));
		
		lineColorButton.addSelectionListener(new LineColorChooserAdapter(this));
		lineColorToolItem.addSelectionListener(new ClearImageSelectionListener(this));
		
		shadowColorButton.addSelectionListener(new ColorChooserListener(this));
		shadowColorToolItem.addSelectionListener(new ClearShadowColorAdapter(this));
		
		textColorButton.addSelectionListener(new TextColorChooserListener(this));
		textColorToolItem.addSelectionListener(new ClearImageSelectionAdapter(this));
		
		
		borderPreview.addPaintListener(new BorderPreviewPaintListener(this));
		

		
		BorderSelectionListener borderSelectionListener = new BorderSelectionListener(this);
		noBorderButton.addSelectionListener(borderSelectionListener);
		allBordersButton.addSelectionListener(borderSelectionListener);
		outlineBorderButton.addSelectionListener(borderSelectionListener);
		insideBorderButton.addSelectionListener(borderSelectionListener);
		horizontalBorderButton.addSelectionListener(borderSelectionListener);
		verticalBorderButton.addSelectionListener(borderSelectionListener);
		
		
		lineStyleCombo.addModifyListener(new LineStyleTextListener(this));
		lineWidthSpinner.addModifyListener(new LineWidthModifyListener(this));
		
	}


	private void addOptionListeners() {
		
				
		BorderOptionSelectionListener checkboxSelectionListener = new BorderOptionSelectionListener(this);
		autoSizeButton.addSelectionListener(checkboxSelectionListener);
		visibleButton.addSelectionListener(checkboxSelectionListener);
		wrapTextButton.addSelectionListener(checkboxSelectionListener);
		keepAspectButton.addSelectionListener(checkboxSelectionListener);
		customTextButton.addSelectionListener(checkboxSelectionListener);
		
		customTextField.addModifyListener(new CustomTextModifyListener(this));
		
	}


	/**
	 * Stacks the combo row above the field table in one column, and the group grabs spare space in
	 * both directions.
	 */
	private void createDataSetGroup(Composite parent) {

		dataSetGroup = new Group(parent, SWT.NONE);
		GridLayout dataSetGroupLayout = new GridLayout(1,false);
		dataSetGroup.setLayout(dataSetGroupLayout);
		dataSetGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		dataSetGroup.setText(strings[28]);

		createDataSetCombo(dataSetGroup);
		createFieldTable(dataSetGroup);
		
	}
	


	private void createDataSetCombo(Group parent) {
	
		Composite dataSetComboContainer = new Composite(parent, SWT.NONE);
		dataSetComboContainer.setLayout(new GridLayout(2,false));
		dataSetComboContainer.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false,1,1));
	
		Label label = new Label(dataSetComboContainer, SWT.NONE);
		label.setText(strings[0]);
		
		// READ_ONLY restricts the user to the registry names added by populateDataSets.
		dataSetCombo = new Combo(dataSetComboContainer, SWT.READ_ONLY);
		GridData gd_combo = new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1);
		gd_combo.widthHint = 200;
		dataSetCombo.setLayoutData(gd_combo);
	
	
	}


	private void createFieldTable(Group parent) {

		// Zero margins and spacing put the table flush against the button column on its right.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl_composite = new GridLayout(2,false);
		gl_composite.verticalSpacing=0;
		gl_composite.marginWidth=0;
		gl_composite.marginHeight=0;
		gl_composite.horizontalSpacing=0;
		composite.setLayout(gl_composite);
		composite.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true, 1, 1));

		
		// FULL_SELECTION without SWT.MULTI lets only one row be selected at a time.
		fieldViewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION);
		
		final Table table = fieldViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		GridData gd_table = new GridData(SWT.FILL,SWT.FILL,true,true,1,1);
		// The table gets a 55 pixel height hint and can still grow, because it grabs vertical
		// space.
		gd_table.heightHint = 55;
		table.setLayoutData(gd_table);
		

		nameColumn = new TableViewerColumn(fieldViewer, SWT.NONE);
		nameColumn.getColumn().setAlignment(SWT.CENTER);
		nameColumn.getColumn().setWidth(200);
		nameColumn.getColumn().setText(strings[14]);


		valueColumn = new TableViewerColumn(fieldViewer, SWT.NONE);
		valueColumn.getColumn().setWidth(200);
		valueColumn.getColumn().setText(strings[15]);
		
		Composite buttonContainer = new Composite(composite, SWT.NONE);
		GridLayout buttonContainerLayout = new GridLayout(1,false);
		buttonContainerLayout.marginHeight=0;
		buttonContainer.setLayout(buttonContainerLayout);
		buttonContainer.setLayoutData(new GridData(SWT.LEFT,SWT.TOP,false,true,1,1));
		
		addFieldButton = new Button(buttonContainer, SWT.NONE);
		addFieldButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,1,1));
		addFieldButton.setText(strings[13]);

		removeFieldButton = new Button(buttonContainer, SWT.NONE);
		removeFieldButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,1,1));
		removeFieldButton.setText(strings[10]);

		moveUpButton = new Button(buttonContainer, SWT.NONE);
		moveUpButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,1,1));
		moveUpButton.setText(strings[12]);

		moveDownButton = new Button(buttonContainer, SWT.NONE);
		moveDownButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,1,1));
		moveDownButton.setText(strings[11]);

	}


	/**
	 * One column of checkboxes sits at the left of the first row without grabbing width. An empty
	 * label separates the four plain options from the custom text checkbox and its field.
	 */
	private void createOptionsGroup(final Composite parent) {
		
		optionsGroup = new Group(parent, SWT.NONE);
		optionsGroup.setLayoutData(new GridData(SWT.LEFT,SWT.FILL,false,false,1,1));
		GridLayout optionsGroupLayout = new GridLayout(1,false);
		optionsGroup.setLayout(optionsGroupLayout);
		optionsGroup.setText(strings[5]);

		autoSizeButton = new Button(optionsGroup, SWT.CHECK);
		autoSizeButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		autoSizeButton.setText(strings[9]);
		
		wrapTextButton = new Button(optionsGroup, SWT.CHECK);
		wrapTextButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		wrapTextButton.setText(strings[6]);
		
		keepAspectButton = new Button(optionsGroup, SWT.CHECK);
		keepAspectButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		keepAspectButton.setText(strings[8]);
		
		visibleButton = new Button(optionsGroup, SWT.CHECK);
		visibleButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1));
		visibleButton.setText(strings[4]);
		
		
		// An empty label fills one cell as a vertical spacer.
		new Label(optionsGroup,SWT.NONE);
		
		
		customTextButton = new Button(optionsGroup, SWT.CHECK);
		customTextButton.setText(strings[7]);
		
		customTextField = new Text(optionsGroup, SWT.BORDER);
		GridData gd_customTextField = new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1);
		gd_customTextField.widthHint = 200;
		customTextField.setLayoutData(gd_customTextField);
		
		
	}



	/**
	 * The group spans both columns of the page. A preview canvas sits on top, and a composite
	 * below holds the line option group beside the colour group.
	 */
	private void createBorderGroup(final Composite parent) {
		
		borderGroup = new Group(parent, SWT.NONE);
		GridLayout borderGroupLayout = new GridLayout(2,false);
		borderGroup.setLayout(borderGroupLayout);
		borderGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false,2,1));
		borderGroup.setText(strings[27]);
		

		borderPreview = new Canvas(borderGroup, SWT.BORDER);
		borderPreview.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_canvas = new GridData(SWT.FILL,SWT.FILL,true,true,2,1);
		gd_canvas.heightHint = 170;
		borderPreview.setLayoutData(gd_canvas);
		// Gives an initial size only. The grid layout later resizes the canvas from its GridData.
		borderPreview.setSize(700, 170);
		
		Composite composite = new Composite(borderGroup, SWT.NONE);
		composite.setLayout(new GridLayout(2,false));
		composite.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,2,1));
		
		Group optionGroup = new Group(composite,SWT.NONE);
		optionGroup.setLayoutData(new GridData(SWT.LEFT,SWT.FILL,false,true,1,1));
		optionGroup.setText(strings[16]);
		// Twelve columns keep everything on one row. That is six toggles, a spacer, a label, the
		// style combo, a spacer, a label and the spinner: 6+1+2+1+2 = 12.
		optionGroup.setLayout(new GridLayout(12,false));
				
		noBorderButton = new Button(optionGroup, SWT.TOGGLE);
		noBorderButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_NONE.name()));
		
		allBordersButton = new Button(optionGroup, SWT.TOGGLE);
		allBordersButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_ALL.name()));
	
		outlineBorderButton = new Button(optionGroup, SWT.TOGGLE);
		outlineBorderButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_OUTLINE.name()));
		
		insideBorderButton = new Button(optionGroup, SWT.TOGGLE);
		insideBorderButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_INSIDE.name()));
		
		horizontalBorderButton = new Button(optionGroup, SWT.TOGGLE);
		horizontalBorderButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_HORIZONTAL.name()));
		
		verticalBorderButton = new Button(optionGroup, SWT.TOGGLE);
		verticalBorderButton.setImage(ReportingCorePlugin.getImage(ResourceKey.BORDER_VERTICAL.name()));


		new Label(optionGroup, SWT.NONE);


		Label label = new Label(optionGroup, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false,1,1));
		label.setText(strings[22]);
		
		lineStyleCombo = new Combo(optionGroup, SWT.READ_ONLY);
		lineStyleCombo.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false,false,1,1));
		

		new Label(optionGroup, SWT.NONE);

		
		Label label2 = new Label(optionGroup, SWT.NONE);
		label2.setText(strings[17]);
		
		
		// READ_ONLY blocks typing, so the width changes only by the arrows, within the range set
		// in populateLineStyles.
		lineWidthSpinner = new Spinner(optionGroup,SWT.BORDER | SWT.READ_ONLY);
		lineWidthSpinner.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		

		
		Group colorGroup = new Group(composite, SWT.NONE);
		colorGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		colorGroup.setText(strings[21]);
		// Twelve columns fit four colours of three widgets each (label, button, tool bar), so all
		// sit on one row.
		colorGroup.setLayout(new GridLayout(12,false));
		
		
		Label shadowLabel = new Label(colorGroup, SWT.NONE);
		shadowLabel.setText(strings[26]);
		
		shadowColorButton = new Button(colorGroup,SWT.NONE);
		shadowColorButton.setToolTipText(strings[19]);
		shadowColorButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		// Each colour button starts with an image that ColorUtil builds when passed a null colour.
		shadowColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(),null));

		ToolBar toolBar6 = new ToolBar(colorGroup, SWT.FLAT | SWT.RIGHT);
		shadowColorToolItem = new ToolItem(toolBar6, SWT.NONE);
		shadowColorToolItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));

		
		Label textLabel = new Label(colorGroup, SWT.NONE);
		textLabel.setText(strings[23]);

		textColorButton = new Button(colorGroup,SWT.NONE);
		textColorButton.setToolTipText(strings[20]);
		textColorButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		textColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(),null));
		
		
		ToolBar toolBar4 = new ToolBar(colorGroup, SWT.FLAT | SWT.RIGHT);
		textColorToolItem = new ToolItem(toolBar4, SWT.NONE);
		textColorToolItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));
	

		Label backgroundLabel = new Label(colorGroup, SWT.NONE);
		backgroundLabel.setText(strings[18]);
	
		backgroundColorButton = new Button(colorGroup,SWT.NONE);
		backgroundColorButton.setToolTipText(strings[24]);
		backgroundColorButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		backgroundColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(),null));
	
		
		ToolBar toolBar1 = new ToolBar(colorGroup, SWT.FLAT | SWT.RIGHT);
		backgroundColorToolItem = new ToolItem(toolBar1, SWT.NONE);
		backgroundColorToolItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));
		
		
		Label lineLabel = new Label(colorGroup, SWT.NONE);
		// strings[16] also titles the line option group above, so both show the same text.
		lineLabel.setText(strings[16]);
	
		lineColorButton = new Button(colorGroup,SWT.NONE);
		lineColorButton.setToolTipText(strings[25]);
		lineColorButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		lineColorButton.setImage(ColorUtil.createColorImage(Display.getDefault(),null));

		
		ToolBar toolBar3 = new ToolBar(colorGroup, SWT.FLAT | SWT.RIGHT);
		lineColorToolItem = new ToolItem(toolBar3, SWT.NONE);
		lineColorToolItem.setImage(ReportingCorePlugin.getImage(ImageKey.DEFAULT.name()));
		
		
	}



	/**
	 * Gives the wizard and the listeners the model this page edits.
	 */
	public CrosstabCellModel getModel() {
		return model;
	}
	
	
	
	
	// Strings
	
	
	private static final String[] strings = new String[29];
	
	static {
		
		
		// The static initializer fills all 29 slots at class initialisation, before any
		// constructor runs, so the constructor's reads of indices 1 to 3 see set values.
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[10] = decode("");
		strings[11] = decode("");
		strings[12] = decode("");
		strings[13] = decode("");
		strings[14] = decode("");
		strings[15] = decode("");
		strings[16] = decode("");
		strings[17] = decode("");
		strings[18] = decode("");
		strings[19] = decode("");
		strings[20] = decode("");
		strings[21] = decode("");
		strings[22] = decode("");
		strings[23] = decode("");
		strings[24] = decode("");
		strings[25] = decode("");
		strings[26] = decode("");
		strings[27] = decode("");
		strings[28] = decode("");

		
	}
	
	
	// XORs each character with a key chosen by its position modulo 5
	private static String decode(final String encoded) {
		
		// toCharArray returns a copy, so the argument string is not changed.
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five positions. Index 7 gives 7 % 5 = 2, so key 60, and index
			// 10 restarts at 122.
			switch (index % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 4;
					break;
			}
			// Every key is below 128, so only the low seven bits change. Applying the same keys
			// again restores the input.
			chars[index] = (char) (chars[index] ^ key);
		}
		// intern makes equal results share one String instance.
		return new String(chars).intern();
		
	}
	
	
	
	
	
	
}
