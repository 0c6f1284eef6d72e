/*
 * Drives the design canvas's commands, factories, rulers, guides, drop listener and context-menu
 * actions on a report loaded from canvas.jrxml before each test. The model is checked after
 * execute and again after undo or redo. Some tests call commands on the model directly. Others
 * build a real ScrollingGraphicalViewer in an SWT shell through showInViewer, send GEF requests to
 * its edit parts, and run the results on the edit domain's command stack. Fields a, b and rect are
 * the title band's first three children, and many assertions rest on their bounds from the file: a
 * at (0,0,100,20), b at (120,10,80,20) and rect at (10,30,50,20).
 */
package com.syvovik.core.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.core.ReportConverter;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.core.gui.eclipse.editor.PropertyValueHolder;
import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.core.gui.eclipse.editor.AddColumnGroupAction;
import com.syvovik.core.gui.eclipse.editor.AddRowGroupAction;
import com.syvovik.core.gui.eclipse.editor.HideGroupTotalAction;
import com.syvovik.core.gui.eclipse.editor.RemoveColumnAction;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IElementGroup;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.basic.Ellipse;
import com.syvovik.model.structure.basic.Frame;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.basic.Subreport;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.components.table.impl.TableComponent;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.HorizontalRuler;
import com.syvovik.model.structure.rulers.VerticalRuler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.sf.jasperreports.components.table.StandardTable;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

/** The design canvas's commands on a model loaded from JRXML: each changes the model and undo restores it. */
class CanvasCommandsTest {

	/**
	 * The deserialized report. The table test makes a data set on it and converts it back to
	 * JRXML.
	 */
	private ReportTemplate template;

	/**
	 * Reloaded for every test. Two tests replace it with the all-elements report before building
	 * their viewer.
	 */
	private ReportDocument document;

	private Band title;

	private StaticText a;

	private StaticText b;

	private MovableReportElement rect;

	@BeforeEach
	void load() throws Exception {
		// The resource is found relative to this class's package. try-with-resources closes the
		// stream even if deserializing throws.
		try (InputStream in = getClass().getResourceAsStream("canvas.jrxml")) {
			template = new JasperDeserializer().deserialize(in.readAllBytes());
			document = template.getDocument();
		}
		title = document.getTitleBand();
		// The casts fix the order of the title's children. Several assertions compare whole child
		// lists against the order [a, b, rect].
		a = (StaticText) title.getChildren().get(0);
		b = (StaticText) title.getChildren().get(1);
		rect = (MovableReportElement) title.getChildren().get(2);
	}

	/**
	 * Packs an element's x, y, width and height into one draw2d Rectangle, so a single
	 * assertEquals checks all four.
	 */
	private static Rectangle bounds(final ChildReportElement e) {
		return new Rectangle(e.getX().getValue(), e.getY().getValue(), e.getWidth().getValue(),
				e.getHeight().getValue());
	}

	@Test
	void moveAndResizeAndMoveToAnotherBandUndo() {
		// The resize gets its element and target bounds through setters before execute. Undo is
		// expected to bring b back to its loaded (120,10,80,20).
		MultiElementCommand resize = new MultiElementCommand();
		resize.setElement(b);
		resize.setBounds(new Rectangle(130, 5, 60, 40));
		resize.execute();
		assertEquals(new Rectangle(130, 5, 60, 40), bounds(b));
		resize.undo();
		assertEquals(new Rectangle(120, 10, 80, 20), bounds(b));

		Band header = document.getPageHeaderBand();
		// b is expected to change bands and take x 7 and y 3, keeping its 80 by 20 size. Undo
		// returns it to the title at its old place.
		MoveElementCommand move = new MoveElementCommand(header, b, 7, 3);
		move.execute();
		assertSame(header, b.getContainer());
		assertFalse(title.getChildren().contains(b));
		assertEquals(new Rectangle(7, 3, 80, 20), bounds(b));
		move.undo();
		assertSame(title, b.getContainer());
		assertTrue(header.getChildren().isEmpty());
		assertEquals(new Rectangle(120, 10, 80, 20), bounds(b));
	}

	@Test
	void deleteUndoPutsTheElementBackAtItsPlace() {
		// Undo must put b back at index 1, between a and rect, not at the end of the list. Redo
		// then removes it again.
		DeleteElementCommand delete = new DeleteElementCommand(b);
		delete.execute();
		assertEquals(Arrays.asList(a, rect), title.getChildren());
		delete.undo();
		assertEquals(Arrays.asList(a, b, rect), title.getChildren());
		delete.redo();
		assertEquals(Arrays.asList(a, rect), title.getChildren());
	}

	@Test
	void groupAndUngroupUndo() {
		// The title should end up with two children: the new group in place of a and b, plus rect.
		// The group is reached through a's parent.
		GroupElementsCommand group = new GroupElementsCommand(new ArrayList<ChildReportElement>(Arrays.asList(a, b)));
		group.execute();
		assertEquals(2, title.getChildren().size());
		IElementGroup made = (IElementGroup) a.getParent();
		assertTrue(title.getChildren().contains(made));
		assertEquals(Arrays.asList(a, b), made.getGroupElements());

		// Undoing the ungroup must restore the very same group object, not a copy. group.undo
		// below then relies on that group still holding a and b.
		UngroupElementsCommand ungroup = new UngroupElementsCommand(new ArrayList<ChildReportElement>(Arrays.asList(a, b)));
		ungroup.execute();
		assertTrue(title.getChildren().containsAll(Arrays.asList(a, b, rect)));
		assertFalse(title.getChildren().contains(made));
		ungroup.undo();
		assertSame(made, a.getParent());

		group.undo();
		assertEquals(Arrays.asList(a, b, rect), title.getChildren());

		// elements selected in another order than they stand go back to their own places
		GroupElementsCommand reversed = new GroupElementsCommand(new ArrayList<ChildReportElement>(Arrays.asList(b, a)));
		reversed.execute();
		reversed.undo();
		assertEquals(Arrays.asList(a, b, rect), title.getChildren());
	}

	@Test
	void zOrderBackwardForwardUndo() {
		// Backward moves b one step toward the start: [a, b, rect] becomes [b, a, rect]. The undo
		// in between makes the forward command start from the loaded order again, and forward
		// moves b past rect to the end.
		ChildOrderCommand backward = new ChildOrderCommand(b);
		backward.execute();
		assertEquals(Arrays.asList(b, a, rect), title.getChildren());
		backward.undo();
		MoveChildElementCommand forward = new MoveChildElementCommand(b);
		forward.execute();
		assertEquals(Arrays.asList(a, rect, b), title.getChildren());
		forward.undo();
		assertEquals(Arrays.asList(a, b, rect), title.getChildren());
	}

	@Test
	void bandResizeUnscalesTheZoomAndUndoes() {
		// A drag of 200 screen pixels at zoom 2.0 becomes a band height of 200 / 2 = 100. Undo
		// brings back the loaded 60.
		ResizeBandCommand resize = new ResizeBandCommand(title, 200, 2.0);
		resize.execute();
		assertEquals(100, title.getHeight().getValue());
		resize.undo();
		assertEquals(60, title.getHeight().getValue());
	}

	/** A drag on the horizontal ruler moves the left or the right margin by the unzoomed distance; undo restores it. */
	@Test
	void rulerMarginDragsMoveOneMarginAndUndo() {
		// The left margin starts at 20, and a drag of 20 at zoom 2.0 adds 10, giving 30. The
		// right-margin command below adds 10 at zoom 1.0 to the right margin, from 20 to 30.
		Command left = new PrintMarginsCommand(document, 20, 2.0);
		left.execute();
		assertEquals(new PrintMargins(30, 20, 20, 20), document.getPrintMargins());
		left.undo();
		Command right = new ChangePrintMarginsCommand(document, 10, 1.0);
		right.execute();
		assertEquals(new PrintMargins(20, 20, 30, 20), document.getPrintMargins());
		right.undo();
		assertEquals(new PrintMargins(20, 20, 20, 20), document.getPrintMargins());
	}

	/** The vertical ruler drops a deleted band's part, gets it back when the delete is undone, drops it on redo. */
	@Test
	void verticalRulerFollowsBandDeleteUndoAndRedo() throws Exception {
		// the ruler's parts read the unit from the plug-in's preferences: in memory here
		final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
		// The plug-in's static instance is read by reflection so the finally block can put it back
		// for later tests.
		plugin.setAccessible(true);
		final Object running = plugin.get(null);
		final IPreferenceStore store = new PreferenceStore();
		// The instance is not kept in a variable. The test relies on constructing it, and its
		// override hands out the in-memory store instead of a file-backed one.
		new ReportingCorePlugin() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			// The vertical ruler model of the whole document is wrapped in a group of per-band
			// rulers and set as the canvas viewer's vertical ruler property.
			final BandRulerGroup bands = new BandRulerGroup(new VerticalRuler(document));
			viewer.setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, bands);
			final ScrollingGraphicalViewer ruler = new ScrollingGraphicalViewer();
			ruler.createControl(shell);
			// False selects the vertical orientation, as the menu test below shows by building
			// ruler roots for true and false.
			ruler.setRootEditPart(new ReportRootEditPart(false));
			ruler.setEditPartFactory(new ReportEditPartFactory());
			// The ruler viewer reaches the canvas viewer through a property keyed by the
			// GraphicalViewer class's string form.
			ruler.setProperty(GraphicalViewer.class.toString(), viewer);
			ruler.setContents(bands.getTargetModel());
			final RemoveBandCommand delete = new RemoveBandCommand(title);
			delete.execute();
			// The registry is looked up by the band's ruler model. Null means no edit part shows
			// that ruler any more.
			assertNull(ruler.getEditPartRegistry().get(title.getRuler()));
			delete.undo();
			assertNotNull(ruler.getEditPartRegistry().get(title.getRuler()));
			delete.redo();
			assertNull(ruler.getEditPartRegistry().get(title.getRuler()));
		} finally {
			shell.dispose();
			plugin.set(null, running);
		}
	}

	/** The vertical ruler's menu has no Create Guide, which its ruler refuses; the horizontal ruler's has it. */
	@Test
	void onlyTheHorizontalRulerMenuCreatesGuides() {
		// Both orientations are checked in one loop. The expected result of the menu search equals
		// the flag: a Create Guide item only when horizontal.
		for (final boolean horizontal : new boolean[] { true, false }) {
			final ScrollingGraphicalViewer ruler = new ScrollingGraphicalViewer();
			ruler.setRootEditPart(new ReportRootEditPart(horizontal));
			final MenuManager menu = new MenuManager();
			new ReportContextMenuProvider(ruler).buildContextMenu(menu);
			assertEquals(horizontal, Arrays.stream(menu.getItems()).anyMatch(item -> item instanceof ActionContributionItem
					&& ((ActionContributionItem) item).getAction() instanceof CreateGuideAction));
		}
	}

	/** A band's resize request (as the ruler's band handle sends it) makes the band taller, undoably. */
	@Test
	void bandResizeRequestOnTheCanvas() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			// A south resize with a height delta of 15 should take the title from 60 to 75. It
			// goes through the stack so that stack.undo can reverse it.
			final ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_RESIZE);
			request.setEditParts((EditPart) viewer.getEditPartRegistry().get(title));
			request.setSizeDelta(new Dimension(0, 15));
			request.setResizeDirection(PositionConstants.SOUTH);
			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			stack.execute(((EditPart) viewer.getEditPartRegistry().get(title)).getCommand(request));
			assertEquals(75, title.getHeight().getValue());
			stack.undo();
			assertEquals(60, title.getHeight().getValue());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A band of a real viewer snaps what is dragged in it to its guide (y in the band) and names the guide; Remove
	 * All Guides (one delete per band) and its undo leave the other bands' rulers alone; moving a page guide moves its
	 * elements along x.
	 */
	@Test
	void guidesSnapRemoveAllAndMove() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final BandRulerGroup bands = new BandRulerGroup(new VerticalRuler(document));
			viewer.setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, bands);
			viewer.setProperty(RulerProvider.PROPERTY_RULER_VISIBILITY, Boolean.TRUE);
			// Adds a guide at 24 to the title band's ruler, which the snap and Remove All steps
			// below rely on.
			bands.bandHandler(title.getRuler()).getCommandAt(24).execute();
			// The page header's handler is only asked for, and no guide is added. That band's
			// ruler must still have no guides after Remove All and its undo.
			bands.bandHandler(document.getPageHeaderBand().getRuler());

			final GraphicalEditPart band = (GraphicalEditPart) viewer.getEditPartRegistry().get(title);
			final GraphicalEditPart part = (GraphicalEditPart) viewer.getEditPartRegistry().get(a);
			// The dragged rectangle is a's figure in absolute coordinates moved down 2 px, as a
			// move request would carry it.
			final PrecisionRectangle dragged = new PrecisionRectangle(part.getFigure().getBounds());
			part.getFigure().translateToAbsolute(dragged);
			dragged.preciseY += 2;
			dragged.updateInts();
			final ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
			request.setEditParts(part);
			final PrecisionRectangle correction = new PrecisionRectangle();
			((SnapToHelper) band.getAdapter(SnapToHelper.class)).snapRectangle(request, PositionConstants.VERTICAL,
					dragged, correction);
			// a's bottom row is at 19 in the band and at 21 after the 2 px drag, so reaching the
			// guide at 24 takes a correction of 3. The request's extended data must then name
			// guide 24.
			assertEquals(3, correction.preciseY, "the bottom row goes to the guide");
			assertEquals(24, request.getExtendedData().get(SnapToGuides.KEY_HORIZONTAL_GUIDE));

			// The command is obtained for the title's only guide. The test expects it to empty
			// that ruler, while undo brings back exactly one guide.
			final Command removeAll = bands.getCommandFor(title.getRuler().getGuides().get(0));
			removeAll.execute();
			assertTrue(title.getRuler().getGuides().isEmpty());
			removeAll.undo();
			assertEquals(1, title.getRuler().getGuides().size());
			assertTrue(document.getPageHeaderBand().getRuler().getGuides().isEmpty());

			// A guide at 200 on a horizontal page ruler gets b attached by its left edge. Moving
			// the guide by 10 is expected to shift b's x from 120 to 130 and leave its y and size
			// as they were.
			final GuideMoveCommandFactory columns = new GuideMoveCommandFactory(new HorizontalRuler(document));
			columns.getCommandAt(200).execute();
			final Guide column = (Guide) columns.findChildById(200);
			column.attach(b, RectangleEdge.LEFT);
			columns.createCommandAt(column, 10).execute();
			assertEquals(new Rectangle(130, 10, 80, 20), bounds(b), "a page guide moves its elements along x");
		} finally {
			shell.dispose();
		}
	}

	/** Snapping: the request's guide keys (SnapToGuides) attach the element to the guide found on the ruler. */
	@Test
	void snapToGuidesAttachesOnEachAxisAndUndoDetaches() {
		// One guide at 30 on the title band's ruler and one at 200 on the page's column ruler. The
		// factory below finds both through its guide source.
		final GuideMoveEditPolicy bandGuides = new BandRulerGroup(new VerticalRuler(document)).bandHandler(title.getRuler());
		final GuideMoveCommandFactory columnGuides = new GuideMoveCommandFactory(new HorizontalRuler(document));
		bandGuides.getCommandAt(30).execute();
		columnGuides.getCommandAt(200).execute();
		BoundsCommandFactory factory = new BoundsCommandFactory();
		// The primary path gives the band's guides and the secondary path gives the column guides.
		factory.setGuides(new PropertyPairSource() {
			public AbstractElementPolicy getPrimaryPath() {
				return bandGuides;
			}

			public AbstractElementPolicy getSecondaryPath() {
				return columnGuides;
			}
		});

		ChangeBoundsRequest onBandGuide = new ChangeBoundsRequest(RequestConstants.REQ_MOVE_CHILDREN);
		// Guide 30 with anchor 1 under the horizontal-guide keys should attach b to the band
		// guide.
		put(onBandGuide, SnapToGuides.KEY_HORIZONTAL_GUIDE, 30, SnapToGuides.KEY_HORIZONTAL_ANCHOR, 1);
		Command first = factory.createLeftSnapCommand(b, onBandGuide);
		first.execute();
		assertSame(title.getRuler().getGuides().get(0), b.getHorizontalGuide());

		ChangeBoundsRequest onColumnGuide = new ChangeBoundsRequest(RequestConstants.REQ_MOVE_CHILDREN);
		// Guide 200 with anchor -1 under the vertical-guide keys. Attaching b to it must not clear
		// the horizontal guide set by the first command.
		put(onColumnGuide, SnapToGuides.KEY_VERTICAL_GUIDE, 200, SnapToGuides.KEY_VERTICAL_ANCHOR, -1);
		Command second = factory.createTopSnapCommand(b, onColumnGuide);
		second.execute();
		assertSame(columnGuides.findChildById(200), b.getVerticalGuide());
		assertSame(title.getRuler().getGuides().get(0), b.getHorizontalGuide(), "the other axis keeps its guide");

		// Undone in reverse order: each undo must detach only its own axis.
		second.undo();
		assertNull(b.getVerticalGuide());
		assertSame(title.getRuler().getGuides().get(0), b.getHorizontalGuide());
		first.undo();
		assertNull(b.getHorizontalGuide());
	}

	/**
	 * The extended data map is raw in GEF, hence the unchecked view as Map<Object, Object>.
	 */
	@SuppressWarnings("unchecked")
	private static void put(final ChangeBoundsRequest request, final String guideKey, final int guide,
			final String anchorKey, final int anchor) {
		Map<Object, Object> data = request.getExtendedData();
		data.put(guideKey, guide);
		data.put(anchorKey, anchor);
	}

	/** Each palette tool's type name makes its kind of element. */
	@Test
	void creationFactoryMakesEachPaletteKind() {
		BasicReportElementFactory elements = new BasicReportElementFactory();
		// Each row pairs a palette type name with the class its new object must be an instance of.
		// The type name is also the failure message.
		Object[][] kinds = { { "rectangle", com.syvovik.model.structure.basic.Rectangle.class },
				{ "ellipse", Ellipse.class }, { "staticText", StaticText.class }, { "textField", TextField.class },
				{ "image", Image.class }, { "frame", Frame.class }, { "break", Break.class },
				{ "subreport", Subreport.class }, { "chart", IChart.class }, { "crosstab", ICrosstab.class },
				{ "table", ITableComponent.class }, { "list", IListComponent.class },
				{ "barcode", IBarbecueComponent.class } };
		for (Object[] kind : kinds) {
			Object made = new ReportElementCreationFactory(elements, (String) kind[0]).getNewObject();
			assertInstanceOf((Class<?>) kind[1], made, (String) kind[0]);
		}
	}

	/** The create command places the new element at the drawn bounds (unscaled by the zoom); undo removes it. */
	@Test
	void createCommandAddsAtTheDrawnBoundsAndUndoRemoves() {
		BasicReportElementFactory elements = new BasicReportElementFactory();
		Band header = document.getPageHeaderBand();
		Object ellipse = new ReportElementCreationFactory(elements, "ellipse").getNewObject();
		// At zoom 2.0 the drawn 40 by 20 is expected to give an ellipse of 21 by 11, while x 5 and
		// y 6 stay as drawn.
		EditFlags create = new EditFlags(header, ellipse, new Rectangle(5, 6, 40, 20), 2.0);
		create.execute();
		assertEquals(new Rectangle(5, 6, 21, 11), bounds((ChildReportElement) ellipse));
		assertSame(header, ((ChildReportElement) ellipse).getContainer());
		create.undo();
		assertTrue(header.getChildren().isEmpty());

		Subreport sub = (Subreport) new ReportElementCreationFactory(elements, "subreport").getNewObject();
		SubreportCreateCommand createSub = new SubreportCreateCommand(header, sub, new Rectangle(0, 0, 50, 20), 1);
		// The subreport expression is expected to become a quoted Java string literal, with each
		// backslash of the path doubled.
		createSub.setExpression("C:\\r\\sub.jasper");
		createSub.execute();
		assertEquals("\"C:\\\\r\\\\sub.jasper\"", sub.getSubreportExpression().getText());
		assertSame(header, sub.getContainer());
	}

	/** The table wizard's settings: the table runs the chosen data set with a column per field; its JRXML loads. */
	@Test
	void tableFromItsWizardSettingsWritesValidJrxml() throws Exception {
		// The wizard settings name the data set "orders" and one field cell, "id". So the written
		// table must run "orders" with one column that refers to $F{id}.
		final CrosstabCellModel settings = new CrosstabCellModel();
		settings.setDataSet(new DefaultDataSetImpl("orders", template));
		settings.addCell(new WizardFieldCell("id", "Id"));
		final TableComponent table = (TableComponent) new ReportElementCreationFactory(
				new BasicReportElementFactory(), "table").getNewObject();
		new TableCreateCommand(title, table, settings, new Rectangle(0, 0, 200, 50), 1).execute();
		// The template is converted to a JasperReports design, written as JRXML, and loaded again,
		// so the check covers what a reader of the file sees.
		final String jrxml = JRXmlWriter.writeReport(ReportConverter.convert(template), "UTF-8");
		// Index 3 is the table: the title already holds a, b and rect at indices 0 to 2.
		final StandardTable written = (StandardTable) ((JRDesignComponentElement) JRXmlLoader
				.load(new ByteArrayInputStream(jrxml.getBytes(StandardCharsets.UTF_8))).getTitle().getElements()[3])
				.getComponent();
		assertEquals("orders", written.getDatasetRun().getDatasetName());
		assertEquals(1, written.getColumns().size());
		// The whole JRXML is the failure message, so a failing run prints what was written.
		assertTrue(jrxml.contains("$F{id}"), jrxml);
	}

	/** A new crosstab gets one row and one column group whose names can stand as JasperReports identifiers. */
	@Test
	void createdCrosstabHasDistinctNamedGroups() {
		ICrosstab crosstab = (ICrosstab) new ReportElementCreationFactory(new BasicReportElementFactory(), "crosstab")
				.getNewObject();
		// With null settings, the command must still give the crosstab one row group and one
		// column group.
		new CrosstabCreateCommand(title, crosstab, null, new Rectangle(0, 0, 200, 50), 1).execute();
		List<String> names = new ArrayList<String>();
		for (ICrosstabGroup g : crosstab.getRowGroups()) {
			names.add(g.getName());
		}
		for (ICrosstabGroup g : crosstab.getColumnGroups()) {
			names.add(g.getName());
		}
		assertEquals(2, names.size());
		assertNotEquals(names.get(0), names.get(1));
		for (String name : names) {
			// Only the first character is checked against Java's identifier-start rule.
			assertTrue(Character.isJavaIdentifierStart(name.charAt(0)), name);
		}
		assertTrue(title.getChildren().contains(crosstab));
	}

	/** The report in a viewer as the editor makes it, with its own edit domain. */
	private ScrollingGraphicalViewer showInViewer(final Shell shell) {
		// accessibility is registered through org.eclipse.jface.util.Assert, which only the workbench's fragment has
		final ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer() {
			// No-op overrides keep accessibility registration out of the test.
			@Override
			public void registerAccessibleEditPart(final AccessibleEditPart part) {
			}

			@Override
			public void unregisterAccessibleEditPart(final AccessibleEditPart part) {
			}
		};
		viewer.createControl(shell);
		// A DefaultEditDomain made without an editor part gives the viewer the command stack that
		// the tests execute on and undo.
		new DefaultEditDomain(null).addViewer(viewer);
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new ReportEditPartFactory());
		viewer.setProperty(EditPartHandler.CLASS_NAME, new PropertyValueHolder());
		viewer.setContents(document);
		// Sizing the shell and flushing the viewer lets the figures be laid out before tests read
		// their bounds.
		shell.setSize(800, 600);
		viewer.flush();
		return viewer;
	}

	/**
	 * Every kind of element on the canvas: a change of the report rebuilds the crosstab's group parts, and renaming
	 * it then tells only the parts still shown (the replaced ones failed on their lost viewer).
	 */
	@Test
	void renameReportWithEveryKindShown() throws Exception {
		// The relative path resolves from this class's package to its parent, the same file that
		// crosstabAndTableCellActions loads by absolute path.
		try (InputStream in = getClass().getResourceAsStream("../all-elements.jrxml")) {
			document = new JasperDeserializer().deserialize(in.readAllBytes()).getDocument();
		}
		final Shell shell = new Shell(Display.getDefault());
		try {
			showInViewer(shell);
			// A margin change and then two renames run while the viewer shows every kind of
			// element. Any exception from a notified part fails the test.
			document.setPrintMargins(new PrintMargins(30, 20, 20, 20));
			document.setName("r");
			document.setName("renamed");
			assertEquals("renamed", document.getName());
		} finally {
			shell.dispose();
		}
	}

	/** The canvas shows an element created in a band, and no longer once the creation is undone. */
	@Test
	void canvasFollowsCreationAndItsUndo() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			final Object ellipse = new ReportElementCreationFactory(new BasicReportElementFactory(), "ellipse")
					.getNewObject();
			// The command runs on the viewer's own stack, so the registry lookup by model checks
			// that the canvas made an edit part for the ellipse, and the undo checks that it was
			// removed.
			stack.execute(new EditFlags(title, ellipse, new Rectangle(5, 6, 40, 20), 1.0));
			assertNotNull(viewer.getEditPartRegistry().get(ellipse));
			stack.undo();
			assertNull(viewer.getEditPartRegistry().get(ellipse));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Palette tools' create requests on a band of a real viewer: a break (its line where it was placed) and a text
	 * field (shown with its expression) where clicked, an ellipse dragged out at the dragged size; undo removes them.
	 */
	@Test
	void createRequestsOnABandOfTheViewer() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final GraphicalEditPart band = (GraphicalEditPart) viewer.getEditPartRegistry().get(title);
			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			final String[] types = { "break", "textField", "ellipse" };
			final List<Object> made = new ArrayList<Object>();
			for (final String type : types) {
				final CreateRequest request = new CreateRequest();
				request.setFactory(new ReportElementCreationFactory(new BasicReportElementFactory(), type));
				// Each tool clicks 40 px right of the one before: the break at x 10, the text
				// field at 50 and the ellipse at 90, all 5 px down. Request locations are
				// absolute, hence the translation.
				final Point at = band.getContentPane().getBounds().getTopLeft().translate(10 + 40 * made.size(), 5);
				band.getContentPane().translateToAbsolute(at);
				request.setLocation(at);
				if ("ellipse".equals(type)) {
					// Only the ellipse gets a size, as if dragged out. The other two are placed by
					// a plain click.
					request.setSize(new Dimension(60, 30));
				}
				// GEF's CreateRequest keeps the object it made, so the object collected here is
				// the one the command adds to the band.
				made.add(request.getNewObject());
				stack.execute(band.getCommand(request));
			}
			assertTrue(title.getChildren().containsAll(made));
			final Rectangle placed = bounds((ChildReportElement) made.get(0));
			final IFigure line = ((GraphicalEditPart) viewer.getEditPartRegistry().get(made.get(0))).getFigure();
			assertEquals(placed.getTopLeft(), line.getBounds().getTopLeft(), "the break is drawn where it was placed");
			// The break's figure must cover both the centre of its bounds and the last pixel of
			// its top row.
			assertTrue(line.containsPoint(placed.getCenter()) && line.containsPoint(placed.right() - 1, placed.y));
			final ChildReportElement ellipse = (ChildReportElement) made.get(2);
			assertEquals(new Dimension(60, 30), bounds(ellipse).getSize());
			final Label shown = (Label) ((GraphicalEditPart) viewer.getEditPartRegistry().get(made.get(1))).getFigure();
			assertEquals("\"Text field\"", shown.getText());
			// Three undos reverse the three creations, newest first, leaving the loaded children.
			stack.undo();
			stack.undo();
			stack.undo();
			assertEquals(Arrays.asList(a, b, rect), title.getChildren());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Align left as the editor's AlignToPrimaryAction asks it (its images need a running workbench): REQ_ALIGN with the
	 * primary (last) selected part's bounds goes to each part of a real viewer, the elements take that x and keep
	 * their y; undo on the command stack restores them.
	 */
	@Test
	void alignmentOfSeveralElements() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final Map<?, ?> parts = viewer.getEditPartRegistry();
			// b is the primary part, last in the loop below, as the last selected part is in
			// AlignToPrimaryAction. Its absolute bounds become the alignment rectangle.
			final GraphicalEditPart primary = (GraphicalEditPart) parts.get(b);
			final PrecisionRectangle anchor = new PrecisionRectangle(primary.getFigure().getBounds());
			primary.getFigure().translateToAbsolute(anchor);
			final AlignmentRequest request = new AlignmentRequest(RequestConstants.REQ_ALIGN);
			request.setAlignmentRectangle(anchor);
			request.setAlignment(PositionConstants.LEFT);
			final CompoundCommand align = new CompoundCommand();
			for (final Object model : new Object[] { a, rect, b }) {
				align.add(((EditPart) parts.get(model)).getCommand(request));
			}

			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			stack.execute(align);
			// a and rect take b's x of 120 and keep their own y, width and height. b already has x
			// 120 and does not change.
			assertEquals(new Rectangle(120, 0, 100, 20), bounds(a));
			assertEquals(new Rectangle(120, 10, 80, 20), bounds(b));
			assertEquals(new Rectangle(120, 30, 50, 20), bounds((ChildReportElement) rect));
			stack.undo();
			assertEquals(new Rectangle(0, 0, 100, 20), bounds(a));
			assertEquals(new Rectangle(10, 30, 50, 20), bounds((ChildReportElement) rect));
		} finally {
			shell.dispose();
		}
	}

	/** With Snap to Geometry on, a band snaps an element moved 3 px past another's left edge onto that edge. */
	@Test
	void snapToGeometryInABand() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final GraphicalEditPart moved = (GraphicalEditPart) viewer.getEditPartRegistry().get(rect);
			final ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
			request.setEditParts(moved);
			// rect at x 10 moved 113 px lands at 123, 3 px right of b's left edge at 120. Snapping
			// should therefore give a correction of -3.
			final PrecisionRectangle near = new PrecisionRectangle(moved.getFigure().getBounds().getTranslated(113, 0));
			moved.getFigure().translateToAbsolute(near);
			final PrecisionRectangle correction = new PrecisionRectangle();
			// Snap to Geometry is switched on in the viewer's properties before the band's snap
			// helper is asked.
			viewer.setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED, Boolean.TRUE);
			((SnapToHelper) moved.getParent().getAdapter(SnapToHelper.class)).snapRectangle(request,
					PositionConstants.HORIZONTAL, near, correction);
			assertEquals(-3, correction.x);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Fields and variables dragged from the Contents view (JasperExpressionTransfer) and dropped on a real viewer:
	 * on a text field its expression becomes the field's, on a band the ghost shows and a text field of the variable
	 * is added where it is dropped; undo takes back each.
	 */
	@Test
	void dropOfContentsIdentifiersOnTheCanvas() throws Exception {
		// The drop listener needs a plug-in instance, so one is made if none is running.
		if (ReportingCorePlugin.getDefault() == null) {
			new ReportingCorePlugin();
		}
		final TextField field = new BasicReportElementFactory().createTextField();
		field.setX(new Length(300));
		// The text field is placed at x 300 in the title before the viewer is built, so it gets
		// its own edit part.
		title.addElement(field);
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			final ExpressionDropTargetListener listener = new ExpressionDropTargetListener(viewer);
			viewer.addDropTargetListener(listener);
			viewer.getControl().setSize(800, 600);
			viewer.flush();
			final GraphicalEditPart fieldPart = (GraphicalEditPart) viewer.getEditPartRegistry().get(field);
			final String before = field.getExpression().getText();
			// Dropping inside the text field's client area is expected to replace its expression.
			// Undo brings back the earlier text.
			drag(listener, "$F{city}", viewer, fieldPart.getFigure(), new Point(5, 5), true);
			assertEquals("$F{city}", field.getExpression().getText());
			stack.undo();
			assertEquals(before, field.getExpression().getText());

			final GraphicalEditPart band = (GraphicalEditPart) fieldPart.getParent();
			// On the band, the drag stops before the drop so the ghost figure in the feedback
			// layer can be checked. The drop is then sent with the saved event.
			drag(listener, "$V{total}", viewer, band.getContentPane(), new Point(300, 35), false);
			assertFalse(LayerManager.Helper.find(band).getLayer(LayerConstants.FEEDBACK_LAYER).getChildren().isEmpty());
			listener.drop(event);
			final TextField added = (TextField) title.getChildren().get(title.getChildren().size() - 1);
			assertEquals("$V{total}", added.getExpression().getText());
			// The new text field is expected where it was dropped, 300 by 35 in the band, with a
			// 100 by 20 size.
			assertEquals(new Rectangle(300, 35, 100, 20), bounds(added));
			stack.undo();
			assertFalse(title.getChildren().contains(added));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Holds the last event built by drag, so a later drop can reuse it.
	 */
	private DropTargetEvent event;

	/** Drags the expression over the figure at the offset from its client area's corner, and drops it there. */
	private void drag(final ExpressionDropTargetListener listener, final String expression,
			final ScrollingGraphicalViewer viewer, final IFigure figure, final Point offset, final boolean drop)
			throws Exception {
		// The transfer's expressions are what the listener reads as the dragged data.
		JasperExpressionTransfer.getInstance().setExpressions(
				Arrays.asList(new JasperExpression(String.class.getName(), expression)));
		final Rectangle area = figure.getClientArea().getCopy();
		figure.translateToAbsolute(area);
		// DNDEvent is not public, so it is made by reflection and passed to DropTargetEvent's
		// constructor.
		final Constructor<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
		dndEvent.setAccessible(true);
		final Event swtEvent = (Event) dndEvent.newInstance();
		// The event's widget is the DropTarget that SWT stores on the control under
		// DROP_TARGET_KEY.
		swtEvent.widget = (Widget) viewer.getControl().getData(DND.DROP_TARGET_KEY);
		event = DropTargetEvent.class.getConstructor(dndEvent.getDeclaringClass()).newInstance(swtEvent);
		// The point is taken from the figure's absolute client area plus the offset, then turned
		// into display coordinates, as real drag events carry.
		final org.eclipse.swt.graphics.Point at = viewer.getControl().toDisplay(area.x + offset.x, area.y + offset.y);
		event.x = at.x;
		event.y = at.y;
		event.dataTypes = JasperExpressionTransfer.getInstance().getSupportedTypes();
		event.currentDataType = event.dataTypes[0];
		event.detail = DND.DROP_COPY;
		// dragEnter and then dragOver follow the order SWT uses. The drop comes only when asked
		// for.
		listener.dragEnter(event);
		listener.dragOver(event);
		if (drop) {
			listener.drop(event);
		}
	}

	/**
	 * The crosstab and table actions of the canvas's context menu, on a cell selected in a real viewer: hiding a group
	 * total, adding a column group on the header cell (it failed with a ClassCastException; it is named like a row group)
	 * and removing a table column
	 * go through the command stack, and undo restores them.
	 */
	@Test
	void crosstabAndTableCellActions() throws Exception {
		try (InputStream in = getClass().getResourceAsStream("/com/syvovik/core/all-elements.jrxml")) {
			document = new JasperDeserializer().deserialize(in.readAllBytes()).getDocument();
		}
		final Shell shell = new Shell(Display.getDefault());
		try {
			final ScrollingGraphicalViewer viewer = showInViewer(shell);
			final CommandStack stack = viewer.getEditDomain().getCommandStack();
			// The proxy returns the command stack for every getAdapter call and null for every
			// other method, so the actions run their commands on the viewer's stack.
			final IWorkbenchPart part = (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) -> "getAdapter".equals(method.getName()) ? stack : null);
			CrosstabGroupTotalEditPart total = null;
			TableCellEditPart cell = null;
			CrosstabHeaderFigure header = null;
			// The registry is scanned once. For each kind the last match wins: a group total only
			// if its total is visible, and a table cell only if its column is still among its
			// table's columns.
			for (final Object each : viewer.getEditPartRegistry().values()) {
				if (each instanceof CrosstabHeaderFigure) {
					header = (CrosstabHeaderFigure) each;
				} else if (each instanceof CrosstabGroupTotalEditPart
						&& ((CrosstabGroupTotalEditPart) each).getReportModel().isTotalVisible()) {
					total = (CrosstabGroupTotalEditPart) each;
				} else if (each instanceof TableCellEditPart && ((TableCellEditPart) each).getCell().getColumn()
						.getTable().getColumns().contains(((TableCellEditPart) each).getCell().getColumn())) {
					cell = (TableCellEditPart) each;
				}
			}
			final ICrosstabGroup group = total.getReportModel().getGroup();
			run(new HideGroupTotalAction(part), viewer, total);
			assertFalse(group.isTotalVisible());
			stack.undo();
			assertTrue(group.isTotalVisible());
			final ICrosstab crosstab = header.getReportModel().getCrosstab();
			run(new AddColumnGroupAction(part), viewer, header);
			// The added column group is expected at index 1 with the name "column1". Undo must
			// leave one column group.
			assertEquals("column1", crosstab.getColumnGroups().get(1).getName());
			stack.undo();
			assertEquals(1, crosstab.getColumnGroups().size());
			final int rows = crosstab.getRowGroups().size();
			run(new AddRowGroupAction(part), viewer, header);
			assertEquals(rows + 1, crosstab.getRowGroups().size());
			stack.undo();
			assertEquals(rows, crosstab.getRowGroups().size());

			final ITableComponent table = cell.getCell().getColumn().getTable();
			final int count = table.getColumns().size();
			run(new RemoveColumnAction(part), viewer, cell);
			assertEquals(count - 1, table.getColumns().size());
			stack.undo();
			assertEquals(count, table.getColumns().size());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Selects the part, makes the viewer the action's selection provider and calls update so that
	 * enablement is computed from that selection. The action must be enabled before it runs.
	 */
	private static void run(final SelectionAction action, final ScrollingGraphicalViewer viewer, final EditPart cell) {
		viewer.select(cell);
		action.setSelectionProvider(viewer);
		action.update();
		assertTrue(action.isEnabled());
		action.run();
	}
}
