/*
 * Places a main scrolling GEF viewer and up to two ruler viewers, created only when first needed,
 * in one SWT composite. Each ruler shares a scroll range model with the main canvas so it scrolls
 * along with it. setViewer (or attachViewer) must run first: it stores the main viewer and
 * factory, registers resize and scroll-bar listeners plus a property listener, and fills the
 * rulers from the main viewer's ruler properties. The rulers share one EditDomain that uses the
 * main viewer's command stack. release removes the property listener and disposes the shared font.
 */
package com.syvovik.core.gui;

import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;

import com.syvovik.core.gui.eclipse.editor.PropertyValueHolder;

public class RulerViewerComposite
	extends Composite
{
	/**
	 * Index 0 is the horizontal ruler property, 1 the vertical ruler property and 2 the ruler
	 * visibility property.
	 */
	private static final String[] propertyKeys;

	private EditDomain editDomain;
	private GraphicalViewer horizontalRuler;
	private GraphicalViewer verticalRuler;
	private FigureCanvas canvas;
	GraphicalViewer mainViewer;
	private Font font;
	private Listener scrollListener;
	private PropertyChangeListener propertyListener;
	/**
	 * Stops layout from running again while a layout is already in progress.
	 */
	private boolean layingOut = false;
	/**
	 * While this is false, updateRulerContents gives the rulers null contents.
	 */
	private boolean enabled = true;
	private EditPartFactory editPartFactory;

	public RulerViewerComposite(final Composite composite, int i)
	{
		super(composite, i);
		addDisposeListener(new DisposeCleanupListener(this));
	}

	private GraphicalViewer createRulerViewer(int i)
	{
		
		// When this flag is set, a horizontal ruler also shares the main canvas's vertical range
		// model.
		boolean active = AbstractElementPolicy.checkEnabled;
		
		// PositionConstants NORTH (1) and SOUTH (4) make a horizontal ruler; WEST (8) makes a
		// vertical one.
		final boolean horizontal = i == 1 || i == 4;
		final ScrollingGraphicalViewer graphicalviewer = new RulerGraphicalViewer(this);
		graphicalviewer.setRootEditPart(new ReportRootEditPart(horizontal));
		graphicalviewer.setEditPartFactory(getEditPartFactory());
		graphicalviewer.createControl(this);
		graphicalviewer.setKeyHandler(new ElementKeyHandler(this, graphicalviewer));
		graphicalviewer.setContextMenu(new ReportContextMenuProvider(graphicalviewer));
		Border border = new ElementBorder(horizontal);
		((GraphicalEditPart) graphicalviewer.getRootEditPart())
				.getFigure().setBorder(border);
		// Stores the main viewer as a property under the GraphicalViewer class's toString, so the
		// ruler's parts can find it.
		graphicalviewer.setProperty(GraphicalViewer.class.toString(),
				mainViewer);
		final FigureCanvas canvas = (FigureCanvas) graphicalviewer.getControl();
		// Rulers never show their own scroll bars; they move only through the range models shared
		// with the main canvas.
		canvas.setScrollBarVisibility(FigureCanvas.NEVER);
		// The font is made once, one point smaller than the first ruler canvas's default font, and
		// reused for the second ruler; release disposes it.
		if (font == null)
		{
			FontData afontdata[] = canvas.getFont().getFontData();
			for (int j = 0; j < afontdata.length; j++)
				afontdata[j].setHeight(afontdata[j].getHeight() - 1);

			font = new Font(Display.getCurrent(), afontdata);
		}
		canvas.setFont(font);
		if (horizontal)
		{
			// this.canvas is the main canvas, so setViewer must have set it before the first ruler
			// is created.
			canvas.getViewport().setHorizontalRangeModel(
					this.canvas.getViewport().getHorizontalRangeModel());
			if (active)
				canvas.getViewport().setVerticalRangeModel(
						this.canvas.getViewport().getVerticalRangeModel());
		}
		else
		{
			canvas.getViewport().setVerticalRangeModel(
					this.canvas.getViewport().getVerticalRangeModel());
		}
		// The first ruler creates the domain and the second reuses it, so edits in either ruler go
		// onto the main viewer's command stack.
		if (editDomain == null)
		{
			editDomain = new EditDomain();
			editDomain.setCommandStack(mainViewer.getEditDomain()
					.getCommandStack());
		}
		graphicalviewer.setProperty(EditPartHandler.CLASS_NAME,
				new PropertyValueHolder());
		editDomain.addViewer(graphicalviewer);
		return graphicalviewer;
	}

	private EditPartFactory getEditPartFactory()
	{
		return editPartFactory;
	}

	final void release()
	{
		if (mainViewer != null)
		{
			mainViewer.removePropertyChangeListener(propertyListener);
		}
		if (font != null)
		{
			font.dispose();
		}
	}

	private void layoutChildren()
	{
		// i is the preferred width of horizontalRuler and j the preferred height of verticalRuler,
		// each 0 when that ruler does not exist; -1 is SWT.DEFAULT.
		int i = horizontalRuler != null ? horizontalRuler.getControl()
				.computeSize(-1, -1).x : 0;
		int j = verticalRuler != null ? verticalRuler.getControl()
				.computeSize(-1, -1).y : 0;
		Point point = getSize();
		// The main canvas gets the rest of the space: a 800x600 composite with i = 30 and j = 20
		// gives a 770x580 canvas at (30, 20).
		Point point1 = new Point(point.x - (i + 0),
				point.y - (j + 0));
		if (!canvas.getSize().equals(
				point1))
		{
			canvas.setSize(point1);
		}
		Point point2 = new Point(i, j);
		if (!canvas.getLocation().equals(
				point2))
		{
			canvas.setLocation(point2);
		}
		int k = 0;
		int l = 0;
		// k and l are the canvas's trim from computeTrim, counted only while the matching scroll
		// bar is visible, so the rulers stop short of the scroll bars.
		if (canvas.getVerticalBar().getVisible())
		{
			k = canvas.computeTrim(0, 0, 0, 0).width;
		}
		if (canvas.getHorizontalBar().getVisible())
		{
			l = canvas.computeTrim(0, 0, 0, 0).height;
		}
		if (horizontalRuler != null)
		{
			// With the numbers above and no horizontal scroll bar, this gives bounds (0, 19, 30,
			// 580); the -1 overlaps the canvas by one pixel.
			horizontalRuler.getControl().setBounds(0, j - 1,
					i, point1.y - l);
		}
		if (verticalRuler != null)
		{
			verticalRuler.getControl().setBounds(i - 1, 0,
					point1.x - k, j);
		}
	}

	private GraphicalViewer getRulerViewer(int i)
	{
		GraphicalViewer viewer = null;
		// NORTH fills the verticalRuler field and WEST the horizontalRuler field; any other value
		// returns null. Callers pass only 1 and 8.
		switch (i)
		{
		case PositionConstants.NORTH:
			if (verticalRuler == null)
			{
				verticalRuler = createRulerViewer(i);
			}
			viewer = verticalRuler;
			break;

		case PositionConstants.WEST:
			if (horizontalRuler == null)
			{
				horizontalRuler = createRulerViewer(i);
			}
			viewer = horizontalRuler;
			break;
		}
		return viewer;
	}

	@Override
	public void layout(boolean flag)
	{
		// Setting child sizes and bounds may fire events that lead back into layout; the flag
		// turns those nested calls into no-ops.
		if (!layingOut)
		{
			if (!isDisposed())
			{
				checkWidget();
				layingOut = true;
				layoutChildren();
				layingOut = false;
			}
		}
	}

	public void attachViewer(ScrollingGraphicalViewer graphicalviewer)
	{
		setViewer(graphicalviewer, new GraphicalEditPartFactory(graphicalviewer));
	}

	public void setViewer(ScrollingGraphicalViewer graphicalviewer,
			EditPartFactory editpartfactory)
	{
		boolean flag = AbstractElementPolicy.checkEnabled;
		editPartFactory = editpartfactory;
		mainViewer = graphicalviewer;
		canvas = (FigureCanvas) mainViewer.getControl();
		scrollListener = new LayoutListener(this);
		// 11 is SWT.Resize on the composite; 22 and 23 are SWT.Show and SWT.Hide on both scroll
		// bars, all going to one LayoutListener.
		addListener(11, scrollListener);
		canvas.getHorizontalBar().addListener(22, scrollListener);
		canvas.getHorizontalBar().addListener(23, scrollListener);
		canvas.getVerticalBar().addListener(22, scrollListener);
		canvas.getVerticalBar().addListener(23, scrollListener);
		propertyListener = new ChartPropertyChangeListener(this);
		mainViewer.addPropertyChangeListener(propertyListener);
		// Visibility is applied before the contents are set, so the rulers are filled or emptied
		// to match it.
		Boolean boolean1 = (Boolean) mainViewer.getProperty(propertyKeys[2]);
		if (boolean1 != null)
		{
			setRulersEnabled(boolean1.booleanValue());
		}
		// 1 is NORTH and 8 is WEST, matching the cases in getRulerViewer.
		updateRulerContents((AbstractElementPolicy) mainViewer
				.getProperty(propertyKeys[0]), 1);
		updateRulerContents((AbstractElementPolicy) mainViewer
				.getProperty(propertyKeys[1]), 8);
		// Flips the static DebugFlags.active when checkEnabled is set.
		if (flag)
		{
			DebugFlags.active = !DebugFlags.active;
		}
	}

	void updateRulerContents(AbstractElementPolicy composite, int i)
	{
		Object obj = null;
		// Contents stay null when rulers are disabled or no policy is stored. The check below
		// compares by identity, so setContents and the deferred layout run only when the contents
		// really change.
		if (enabled && composite != null)
		{
			obj = composite.getTargetModel();
		}
		GraphicalViewer graphicalviewer = getRulerViewer(i);
		if (graphicalviewer.getContents() != obj)
		{
			graphicalviewer.setContents(obj);
			// Display.getCurrent is used, so this must run on the UI thread; the layout itself is
			// deferred to a later event-loop turn.
			Display.getCurrent().asyncExec(new LayoutRunnable(this));
		}
	}

	void setRulersEnabled(boolean flag)
	{
		// Does nothing when the state is unchanged; the rulers are refreshed only once a main
		// viewer is attached.
		if (enabled != flag)
		{
			enabled = flag;
			if (mainViewer != null)
			{
				updateRulerContents((AbstractElementPolicy) mainViewer
						.getProperty(propertyKeys[0]), 1);
				updateRulerContents((AbstractElementPolicy) mainViewer
						.getProperty(propertyKeys[1]), 8);
			}
		}
	}
	
	static
	{
		// the main viewer's properties: the top ruler, the left ruler, their visibility
		propertyKeys = new String[] { RulerProvider.PROPERTY_HORIZONTAL_RULER, RulerProvider.PROPERTY_VERTICAL_RULER,
				RulerProvider.PROPERTY_RULER_VISIBILITY };
	}
}
