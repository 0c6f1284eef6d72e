/*
 * Checks the report structure model through small scenarios: band and document property events, a
 * band adding, reordering and removing children, detail bands created and removed in the document,
 * Length unit conversion and page sizes, group sections nested in the report body, and the
 * parameter collection reporting to identifier listeners. Each test attaches listeners first,
 * changes the model, and then compares both the final state and the recorded ids or events in
 * order. Element is an otherwise empty ResizableReportElement subclass, needed only so there is a
 * concrete element to place in a band.
 */
package com.syvovik.model.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.band.MultiBand;

class StructureModelTest {

	/** A plain element to put in containers. */
	private static final class Element extends ResizableReportElement {
	}

	@Test
	void propertyEventsCarryOldAndNewValuesToTheListenersOfThatProperty() {
		ReportDocument document = new ReportDocument();
		Band title = document.getTitleBand();
		List<Object[]> heightEvents = new ArrayList<Object[]>();
		List<Object> enabledEvents = new ArrayList<Object>();
		// This listener is registered for HEIGHT only, so the ENABLED listener below is expected
		// to hear nothing from height changes.
		title.addPropertyListener(new PropertyListener(Band.Properties.HEIGHT) {
			@Override
			public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
				heightEvents.add(new Object[] { property, oldValue, newValue });
			}
		});
		title.addPropertyListener(new PropertyListener(Band.Properties.ENABLED) {
			@Override
			public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
				enabledEvents.add(newValue);
			}
		});
		List<Integer> documentIds = new ArrayList<Integer>();
		// The document listener gets an int id for each change inside the report: the title band's
		// height change comes through as ReportElement.BAND, and the margins change as
		// PRINT_MARGINS.
		document.addReportElementListener((element, id, value) -> documentIds.add(id));

		title.setHeight(new Length(40));
		// The same height a second time changes nothing, so only one event is expected, from
		// Length(0), the new title band's height, to Length(40).
		title.setHeight(new Length(40));

		assertEquals(1, heightEvents.size());
		assertEquals(Arrays.asList(Band.Properties.HEIGHT, new Length(0), new Length(40)),
				Arrays.asList(heightEvents.get(0)));
		assertTrue(enabledEvents.isEmpty());
		assertEquals(Arrays.asList(ReportElement.BAND), documentIds);

		document.setPrintMargins(new PrintMargins(10, 10, 10, 10));
		assertEquals(ReportElement.PRINT_MARGINS, documentIds.get(1).intValue());
	}

	@Test
	void containersAddRemoveAndReorderTheirChildren() {
		// The band starts with no elements.
		Band band = new Band("Detail", 5);
		List<String> events = new ArrayList<String>();
		band.addContainerListener(new IReportElementContainerListener() {
			@Override
			public void onElementAdded(final IReportElementContainer c, final ReportElement e) {
				events.add("added");
			}

			@Override
			public void onElementRemoved(final IReportElementContainer c, final ReportElement e) {
				events.add("removed");
			}

			@Override
			public void onElementReordered(final IReportElementContainer c, final ReportElement e) {
				events.add("reordered");
			}

			@Override
			public void onElementChanged(final IReportElementContainer c, final ReportElement e, final int id,
					final Object value) {
				events.add("changed");
			}
		});
		Element back = new Element();
		Element front = new Element();
		band.addElement(back);
		band.addElement(front);
		assertSame(band, back.getContainer());
		assertEquals(Arrays.asList(back, front), band.getElements());

		// Moving front to index 0 swaps the two elements and is reported once, as reordered.
		band.moveChild(front, 0);
		assertEquals(Arrays.asList(front, back), band.getElements());

		// Each of the two setters reaches the band's listener as one changed event. The minimum
		// height follows the element's lower edge: y 30 plus height 20 gives 50.
		back.setY(new Length(30));
		back.setHeight(new Length(20));
		assertEquals(new Length(50), band.getMinimumHeight());

		// Removal detaches the element, so its container goes back to null.
		band.removeElement(back);
		assertNull(back.getContainer());
		assertEquals(Arrays.asList(front), band.getElements());
		assertEquals(Arrays.asList("added", "added", "reordered", "changed", "changed", "removed"), events);
	}

	@Test
	void detailBandsAreAddedAndRemovedInTheDocument() {
		ReportDocument document = new ReportDocument();
		List<Integer> ids = new ArrayList<Integer>();
		document.addReportElementListener((element, id, value) -> ids.add(id));
		// The new band is expected to belong to the document and to show in getBands, and
		// removeBand is expected to return that same band. The document's listener hears the
		// change as CHILDREN.
		MultiBand band = document.getDetailSection().createBand();
		assertSame(document, band.getReport());
		assertTrue(document.getBands().contains(band));
		assertSame(band, document.getDetailSection().removeBand());
		assertTrue(!document.getBands().contains(band));
		assertTrue(ids.contains(ReportElement.CHILDREN));
	}

	@Test
	void lengthsConvertBetweenUnits() {
		// Lengths are held in points: 1 inch, 25.4 mm and 2.54 cm all come to 72, and 72 points
		// converts back to 2.54 cm and 1 inch.
		assertEquals(72, new Length(1f, Length.INCHES).getValue());
		assertEquals(72, new Length(25.4f, Length.MILLIMETERS).getValue());
		assertEquals(72, new Length(2.54f, Length.CENTIMETERS).getValue());
		assertEquals(2.54f, new Length(72).toUnit(Length.CENTIMETERS), 1e-4);
		assertEquals(1f, new Length(72).toUnit(Length.INCHES), 1e-6);
		// With a unit suffix, parse uses that unit, so "1in" gives 72. "0,5" has no suffix and
		// uses a comma as the decimal mark, so the given INCHES applies: 0.5 × 72 = 36.
		assertEquals(new Length(72), Length.parse("1in", Length.POINTS));
		assertEquals(new Length(36), Length.parse("0,5", Length.INCHES));
		assertEquals(new Length(30), new Length(50).minus(new Length(20)));
		assertEquals(new Length(60), Length.max(new Length(60), new Length(20)).plus(0));
		// 842 by 595 points is expected to be named A4.
		assertEquals("A4", new PageSize(new Length(842), new Length(595)).getName());
		// The first and third margin values, 20 each, come off the 595 width: 595 − 40 = 555.
		assertEquals(new Length(555), new PageSize(new Length(595), new Length(842))
				.getContentWidth(new PrintMargins(20, 0, 20, 0)));
	}

	@Test
	void groupSectionsNestInTheBodyAndDetachKeepingTheChain() {
		ReportDocument document = new ReportDocument();
		ReportBody body = document.getBody();
		GroupedDataSection outer = new com.syvovik.model.structure.impl.SimpleGroupedDataSection(body,
				new com.syvovik.model.structure.impl.Group(com.syvovik.model.expressions.JasperExpression.create("$F{a}")));
		GroupedDataSection inner = new com.syvovik.model.structure.impl.SimpleGroupedDataSection(body,
				new com.syvovik.model.structure.impl.Group(com.syvovik.model.expressions.JasperExpression.create("$F{b}")));
		assertSame(body.getDataSection(), body.a());
		body.a(outer);
		outer.a(inner);
		// The expected order of group sections is outer, then inner, and outer reaches the body's
		// single data section.
		assertEquals(Arrays.asList(outer, inner), body.getGroupSections());
		assertSame(body.getDataSection(), outer.getDataSection());
		// Each group section owns its header, and the header's parent is that section.
		assertSame(outer, outer.getHeader().getParent());
		// the Outline lists the body through its extension: the groups' headers, the detail, the footers, as shown
		Collection<?> outlined = new com.syvovik.core.shared.extensions.SimpleBodyOutlineExtensions().getBodyChildren(body);
		assertEquals(body.getChildren(), new ArrayList<Object>(outlined));
		assertTrue(outlined.contains(outer.getHeader()) && outlined.contains(inner.getFooter()));

		outer.c();
		// Once outer is gone, inner is expected to be the only group section and still to lead to
		// the body's data section, so the chain closes up without outer.
		assertEquals(Arrays.asList(inner), body.getGroupSections());
		assertSame(body.getDataSection(), inner.a());
	}

	@Test
	void identifierCollectionsAreCollectionsThatTellTheirListeners() {
		// The collection is built without an owner, which is enough for add, remove and lookup.
		ReportTemplate.Parameters parameters = new ReportTemplate.Parameters(null);
		List<String> events = new ArrayList<String>();
		parameters.addIdentifierListener(new IdentifierListener() {
			public void identifierAdded(final TypedIdentifier identifier) {
				events.add("+" + identifier.getName());
			}

			public void identifierRemoved(final TypedIdentifier identifier) {
				events.add("-" + identifier.getName());
			}

			public void identifierReplaced(final TypedIdentifier oldIdentifier, final TypedIdentifier newIdentifier) {
				events.add(oldIdentifier.getName() + ">" + newIdentifier.getName());
			}
		});
		IReportParameter a = new ReportParameterImpl(parameters, "a");
		IReportParameter b = new ReportParameterImpl(parameters, "b");
		assertTrue(parameters.add(a));
		assertTrue(parameters.add(b));
		// Adding a parameter that is already present returns false and, as the final event list
		// shows, fires no event.
		assertTrue(!parameters.add(a));
		assertSame(b, parameters.findByName("b"));
		// contains accepts both the parameter object and its name.
		assertTrue(parameters.contains(a) && parameters.contains("a"));
		// removeIf goes through the same notification as remove and records -a.
		parameters.removeIf(p -> p == a);
		assertEquals(Arrays.asList(b), new ArrayList<IReportParameter>(parameters));
		// A second remove of b returns false, and the collection ends up empty.
		assertTrue(parameters.remove(b) && !parameters.remove(b) && parameters.isEmpty());
		// The four events match the four changes that took effect; the refused duplicate add is
		// missing.
		assertEquals(Arrays.asList("+a", "+b", "-a", "-b"), events);
	}
}
