/*
 * Edits a report template on three tabs: a GEF canvas with palette, rulers and zoom, a read-only
 * highlighted JRXML view, and a preview. init turns the editor input into a ReportInput and takes
 * its template; every later step reads that template, so init must run before createPartControl.
 * createPartControl builds the tabs and registers the template and font listeners, and init
 * registers the part listener. releaseResources removes these listeners and disposes the preview
 * and colors. The dirty state combines the command stack with the template's own flag, and saving
 * goes through the ReportInput, after which the command stack's save location is moved.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.IconKind;
import com.syvovik.core.ReportConverter;
import com.syvovik.core.gui.BandRulerGroup;
import com.syvovik.core.gui.BarcodeToolEntry;
import com.syvovik.core.gui.ChartToolEntry;
import com.syvovik.core.gui.CreationToolEntry;
import com.syvovik.core.gui.LabelAndFieldToolEntry;
import com.syvovik.core.gui.ReportElementToolEntry;
import com.syvovik.core.gui.CrosstabToolEntry;
import com.syvovik.core.gui.EditPartHandler;
import com.syvovik.core.gui.ElementToolEntry;
import com.syvovik.core.gui.GuideMoveCommandFactory;
import com.syvovik.core.gui.MarqueeToolEntry;
import com.syvovik.core.gui.ExpressionDropTargetListener;
import com.syvovik.core.gui.ReportEditPartFactory;
import com.syvovik.core.gui.ReportElementCreationFactory;
import com.syvovik.core.gui.ReportGraphicalViewer;
import com.syvovik.core.gui.RulerViewerComposite;
import com.syvovik.core.gui.SelectToolEntry;
import com.syvovik.core.gui.SubreportToolEntry;
import com.syvovik.core.gui.TableToolEntry;
import com.syvovik.core.gui.action.ValidateTemplateAction;
import com.syvovik.core.gui.eclipse.editor.AbstractPaletteEditor;
import com.syvovik.core.gui.eclipse.editor.AddColumnGroupAction;
import com.syvovik.core.gui.eclipse.editor.AddRowGroupAction;
import com.syvovik.core.gui.eclipse.editor.AlignBottomAction;
import com.syvovik.core.gui.eclipse.editor.AlignHCenterAction;
import com.syvovik.core.gui.eclipse.editor.AlignVCenterAction;
import com.syvovik.core.gui.eclipse.editor.AlignGroupRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.AlignToPrimaryAction;
import com.syvovik.core.gui.eclipse.editor.ColorManager;
import com.syvovik.core.gui.eclipse.editor.CopyElementAction;
import com.syvovik.core.gui.eclipse.editor.CutAction;
import com.syvovik.core.gui.eclipse.editor.DelimitedTextScanner;
import com.syvovik.core.gui.eclipse.editor.DoubleClickSelector;
import com.syvovik.core.gui.eclipse.editor.EditorPalettePage;
import com.syvovik.core.gui.eclipse.editor.GroupElementAction;
import com.syvovik.core.gui.eclipse.editor.GuideRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.HideGroupTotalAction;
import com.syvovik.core.gui.eclipse.editor.MeasurementUnitAction;
import com.syvovik.core.gui.eclipse.editor.MoveBackwardAction;
import com.syvovik.core.gui.eclipse.editor.MoveForwardAction;
import com.syvovik.core.gui.eclipse.editor.MoveGroupTotalToEndAction;
import com.syvovik.core.gui.eclipse.editor.PasteAction;
import com.syvovik.core.gui.eclipse.editor.PropertyValueHolder;
import com.syvovik.core.gui.eclipse.editor.RemoveColumnAction;
import com.syvovik.core.gui.eclipse.editor.ReportOutlinePage;
import com.syvovik.core.gui.eclipse.editor.ReportPartitionScanner;
import com.syvovik.core.gui.eclipse.editor.RestoreCellAction;
import com.syvovik.core.gui.eclipse.editor.RulerRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.SelectionOrderRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.SelectionActionUpdater;
import com.syvovik.core.gui.eclipse.editor.ShiftColumnLeftAction;
import com.syvovik.core.gui.eclipse.editor.ShowGroupTotalAction;
import com.syvovik.core.gui.eclipse.editor.NewDataSetAction;
import com.syvovik.core.gui.eclipse.editor.StylesAction;
import com.syvovik.core.gui.eclipse.editor.TextAlignRetargetFactory;
import com.syvovik.core.gui.eclipse.editor.UngroupElementsAction;
import com.syvovik.core.gui.eclipse.view.PageAdapterType;
import com.syvovik.core.gui.eclipse.view.properties.ElementPropertiesPage;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.wizard.UniversalReportWizard;
import com.syvovik.core.shared.ui.ReportInput;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.rulers.HorizontalRuler;
import com.syvovik.model.structure.rulers.VerticalRuler;

import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.actions.MatchHeightAction;
import org.eclipse.gef.ui.actions.MatchWidthAction;
import org.eclipse.gef.ui.actions.ToggleGridAction;
import org.eclipse.gef.ui.actions.ToggleRulerVisibilityAction;
import org.eclipse.gef.ui.actions.ToggleSnapToGeometryAction;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * The report editor: a JRXML report in three pages, the design canvas (GEF, with palette, rulers and zoom), the
 * JRXML source and the preview of the filled report. It loads and saves through its {@link ReportInput}.
 */
public class SyvoVikReportEditor extends AbstractPaletteEditor {

	/** Lets the page switch fall through its cases when set (0: each page on its own). */
	static int debugMode;

	final ReportingCorePlugin uiPlugin = ReportingCorePlugin.getDefault();

	/** The store of the workbench's font settings, which holds the text font of the source page. */
	final IPreferenceStore preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.ui.workbench");

	/**
	 * Added to the workbench page in init and removed in releaseResources.
	 */
	final IPartListener2 partListener = new ReportEditorPartListener(this);

	/** The pages: 0 design, 1 source, 2 preview. */
	CTabFolder pageList;

	/** The text of the source page. */
	StyledText textArea;

	/** The preview page. */
	ReportPreview viewer;

	/**
	 * Added to the template at the end of createPartControl and removed in releaseResources.
	 */
	private final TemplateRefreshListener templateListener = new TemplateRefreshListener(
			this);

	/**
	 * Follows the workbench font preferences; registered in createPartControl and removed in
	 * releaseResources.
	 */
	private final TextFontChangeListener fontListener = new TextFontChangeListener(this);

	/**
	 * Set by init from the ReportInput. It is null before init, which is why isDirty and
	 * releaseResources test it.
	 */
	private ReportTemplate template;

	/**
	 * Holds the canvas and its rulers; created in createGraphicalViewer and returned by
	 * getGraphicalControl.
	 */
	private RulerViewerComposite rulerComposite;

	/**
	 * Supplies the source page's highlighting colors; created with that page and disposed in
	 * releaseResources.
	 */
	private ColorManager colorManager;

	/**
	 * Makes releaseResources run only once, however many times it is called.
	 */
	private boolean released;

	public SyvoVikReportEditor() {
		// The edit domain exists from construction on; createPaletteProvider hands it to the
		// palette viewer provider.
		setEditDomain(new DefaultEditDomain(this));
	}

	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
		// A ReportInput is used as is; any other input goes through
		// SharedUtils.toReportEditorInput, and if that does not produce a ReportInput the editor
		// cannot open.
		final IEditorInput reportInput = input instanceof ReportInput ? input : SharedUtils.toReportEditorInput(input);
		if (!(reportInput instanceof ReportInput)) {
			throw new PartInitException(input.getName());
		}
		try {
			// EditorException from reading the template or its file is rethrown as
			// PartInitException, so the workbench reports the failure instead of opening a
			// half-built editor.
			template = ((ReportInput) reportInput).getTemplate();
			// the export page and the file dialogs start from the report's file
			template.setLocation(((ReportInput) reportInput).getFile().getPath());
		} catch (EditorException e) {
			throw new PartInitException(e.getMessage(), e);
		}
		((ReportInput) reportInput).setEditor(this);
		// The ReportInput, not the raw input, becomes the editor input, so the cast in
		// getReportInput holds.
		super.init(site, reportInput);
		setPartName(reportInput.getName());
		site.getPage().addPartListener(partListener);
	}

	@Override
	public void createPartControl(final Composite parent) {
		// The order of the createPage calls below fixes the tab indexes: 0 design, 1 source, 2
		// preview.
		pageList = new CTabFolder(parent, SWT.BOTTOM | SWT.FLAT);

		final Composite design = new Composite(pageList, SWT.NONE);
		design.setLayout(new FillLayout());
		// The palette editor builds its canvas inside the design tab's composite.
		super.createPartControl(design);
		createPage("Design", design);

		// No vertical ruler, and the text is read-only.
		final SourceViewer source = new SourceViewer(pageList, null, SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
		colorManager = new ColorManager();
		source.configure(new SourceConfiguration(colorManager));
		final IDocument document = new Document();
		// Splits the text into the DELIMITED and PREDICATE partitions, the rest staying in the
		// default content type; SourceConfiguration styles only PREDICATE.
		final FastPartitioner partitioner = new FastPartitioner(new ReportPartitionScanner(), new String[] {
				ReportPartitionScanner.DELIMITED_PARTITION, ReportPartitionScanner.PREDICATE_PARTITION });
		// The partitioner is connected and installed on the document before the viewer gets it, so
		// the viewer starts with the document already partitioned.
		partitioner.connect(document);
		document.setDocumentPartitioner(partitioner);
		source.setDocument(document);
		textArea = source.getTextWidget();
		// The initial font; fontListener follows later changes in the workbench font settings.
		textArea.setFont(JFaceResources.getTextFont());
		preferenceStore.addPropertyChangeListener(fontListener);
		createPage("Source", source.getControl());

		viewer = new ReportPreview(pageList, this);
		createPage("Preview", viewer.getControl());

		// The design tab is selected first.
		pageList.setSelection(0);
		pageList.addSelectionListener(new PageTabSelectionListener(this));
		// Registered after all three tabs exist; releaseResources unregisters it.
		template.addChangeListener(templateListener);
	}

	private void createPage(final String title, final Control control) {
		final CTabItem item = new CTabItem(pageList, SWT.NONE);
		item.setText(title);
		item.setControl(control);
	}

	@Override
	protected void createGraphicalViewer(final Composite parent) {
		rulerComposite = new RulerViewerComposite(parent, SWT.NONE);
		// The viewer's control is created inside the ruler composite, so the rulers frame the
		// canvas.
		final GraphicalViewer graphicalViewer = new ReportGraphicalViewer();
		graphicalViewer.createControl(rulerComposite);
		setGraphicalViewer(graphicalViewer);
		// Configure, hook, then initialize: initialization sets the contents, which needs the root
		// part and edit-part factory set in configuration.
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
		// The ruler composite receives its own ReportEditPartFactory instance, separate from the
		// one the viewer gets in configureGraphicalViewer.
		rulerComposite.setViewer((ScrollingGraphicalViewer) graphicalViewer, new ReportEditPartFactory());
	}

	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		final GraphicalViewer graphicalViewer = getGraphicalViewer();
		// This root part supplies the ZoomManager that the zoom actions and getAdapter use.
		final ScalableFreeformRootEditPart root = new ScalableFreeformRootEditPart();
		graphicalViewer.setRootEditPart(root);
		graphicalViewer.setEditPartFactory(new ReportEditPartFactory());
		graphicalViewer.setProperty(EditPartHandler.CLASS_NAME, new PropertyValueHolder());

		final ZoomManager zoomManager = root.getZoomManager();
		// Adds the fit-all, fit-height and fit-width choices to the zoom manager's list of levels.
		zoomManager.setZoomLevelContributions(Arrays.asList(new String[] { ZoomManager.FIT_ALL,
				ZoomManager.FIT_HEIGHT, ZoomManager.FIT_WIDTH }));
		registerAction(new ZoomInAction(zoomManager));
		registerAction(new ZoomOutAction(zoomManager));

		final ReportDocument document = template.getDocument();
		// Both rulers are built on the template's document: the horizontal one wrapped by
		// GuideMoveCommandFactory, the vertical one by BandRulerGroup.
		graphicalViewer.setProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER, new GuideMoveCommandFactory(
				new HorizontalRuler(document)));
		graphicalViewer.setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, new BandRulerGroup(new VerticalRuler(
				document)));
		graphicalViewer.setProperty(RulerProvider.PROPERTY_RULER_VISIBILITY, Boolean.TRUE);
		// Starts with rulers shown, snapping to other elements on, and the grid off and hidden;
		// the three toggle actions registered next let the user change these settings.
		graphicalViewer.setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED, Boolean.TRUE);
		graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, Boolean.FALSE);
		graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, Boolean.FALSE);
		registerAction(new ToggleRulerVisibilityAction(graphicalViewer));
		registerAction(new ToggleSnapToGeometryAction(graphicalViewer));
		registerAction(new ToggleGridAction(graphicalViewer));

		final KeyHandler shared = new KeyHandler();
		// The Delete key (SWT.DEL, character 127) runs the delete action taken from the action
		// registry.
		shared.put(KeyStroke.getPressed(SWT.DEL, 127, 0), getActionRegistry().getAction(
				ActionFactory.DELETE.getId()));
		// GraphicalViewerKeyHandler handles navigation keys and passes keys it does not handle to
		// its parent, the shared handler holding Delete.
		graphicalViewer.setKeyHandler(new GraphicalViewerKeyHandler(graphicalViewer).setParent(shared));

		final ContextMenuProvider menuProvider = new CanvasContextMenuProvider(graphicalViewer, getActionRegistry());
		graphicalViewer.setContextMenu(menuProvider);
		// Registering the menu with the site lets the workbench add contributed actions to the
		// canvas's context menu.
		getSite().registerContextMenu(menuProvider, graphicalViewer);
		// Keeps the selection actions' enablement in step with the canvas selection.
		graphicalViewer.addSelectionChangedListener(new SelectionActionUpdater(getSelectionActions(),
				getActionRegistry()));
		graphicalViewer.addDropTargetListener(new ExpressionDropTargetListener(graphicalViewer));
	}

	@Override
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// The template's document becomes the root model; the ReportEditPartFactory makes the edit
		// parts for it.
		getGraphicalViewer().setContents(template.getDocument());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void createActions() {
		super.createActions();
		final List<String> selectionActions = getSelectionActions();
		final IAction[] actions = new IAction[] { new CopyElementAction(this), new CutAction(this),
				new MatchWidthAction(this), new MatchHeightAction(this),
				new AlignToPrimaryAction(this, PositionConstants.LEFT),
				new AlignToPrimaryAction(this, PositionConstants.CENTER),
				new AlignToPrimaryAction(this, PositionConstants.RIGHT),
				new AlignToPrimaryAction(this, PositionConstants.TOP),
				new AlignToPrimaryAction(this, PositionConstants.MIDDLE),
				new AlignToPrimaryAction(this, PositionConstants.BOTTOM),
				new AlignBottomAction(this), new AlignHCenterAction(this), new AlignVCenterAction(this),
				new MoveForwardAction(this), new MoveBackwardAction(this), new GroupElementAction(this), new UngroupElementsAction(this),
				new AddColumnGroupAction(this), new AddRowGroupAction(this), new HideGroupTotalAction(this), new ShowGroupTotalAction(this),
				new MoveGroupTotalToEndAction(this), new RemoveColumnAction(this), new RestoreCellAction(this),
				new ShiftColumnLeftAction(this), new SelectionOrderRetargetFactory(this),
				new AlignGroupRetargetFactory(this), new TextAlignRetargetFactory(this), new RulerRetargetFactory(this),
				new GuideRetargetFactory(this), new PasteAction(this) };
		// Each action in the array is also listed as a selection action, so selection changes and
		// commandStackChanged re-evaluate it.
		for (IAction action : actions) {
			registerAction(action);
			selectionActions.add(action.getId());
		}
		// These actions are registered but not listed as selection actions, so
		// updateActions(getSelectionActions()) does not update them.
		registerAction(new StylesAction(this));
		registerAction(new NewDataSetAction(this));
		registerAction(new ValidateTemplateAction(this));
		for (IAction action : MeasurementUnitAction.getActions()) {
			registerAction(action);
		}
	}

	private void registerAction(final IAction action) {
		getActionRegistry().registerAction(action);
	}

	@Override
	protected PaletteRoot createPaletteRoot() {
		// A Tools group of select and marquee tools; the select tool is the default entry, so the
		// palette falls back to it after a creation tool is used.
		final PaletteRoot root = new PaletteRoot();
		final PaletteGroup tools = new PaletteGroup("Tools");
		final ToolEntry select = new SelectToolEntry();
		tools.add(select);
		tools.add(new MarqueeToolEntry());
		root.add(tools);
		root.setDefaultEntry(select);

		final BasicReportElementFactory factory = ReportingCorePlugin.getDefault().getElementFactory();
		final PaletteDrawer elements = new PaletteDrawer("Elements");
		elements.add(entry(factory, "Rectangle", "rectangle", IconKind.RECTANGLE16));
		elements.add(entry(factory, "Ellipse", "ellipse", IconKind.ELLIPSE16));
		// The line tool uses ElementToolEntry with one descriptor as both its small and large
		// icon.
		final ImageDescriptor line = ReportingCorePlugin.getImageDescriptor(IconKind.LINE16.name());
		elements.add(new ElementToolEntry(factory, line, line));
		elements.add(entry(factory, "Static text", "staticText", IconKind.STATICTEXT16));
		elements.add(entry(factory, "Text field", "textField", IconKind.TEXTFIELD16));
		elements.add(new LabelAndFieldToolEntry());
		elements.add(new CreationToolEntry());
		elements.add(entry(factory, "Frame", "frame", IconKind.FRAME16));
		elements.add(entry(factory, "Break", "break", IconKind.BREAK16));
		elements.add(new SubreportToolEntry());
		elements.add(new ChartToolEntry());
		elements.add(new CrosstabToolEntry());
		elements.add(new TableToolEntry());
		elements.add(entry(factory, "List", "list", IconKind.LIST16));
		elements.add(new BarcodeToolEntry());
		root.add(elements);
		return root;
	}

	/**
	 * Builds a creation tool for one element type: the type string goes to
	 * ReportElementCreationFactory, the label serves as both label and description, and one image
	 * serves as both small and large icon.
	 */
	private static ToolEntry entry(final BasicReportElementFactory factory, final String label, final String type,
			final IconKind icon) {
		final ImageDescriptor image = ReportingCorePlugin.getImageDescriptor(icon.name());
		return new ReportElementToolEntry(label, label, new ReportElementCreationFactory(factory, type), image, image);
	}

	@Override
	protected PaletteViewerProvider createPaletteProvider() {
		return new ReportPaletteViewerProvider(this, getEditDomain());
	}

	@Override
	protected EditorPalettePage createPalettePage() {
		return new ReportEditorPalettePage(this, this, getPaletteProvider());
	}

	@Override
	protected FlyoutPaletteComposite.FlyoutPreferences getFlyoutPreferences() {
		return new PaletteFlyoutPreferences(this);
	}

	@Override
	protected Control getGraphicalControl() {
		// Returns the ruler composite, which holds the viewer's control, rather than the viewer's
		// own control.
		return rulerComposite;
	}

	@Override
	public Object getAdapter(final Class type) {
		if (type == ReportTemplate.class) {
			return template;
		}
		// The zoom manager is offered only once the graphical viewer exists; before that the
		// request goes to the superclass.
		if (type == ZoomManager.class && getGraphicalViewer() != null) {
			return ((ScalableFreeformRootEditPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
		}
		if (type == IContentOutlinePage.class) {
			// The outline, properties, page-adapter and contents-view adapters are each a new
			// object on every request.
			return new ReportOutlinePage(this, getGraphicalViewer());
		}
		if (type == IPropertySheetPage.class) {
			return new ElementPropertiesPage(this);
		}
		if (type == PageAdapterType.class) {
			return new PageAdapterType(this, template, getCommandStack());
		}
		if (type == IContributedContentsView.class) {
			return new ReportEditorContributedContentsView(this);
		}
		return super.getAdapter(type);
	}

	/** @return the input of the editor, which loads, saves and fills the report */
	ReportInput getReportInput() {
		// The cast holds because init and saveAs only ever set a ReportInput as the input.
		return (ReportInput) getEditorInput();
	}

	/** @return the preview page, which fills the report */
	ReportPreview getReportEngine() {
		return viewer;
	}

	Shell getShell() {
		return getSite().getShell();
	}

	/** @return the JRXML of the report as it would be saved */
	String getSourceText() {
		try {
			// Converts the template to JasperReports' model and writes it as XML with UTF-8 named
			// as its encoding.
			return JRXmlWriter.writeReport(ReportConverter.convert(template), "UTF-8");
		} catch (JRException e) {
			ReportingCorePlugin.logError(e.getMessage(), e);
			// On failure the error is logged, and the caller gets the error message instead of
			// JRXML.
			return e.getMessage();
		}
	}

	/** Shows the template's changes: its dirty state and the canvas. */
	void refreshEditor() {
		// The dirty state is refreshed first, and then the canvas.
		firePropertyChange(PROP_DIRTY);
		final GraphicalViewer graphicalViewer = getGraphicalViewer();
		// The refresh is skipped when the viewer is not built yet, has no contents, or has a
		// disposed control, as after the editor closes.
		if (graphicalViewer != null && graphicalViewer.getContents() != null
				&& !graphicalViewer.getControl().isDisposed()) {
			graphicalViewer.getContents().refresh();
		}
	}

	@Override
	public void commandStackChanged(final EventObject event) {
		super.commandStackChanged(event);
		// Undo, redo and new commands can change which selection actions apply, so they are
		// updated here along with the dirty state.
		updateActions(getSelectionActions());
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public boolean isDirty() {
		// Dirty when the command stack has changes since its save location or the template reports
		// changes of its own; && binds first, so with no template only the command stack counts.
		return getCommandStack().isDirty() || template != null && template.isDirty();
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {
		try {
			// Only after a successful save is the save location moved; if the save fails, the
			// error dialog is shown and the dirty state stays as it was.
			getReportInput().save();
			getCommandStack().markSaveLocation();
			firePropertyChange(PROP_DIRTY);
		} catch (EditorException e) {
			MessageDialog.openError(getShell(), getPartName(), e.getMessage());
		}
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void doSaveAs() {
		// Opens the report wizard in save-as mode, limited to the file system, and gives it this
		// editor.
		final UniversalReportWizard wizard = new UniversalReportWizard(UniversalReportWizard.WizardMode.MODE_SAVE_AS,
				UniversalReportWizard.WizardStyle.FILESYSTEM_ONLY);
		wizard.init(getSite().getWorkbenchWindow().getWorkbench(), StructuredSelection.EMPTY);
		wizard.setEditor(this);
		new WizardDialog(getShell(), wizard).open();
	}

	/** Saves the report into the given file, which the editor shows from now on. */
	public void saveAs(final IProgressMonitor monitor, final String absolutePath) {
		try {
			// The input returns a new ReportInput for the new file; the template's location is
			// updated as in init, and the new input is linked to this editor.
			final ReportInput input = getReportInput().saveAs(absolutePath);
			template.setLocation(absolutePath);
			input.setEditor(this);
			// Tells the workbench the input changed, so getReportInput and later saves use the new
			// file.
			setInputWithNotify(input);
			setPartName(input.getName());
			// If saveAs fails, the editor keeps its old input and dirty state.
			getCommandStack().markSaveLocation();
			firePropertyChange(PROP_DIRTY);
		} catch (EditorException e) {
			MessageDialog.openError(getShell(), getPartName(), e.getMessage());
		}
	}

	/** Removes the editor's listeners and frees its resources; called once the editor closes. */
	void releaseResources() {
		// Returns at once on a second call.
		if (released) {
			return;
		}
		released = true;
		if (template != null) {
			template.removeChangeListener(templateListener);
		}
		preferenceStore.removePropertyChangeListener(fontListener);
		// The site or its page may be missing, so the part listener is removed only when both
		// exist.
		if (getSite() != null && getSite().getPage() != null) {
			getSite().getPage().removePartListener(partListener);
		}
		if (viewer != null) {
			viewer.dispose();
		}
		if (colorManager != null) {
			colorManager.dispose();
		}
	}

	@Override
	public void dispose() {
		// Releases the listeners and resources before the superclass disposes the part.
		releaseResources();
		super.dispose();
	}

	/** Highlights the JRXML of the source page: comments, and the quoted values inside tags. */
	private static final class SourceConfiguration extends SourceViewerConfiguration {

		private final ColorManager colorManager;

		private final ITextDoubleClickStrategy doubleClick = new DoubleClickSelector();

		SourceConfiguration(final ColorManager colorManager) {
			this.colorManager = colorManager;
		}

		@Override
		public String[] getConfiguredContentTypes(final ISourceViewer sourceViewer) {
			// Declares the default type and both partition types the partitioner produces, and
			// returns the same double-click strategy for every one of them.
			return new String[] { IDocument.DEFAULT_CONTENT_TYPE, ReportPartitionScanner.DELIMITED_PARTITION,
					ReportPartitionScanner.PREDICATE_PARTITION };
		}

		@Override
		public ITextDoubleClickStrategy getDoubleClickStrategy(final ISourceViewer sourceViewer,
				final String contentType) {
			return doubleClick;
		}

		@Override
		public IPresentationReconciler getPresentationReconciler(final ISourceViewer sourceViewer) {
			final PresentationReconciler reconciler = new PresentationReconciler();
			final DefaultDamagerRepairer tags = new DefaultDamagerRepairer(new DelimitedTextScanner(colorManager));
			// Only the PREDICATE partition gets a damager and repairer, so the default and
			// DELIMITED text keep the plain style.
			reconciler.setDamager(tags, ReportPartitionScanner.PREDICATE_PARTITION);
			reconciler.setRepairer(tags, ReportPartitionScanner.PREDICATE_PARTITION);
			return reconciler;
		}
	}
}
