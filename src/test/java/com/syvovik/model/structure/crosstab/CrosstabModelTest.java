/*
 * Tests crosstab groups against a minimal ICrosstab built here. Adding and removing row groups
 * grows and shrinks the cell array, nested header widths add up into enclosing groups and the
 * header cell, and a group's total can be hidden, shown and moved, with matching events. The local
 * Crosstab owns two group containers, a header cell and a CrosstabCells object built from itself,
 * and getCells reads its array from that object on every call. The row helper gives each group a
 * header of 100 by 30 and a total header 20 high.
 */
package com.syvovik.model.structure.crosstab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.basic.ICrosstab;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;
import com.syvovik.model.structure.impl.crosstab.CrosstabCells;
import com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabGroupsContainer;
import com.syvovik.model.structure.impl.crosstab.CrosstabHeaderCell;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;

class CrosstabModelTest {

	/** The least crosstab the groups need: its two group containers, header cell and data cells. */
	static final class Crosstab implements ICrosstab {
		final CrosstabGroupsContainer<ICrosstabGroup> rows = new CrosstabGroupsContainer<ICrosstabGroup>();
		final CrosstabGroupsContainer<ICrosstabGroup> columns = new CrosstabGroupsContainer<ICrosstabGroup>();
		/**
		 * Declared after the two containers, so both are already assigned when this crosstab is
		 * passed to the header cell and the cells.
		 */
		final CrosstabHeaderCell header = new CrosstabHeaderCell(this);
		final CrosstabCells cells = new CrosstabCells(this);

		public CrosstabGroupsContainer<ICrosstabGroup> getRowGroups() { return rows; }
		/**
		 * k returns the same row container as getRowGroups.
		 */
		public CrosstabGroupsContainer<ICrosstabGroup> k() { return rows; }
		public CrosstabGroupsContainer<ICrosstabGroup> getColumnGroups() { return columns; }
		public CrosstabHeaderCell getHeaderCell() { return header; }
		public ICrosstabCell[] getCells() { return cells.getCells(); }
		/**
		 * Position and size setters do nothing; no test here checks placement.
		 */
		public void setX(final Length x) { }
		public void setY(final Length y) { }
		public void setWidth(final Length width) { }
		public void setHeight(final Length height) { }
	}

	static final class Recorder extends PropertyListener {
		final List<Object> events = new ArrayList<Object>();

		Recorder(final Enum<?>... properties) {
			super(properties);
		}

		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			events.add(Arrays.asList(property, oldValue, newValue));
		}
	}

	private static CrosstabRowGroup row(final Crosstab crosstab, final String name) {
		CrosstabRowGroup group = new CrosstabRowGroup(name, crosstab);
		group.getHeader().setWidth(100);
		group.getHeader().setHeight(30);
		group.getTotalHeader().setHeight(20);
		return group;
	}

	@Test
	void addingAndRemovingAGroupAddsAndRemovesItsCells() {
		Crosstab crosstab = new Crosstab();
		CrosstabRowGroup outer = row(crosstab, "outer");
		crosstab.getRowGroups().add(outer);
		crosstab.getColumnGroups().add(new CrosstabColumnGroup("column", crosstab));
		// One row group and one column group are expected to give four cells.
		assertEquals(4, crosstab.getCells().length);

		Recorder added = new Recorder(IListContainer.Properties.ADD);
		Recorder removed = new Recorder(IListContainer.Properties.REMOVE);
		crosstab.getRowGroups().addPropertyListener(added);
		crosstab.getRowGroups().addPropertyListener(removed);

		CrosstabRowGroup inner = row(crosstab, "inner");
		crosstab.k().a(inner);
		// The inner group is expected to be reported as one ADD with a null old value and to
		// become the outer group's child.
		assertEquals(Arrays.asList(Arrays.asList(IListContainer.Properties.ADD, null, inner)), added.events);
		assertTrue(removed.events.isEmpty());
		assertSame(inner, outer.getChildGroup());
		assertTrue(inner.getHeaderCell().isVisible());
		assertTrue(inner.getTotalHeaderCell().isTotal());
		ICrosstabCell[] cells = crosstab.getCells();
		// The inner group adds two cells, six in all. Cells 2 and 3 are its totals, and cell 2 is
		// 20 high, matching the total header height set in the helper.
		assertEquals(6, cells.length);
		assertSame(inner, cells[2].getRowTotalGroup());
		assertSame(inner, cells[3].getRowTotalGroup());
		assertEquals(20, cells[2].getHeight());

		// The index is kept so the group can be reinserted at the same place.
		int index = crosstab.getRowGroups().indexOf(inner);
		crosstab.getRowGroups().remove(inner);
		// Removal fires REMOVE with inner as the old value, clears the outer group's child, hides
		// inner's header cell and leaves four cells, none of them tied to inner.
		assertEquals(Arrays.asList(Arrays.asList(IListContainer.Properties.REMOVE, inner, null)), removed.events);
		assertNull(outer.getChildGroup());
		assertFalse(inner.getHeaderCell().isVisible());
		assertEquals(4, crosstab.getCells().length);
		for (ICrosstabCell cell : crosstab.getCells()) {
			assertFalse(cell.getRowTotalGroup() == inner);
		}

		crosstab.getRowGroups().add(index, inner);
		// Reinserting at the old index is expected to bring back the same cell object at index 2
		// as before the removal.
		assertSame(cells[2], crosstab.getCells()[2]);
	}

	@Test
	void cellSizesResizeTheGroupsTheyAreNestedIn() {
		Crosstab crosstab = new Crosstab();
		CrosstabRowGroup outer = row(crosstab, "outer");
		CrosstabRowGroup inner = row(crosstab, "inner");
		crosstab.getRowGroups().add(outer);
		crosstab.getRowGroups().add(inner);
		// The outer group's width covers the nested one, 100 + 100 = 200, and the header cell is
		// 200 wide too.
		assertEquals(200, outer.getWidth());
		assertEquals(200, crosstab.getHeaderCell().getWidth());

		Recorder outerWidth = new Recorder(ICrosstabGroup.Properties.WIDTH);
		Recorder outerTotal = new Recorder(ICrosstabGroup.Properties.TOTAL_VISIBILITY);
		outer.addPropertyListener(outerWidth);
		outer.addPropertyListener(outerTotal);
		// Widening the inner header to 150 makes the outer group 100 + 150 = 250, reported as one
		// WIDTH event from 200 to 250. It fires no total visibility event and widens the header
		// cell to 250.
		inner.getHeader().setWidth(150);
		assertEquals(Arrays.asList(Arrays.asList(ICrosstabGroup.Properties.WIDTH, 200, 250)), outerWidth.events);
		assertTrue(outerTotal.events.isEmpty());
		assertEquals(250, crosstab.getHeaderCell().getWidth());
	}

	@Test
	void theTotalIsHiddenShownAndMoved() {
		Crosstab crosstab = new Crosstab();
		CrosstabRowGroup group = row(crosstab, "group");
		crosstab.getRowGroups().add(group);
		// A group's height is its header plus its total header: 30 + 20 = 50.
		assertEquals(50, group.getHeight());
		Recorder visibility = new Recorder(ICrosstabGroup.Properties.TOTAL_VISIBILITY);
		Recorder position = new Recorder(ICrosstabGroup.Properties.TOTAL_POSITION);
		group.addPropertyListener(visibility);
		group.addPropertyListener(position);

		// Hiding the total removes the total header's 20 from the height, leaving 30. Showing it
		// again restores 50, and the total is shown only in the total header cell.
		group.setTotalVisible(false);
		assertFalse(group.hasTotal());
		assertFalse(group.getTotalHeaderCell().isTotalShown());
		assertEquals(30, group.getHeight());
		group.setShowTotal(true);
		assertTrue(group.getTotalHeaderCell().isTotalShown());
		assertFalse(group.getHeaderCell().isTotalShown());
		assertEquals(50, group.getHeight());
		assertEquals(Arrays.asList(Arrays.asList(ICrosstabGroup.Properties.TOTAL_VISIBILITY, true, false),
				Arrays.asList(ICrosstabGroup.Properties.TOTAL_VISIBILITY, false, true)), visibility.events);

		// The first position event starts from DEFAULT. Moving the total fires only TOTAL_POSITION
		// events, so the visibility count stays at 2.
		group.setTotalPosition(CrosstabGroupTotalPosition.START);
		group.setTotalPosition(CrosstabGroupTotalPosition.END);
		assertEquals(CrosstabGroupTotalPosition.END, group.getTotalPosition());
		assertEquals(Arrays.asList(
				Arrays.asList(ICrosstabGroup.Properties.TOTAL_POSITION, CrosstabGroupTotalPosition.DEFAULT,
						CrosstabGroupTotalPosition.START),
				Arrays.asList(ICrosstabGroup.Properties.TOTAL_POSITION, CrosstabGroupTotalPosition.START,
						CrosstabGroupTotalPosition.END)), position.events);
		assertEquals(2, visibility.events.size());
	}
}
