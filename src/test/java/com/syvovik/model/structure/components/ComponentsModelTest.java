/*
 * Tests component models: a table component whose plain and group columns are inserted, swapped,
 * removed and re-added while widths, heights and cell ownership stay consistent; Barcode4J
 * components that each keep their own settings; and a Barbecue barcode set up from wizard
 * settings. The column helper gives every plain column the same cell heights, so one column's
 * height can be compared with a group's. Events are recorded as property, old and new value lists
 * and compared whole.
 */
package com.syvovik.model.structure.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableComponent;
import com.syvovik.model.structure.components.table.impl.GroupColumn;
import com.syvovik.model.structure.components.table.impl.PlainColumn;
import com.syvovik.model.structure.components.table.impl.TableComponent;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.impl.components.BarbecueComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Barcode4JComponentFactory;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumModes;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN13BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.USPSItelligentMailBarcodeComponent;

class ComponentsModelTest {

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

	/**
	 * Every plain column made here has a table header of 20, a column header of 15 and a detail
	 * cell of 30, and the given width.
	 */
	private static PlainColumn column(final ITableComponent table, final IColumn parent, final int width) {
		PlainColumn column = new PlainColumn(table, parent);
		column.setWidth(width);
		column.getTableHeader().setHeight(20);
		column.getColumnHeader().setHeight(15);
		column.getDetailCell().setHeight(30);
		return column;
	}

	@Test
	void columnsInsertedShiftedAndRemovedKeepTheCellGrid() {
		TableComponent table = new TableComponent();
		PlainColumn a = column(table, null, 40);
		PlainColumn b = column(table, null, 60);
		table.addColumn(a, 0);
		table.addColumn(b, 1);
		Recorder columns = new Recorder(ITableComponent.Properties.COLUMNS);
		// The listener is attached after a and b are placed, so only the later column changes are
		// recorded.
		table.addPropertyListener(columns);

		// The group's own header is 10 high, and it holds two nested columns of 25 each.
		GroupColumn group = new GroupColumn(table, null);
		group.getTableHeader().setHeight(10);
		group.addColumn(column(table, group, 25));
		group.addColumn(column(table, group, 25));
		// Inserted at index 1, between a and b, which gives one COLUMNS event with null as the old
		// value and the group as the new value.
		table.addColumn(group, 1);
		assertEquals(Arrays.asList(a, group, b), table.getColumns());
		assertEquals(Arrays.asList(Arrays.asList(ITableComponent.Properties.COLUMNS, null, group)), columns.events);
		// A group's width is the sum of its columns: 25 + 25 = 50. Its height is a plain column's
		// height plus its own 10-high header.
		assertEquals(50, group.getWidth());
		assertEquals(a.getHeight(), group.getHeight() - 10);
		// The nested column's header cell points back to its column, whose parent is the group.
		assertSame(group, group.getColumns().get(0).getTableHeader().getColumn().getParent());

		// a nested column's width reaches its group
		Recorder groupWidth = new Recorder(IColumn.Properties.WIDTH);
		group.addPropertyListener(groupWidth);
		// Widening the second nested column to 35 makes the group 25 + 35 = 60, reported as one
		// WIDTH event from 50 to 60.
		group.getColumns().get(1).setWidth(35);
		assertEquals(Arrays.asList(Arrays.asList(IColumn.Properties.WIDTH, 50, 60)), groupWidth.events);

		// shift left the way the shift action does it
		List<IColumn> list = table.getColumns();
		// The list returned by getColumns writes through to the table: setting indices 0 and 1
		// swaps a and the group. Afterwards a's detail cell still belongs to a and keeps its width
		// of 40.
		list.set(0, group);
		list.set(1, a);
		assertEquals(Arrays.asList(group, a, b), table.getColumns());
		assertSame(a, a.getDetailCell().getColumn());
		assertEquals(40, a.getDetailCell().getWidth());

		// removing a nested column through the table, then a top level one
		IColumn nested = group.getColumns().get(0);
		// A nested column can be removed through the table. It leaves the group, which shrinks to
		// the remaining 35.
		table.removeColumn(nested);
		assertEquals(1, group.getColumns().size());
		assertEquals(35, group.getWidth());
		table.removeColumn(b);
		assertEquals(Arrays.asList(group, a), table.getColumns());
		// The last COLUMNS event is b's removal, with b as the old value and null as the new
		// value.
		assertEquals(Arrays.asList(ITableComponent.Properties.COLUMNS, b, null), columns.events.get(columns.events.size() - 1));
		table.addColumn(nested, 0);
		// Adding the removed nested column through the table at index 0 is expected to put it back
		// at the front of its group.
		assertSame(nested, group.getColumns().get(0));

		a.getColumnHeader().setRemoved(true);
		assertTrue(a.getColumnHeader().isHighlighted());
		// A group cannot be added to itself; IllegalArgumentException is expected.
		assertThrows(IllegalArgumentException.class, () -> group.addColumn(group, 0));
	}

	@Test
	void eachBarcode4JTypeKeepsItsOwnSettings() {
		// The factory is expected to produce a component reporting the requested type for every
		// type except TYPE_QRCODE, which the loop skips.
		for (Barcode4JBarcodeTypes type : Barcode4JBarcodeTypes.values()) {
			if (type != Barcode4JBarcodeTypes.TYPE_QRCODE) {
				assertEquals(type, Barcode4JComponentFactory.create(type).getBarcodeType());
			}
		}
		Code39BarcodeComponent code39 = new Code39BarcodeComponent();
		PostnetBarcodeComponent postnet = new PostnetBarcodeComponent();
		USPSItelligentMailBarcodeComponent usps = new USPSItelligentMailBarcodeComponent();
		EAN13BarcodeComponent ean13 = new EAN13BarcodeComponent();

		Recorder checksum = new Recorder(IBarcode4JComponent.Properties.CHECKSUM_MODE);
		Recorder gap = new Recorder(IBarcode4JComponent.Properties.INTERCHAR_GAP_WIDTH);
		code39.addPropertyListener(checksum);
		code39.addPropertyListener(gap);
		code39.a(ChecksumModes.ADD);
		code39.setIntercharGapWidth(Double.valueOf(2.5));
		code39.setWideFactor(Double.valueOf(3));
		postnet.a(ChecksumModes.CHECK);
		postnet.setDisplayChecksum(Boolean.TRUE);
		usps.setTrackHeight(Double.valueOf(1.2));
		ean13.setModuleWidth(Double.valueOf(0.5));

		// code39 is expected to report ADD and postnet CHECK. usps, read through
		// ChecksumBarcodeComponent, still has DEFAULT, so each component keeps its own mode.
		assertEquals(ChecksumModes.ADD, code39.b());
		assertEquals(ChecksumModes.CHECK, postnet.c());
		assertEquals(ChecksumModes.DEFAULT, ((ChecksumBarcodeComponent) usps).getChecksumMode());
		assertEquals(Double.valueOf(2.5), code39.getIntercharGapWidth());
		// Settings made on one component do not show on another: postnet's gap width, and code39's
		// display checksum and module width, stay null.
		assertNull(postnet.getIntercharGapWidth());
		assertNull(code39.getDisplayChecksum());
		assertEquals(Double.valueOf(1.2), usps.getTrackHeight());
		assertNull(code39.getModuleWidth());
		assertEquals(Double.valueOf(0.5), ean13.getModuleWidth());
		// Of code39's changes, only the checksum mode, from DEFAULT to ADD, and the gap width,
		// from null to 2.5, reach these two recorders; the wide factor fires neither.
		assertEquals(Arrays.asList(Arrays.asList(IBarcode4JComponent.Properties.CHECKSUM_MODE, ChecksumModes.DEFAULT,
				ChecksumModes.ADD)), checksum.events);
		assertEquals(Arrays.asList(Arrays.asList(IBarcode4JComponent.Properties.INTERCHAR_GAP_WIDTH, null, 2.5)),
				gap.events);
	}

	@Test
	void barbecueTakesTheSettingsOfTheWizard() {
		// The settings carry type UCC128 and only the DRAW_TEXT option.
		BarbecueBarcodeSettings settings = new BarbecueBarcodeSettings(BarbecueBarcodeTypes.TYPE_UCC128,
				BarbecueBarcodeSettings.Option.DRAW_TEXT);
		BarbecueComponent barcode = new BarbecueComponent();
		Recorder drawText = new Recorder(IBarbecueComponent.Properties.DRAW_TEXT);
		barcode.addPropertyListener(drawText);
		barcode.setType(settings.getType());
		// The given option turns on draw text, with one DRAW_TEXT event from null to true.
		// Checksum required was not in the options, so it reads false.
		barcode.setOptions(settings.getOptions());
		assertEquals(BarbecueBarcodeTypes.TYPE_UCC128, barcode.getType());
		assertEquals(Boolean.TRUE, barcode.getDrawText());
		assertFalse(barcode.getChecksumRequired().booleanValue());
		assertEquals(Arrays.asList(Arrays.asList(IBarbecueComponent.Properties.DRAW_TEXT, null, true)),
				drawText.events);
	}
}
