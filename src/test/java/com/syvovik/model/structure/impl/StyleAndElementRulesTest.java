/*
 * Tests style inheritance, conditional styles, a frame's child handling, the factory's default
 * sizes, and whether copies stay independent. Each test builds its elements with one
 * BasicReportElementFactory and checks them through public getters and listener callbacks. A value
 * set on a parent style is expected to show up in child styles and in elements that use them,
 * until something nearer sets its own value.
 */
package com.syvovik.model.structure.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.IReportElementContainerListener;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.basic.Frame;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.LineDirection;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.TextMarkup;

class StyleAndElementRulesTest {

	/**
	 * JUnit makes a new test instance for each test method by default, so every test gets a fresh
	 * factory.
	 */
	private final BasicReportElementFactory factory = new BasicReportElementFactory();

	@Test
	void valuesResolveThroughParentStylesAndYieldToTheElementsOwn() {
		Style base = new Style("base");
		Style child = new Style("child");
		// The child sets no values of its own, so every value the test reads through it has to
		// come from base.
		child.setParent(base);
		base.setMarkup(new EnumValue<TextMarkup>(TextMarkup.Styled));
		base.setBold(new BooleanValue(Boolean.TRUE));
		base.getParagraph().setLeftIndent(Integer.valueOf(7));

		StaticText text = factory.createStaticText();
		text.setStyle(child);
		assertEquals(TextMarkup.Styled, text.d());
		// Base set MARKUP and child did not, so base is the style that defines the value.
		assertSame(base, child.getDefiningStyle(Style.Properties.MARKUP));
		assertTrue(child.getBold().isInherited());
		assertEquals(Boolean.TRUE, child.getBold().getValue());
		// Bold travels two steps here: from base to child, then from child into the text's font.
		assertEquals(Boolean.TRUE, text.getFont().getBold().getValue());
		// The indent of 7 is set on base's paragraph and is read back through the element's own
		// paragraph.
		assertEquals(7, text.getParagraph().getLeftIndent().intValue());

		// A value set on the element itself has to win over the one that comes from its style.
		text.setMarkup(new EnumValue<TextMarkup>(TextMarkup.None));
		assertEquals(TextMarkup.None, text.d());
		base.setMarkup(new EnumValue<TextMarkup>(TextMarkup.None, true));
		text.setMarkup(new EnumValue<TextMarkup>(TextMarkup.None, true));
		assertFalse(base.isSet(Style.Properties.MARKUP));
		// With neither the element nor any style holding a value, the markup falls back to the
		// enum's default.
		assertEquals(TextMarkup.getDefaultValue(), text.d());

		// Making base a child of its own child would form a cycle, so setParent must reject it.
		assertThrows(IllegalArgumentException.class, () -> base.setParent(child));
	}

	@Test
	void conditionalStylesOverrideTheirStyleAndStyleEventsCarryOldAndNewValues() {
		Style style = new Style("s");
		style.setItalic(new BooleanValue(Boolean.TRUE));
		ConditionalStyle conditional = new ConditionalStyle();
		List<Object[]> events = new ArrayList<Object[]>();
		// The listener is limited to NAME, so the setBold call below must not reach it.
		style.addListener(new PropertyListener(Style.Properties.NAME) {
			@Override
			public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
				events.add(new Object[] { property, oldValue, newValue });
			}
		});
		style.addConditionalStyle(conditional);
		style.setName("renamed");
		style.setBold(new BooleanValue(Boolean.TRUE));

		assertSame(style, conditional.getParentStyle());
		// The conditional sets no italic of its own yet, so it reads TRUE from its parent style.
		assertEquals(Boolean.TRUE, conditional.getItalic().getValue());
		conditional.setItalic(new BooleanValue(Boolean.FALSE));
		assertEquals(Boolean.FALSE, conditional.resolve(Style.Properties.ITALIC));
		// Only the rename was recorded. Each event array holds the property, the old value and the
		// new value, in that order.
		assertEquals(1, events.size());
		assertEquals("s", events.get(0)[1]);
		assertEquals("renamed", events.get(0)[2]);
		style.removeConditionalStyle(conditional);
		assertTrue(style.c().isEmpty());
	}

	@Test
	void frameAddsRemovesAndReordersChildrenWithEvents() {
		Frame frame = factory.createFrame();
		List<String> events = new ArrayList<String>();
		frame.addContainerListener(new IReportElementContainerListener() {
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
		});
		StaticText a = factory.createStaticText();
		Line b = factory.createLine();
		frame.addElement(a);
		frame.addElement(b);
		// Moving b to index 0 fires the reordered event. The earlier two additions each fired an
		// added event.
		frame.moveElement(b, 0);
		assertEquals(0, frame.indexOf(b));
		// addElement also links the child back to the frame as its parent.
		assertSame(frame, a.getParent());
		frame.removeElement(a);
		assertEquals(List.of("added", "added", "reordered", "removed"), events);
		// Only b is left after a is removed.
		assertEquals(1, frame.getChildren().size());
	}

	@Test
	void factoryCreatesEachBasicKindWithItsDefaultSize() {
		// Text fields are checked against the factory's own size constant. The other kinds are
		// checked against literal numbers.
		assertEquals(BasicReportElementFactory.TEXT_FIELD_SIZE.getWidth(), factory.createTextField().getWidth().intValue());
		assertEquals(20, factory.createStaticText().getHeight().intValue());
		assertEquals(LineDirection.TOP_DOWN, factory.createLine().getDirection());
		assertTrue(factory.createBreak() instanceof BreakImpl);
		assertEquals(BasicReportElementFactory.FRAME_SIZE.getHeight(), factory.createFrame().getHeight().intValue());
		assertEquals(50, factory.createRectangle().getHeight().intValue());
		assertEquals(100, factory.createEllipse().getWidth().intValue());
		assertEquals(50, factory.createImage().getHeight().intValue());
		assertEquals(200, factory.createSubreport().getWidth().intValue());
		assertTrue(factory.createCrosstab() instanceof com.syvovik.model.structure.basic.ICrosstab);
		// The factory has no generic element, so this call must fail.
		assertThrows(UnsupportedOperationException.class, factory::createGenericElement);
	}

	@Test
	void aCopySharesNoListenersPartsOrChildrenWithItsOriginal() {
		Frame frame = factory.createFrame();
		StaticText text = factory.createStaticText();
		frame.addElement(text);
		List<Object> events = new ArrayList<Object>();
		// This listener is on the original frame. If the copy shared it, the setX on the copy
		// would record an event.
		frame.addPropertyListener(new PropertyListener(com.syvovik.model.structure.ChildReportElement.Properties.X) {
			@Override
			public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
				events.add(newValue);
			}
		});

		Frame copy = (Frame) frame.p();
		// Changing X, the box padding and the child's text on the copy must leave the original's
		// values as they were.
		copy.setX(new com.syvovik.model.structure.Length(40));
		copy.getBox().setPadding(new com.syvovik.model.structure.NumberValue<Integer>(Integer.valueOf(7)));
		((StaticText) copy.getChildren().get(0)).setText("copy");

		assertTrue(events.isEmpty());
		assertEquals(0, frame.getX().intValue());
		assertFalse(Integer.valueOf(7).equals(frame.getBox().getPadding().getValue()));
		// The original child still has the factory's default text.
		assertEquals("Static text", text.getText());
		// The copied child has the copy as its parent, not the original frame.
		assertSame(copy, copy.getChildren().get(0).getParent());
		assertEquals(null, copy.getParent());

		com.syvovik.model.structure.impl.crosstab.Crosstab crosstab =
				(com.syvovik.model.structure.impl.crosstab.Crosstab) factory.createCrosstab();
		crosstab.getRowGroups().add(new com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup("row", crosstab));
		// Row groups copied with the crosstab must point to the new crosstab. Clearing the copy's
		// list must not empty the original's.
		com.syvovik.model.structure.impl.crosstab.Crosstab crosstabCopy = crosstab.copy();
		assertSame(crosstabCopy, crosstabCopy.getRowGroups().get(0).getCrosstab());
		crosstabCopy.getRowGroups().clear();
		assertEquals(1, crosstab.getRowGroups().size());
	}
}
