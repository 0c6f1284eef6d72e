/*
 * Holds a vertically scrolling stack of labelled section panels. Each section's background and
 * foreground follow one shared expanded or collapsed state. Sections are added through addSection,
 * which styles each one for the current state and recomputes the scroll size. setExpanded restyles
 * all existing sections. The four theme styles and colors are static, so all instances share them.
 */
package com.syvovik.core.gui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public final class SectionContainer
{

	/**
	 * Kept in display order, so indexOf and getSection match the stacking order.
	 */
	protected final List<DecoratedLabelPanel> sections;
	protected final Composite container;
	protected final ScrolledComposite scroller;

	/**
	 * Loaded once in the static block below and shared by every instance.
	 */
	protected final static ColorStripes expandedFont;
	protected final static ColorStripes collapsedFont;

	protected final static Color expandedColor;
	protected final static Color collapsedColor;
	/**
	 * Starts false, so sections added before setExpanded(true) get the collapsed style.
	 */
	private boolean expanded;

	static
	{
		expandedFont = WidgetFactory.createPrimaryThemeStyle();
		collapsedFont = WidgetFactory.createSecondaryThemeStyle();
		expandedColor = WidgetFactory.getPrimaryThemeColor();
		collapsedColor = WidgetFactory.getSecondaryThemeColor();
	}

	public SectionContainer(Composite parent)
	{
		sections = new LinkedList<DecoratedLabelPanel>();
		expanded = false;
		// Vertical scrolling only, so wide content is fitted to the width and does not scroll
		// sideways.
		scroller = new ScrolledComposite(parent, SWT.V_SCROLL);

		{
			GridData gridData = new GridData(GridData.FILL_BOTH);
			scroller.setLayoutData(gridData);
			// With both expand flags on, the content stretches to fill the viewport, and
			// setMinSize decides when the scrollbar appears.
			scroller.setExpandHorizontal(true);
			scroller.setExpandVertical(true);
		}

		container = new Composite(scroller, SWT.NONE);
		scroller.setContent(container);

		// The stack layout is given the scroller as well as the container.
		VerticalStackLayout controlStyleLayout = new VerticalStackLayout(
				container, scroller);

		container.setLayout(controlStyleLayout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (DebugFlags.enabled)
			instanceCount += 1;
	}

	public DecoratedLabelPanel addSection(String label, Image image)
	{
		DecoratedLabelPanel section = new DecoratedLabelPanel(this);

		section.setText(label);
		section.showImage(image);

		// A new section takes the current state's style, so it matches the sections already shown.
		section
				.setBackgroundColor((expanded) ? expandedFont
						: collapsedFont);
		section.setForeground((expanded) ? expandedColor : collapsedColor);

		sections.add(section);

		// Each added section grows the content, so the scroll minimum is recomputed at once.
		updateMinSize();

		return section;
	}

	public int getSectionCount()
	{
		return sections.size();
	}

	public void clearSections()
	{
		Iterator<DecoratedLabelPanel> iterator = sections.iterator();
		// Removal goes through the iterator, so the list can be emptied while it is walked without
		// a concurrent modification error.
		while (iterator.hasNext())
		{
			iterator.next().dispose();
			iterator.remove();
		}
		// Recomputes the scroll size so the scrollbar shrinks once the sections are gone.
		updateMinSize();
	}

	public int indexOf(DecoratedLabelPanel section)
	{
		return this.sections.indexOf(section);
	}

	public void disposeAll()
	{
		// Only the content composite is disposed, and the sections list keeps its entries.
		container.dispose();
	}

	public void setBusy(boolean flag)
	{
		// Runs the redraw task while the busy cursor shows, and control returns when the task
		// ends.
		BusyIndicator.showWhile(scroller.getDisplay(), new RedrawTask(this,
				flag));
	}

	Composite getContentComposite()
	{
		return container;
	}

	public void updateMinSize()
	{
		// The content's natural size becomes the minimum, so the scrollbar appears once it is
		// taller than the viewport.
		scroller.setMinSize(container.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));
		container.layout();
	}

	public void setRedrawEnabled(boolean redrawEnabled)
	{
		container.setRedraw(redrawEnabled);
	}

	public DecoratedLabelPanel getSection(int index)
	{
		// An index at or beyond the section count returns null instead of throwing.
		if (sections.size() > index)
		{
			return sections.get(index);
		}
		return null;
	}

	public void setExpanded(boolean expanded)
	{
		// After disposal the call is ignored and the stored state does not change.
		if (container.isDisposed())
		{
			return;
		}
		this.expanded = expanded;

		ColorStripes newFont = (expanded) ? expandedFont : collapsedFont;
		Color foreColor = (expanded) ? expandedColor : collapsedColor;

		for (DecoratedLabelPanel section : sections)
		{
			// Sections whose content is already disposed are skipped, so the others still restyle.
			if (section.isContentDisposed())
			{
				continue;
			}

			section.setBackgroundColor(newFont);
			section.setForeground(foreColor);
		}
	}

	public boolean isDisposed()
	{
		return container.isDisposed();
	}

	public static int instanceCount;
}
