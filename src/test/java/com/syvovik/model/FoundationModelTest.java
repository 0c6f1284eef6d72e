/*
 * Unit tests for model foundations that need no display. Property-change dispatch is checked
 * through a small Element subclass and a Recorder listener, alongside JasperExpression building
 * and escaping and the default expression formatter. Other tests cover configuration property
 * groups and their working copies, enum mappings to JasperReports types, and a few Util helpers.
 * Each test creates its own objects.
 */
package com.syvovik.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.configuration.ConfigurationProperty;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.IdentifierExpression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.expressions.formatter.DefaultExpressionFormatter;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.enums.TextMarkup;
import com.syvovik.model.structure.enums.TextRotation;

import net.sf.jasperreports.crosstabs.type.CrosstabTotalPositionEnum;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.type.RotationEnum;

class FoundationModelTest {

	/**
	 * Two properties, so a listener registered for A can be shown to ignore B.
	 */
	enum Props {
		A, B
	}

	/**
	 * Exposes the protected firePropertyChange so a test can fire any property with chosen old and
	 * new values.
	 */
	static class Element extends AbstractPropertyElement {
		void change(final Props property, final Object oldValue, final Object newValue) {
			firePropertyChange(property, oldValue, newValue);
		}
	}

	/**
	 * Records each call as a three-item list of property, old value and new value, so a whole
	 * event compares by equals.
	 */
	static class Recorder extends PropertyListener {
		final List<Object> events = new ArrayList<Object>();

		/**
		 * The properties handed to super decide which events reach propertyChanged.
		 */
		Recorder(final Enum<?>... properties) {
			super(properties);
		}

		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			events.add(Arrays.asList(property, oldValue, newValue));
		}
	}

	@Test
	void listenersGetOnlyTheirPropertiesWithOldAndNewValues() {
		Element element = new Element();
		Recorder onA = new Recorder(Props.A);
		// Registered with EventType.ENUM, this recorder receives events for both A and B, as the
		// counts below show.
		Recorder onAll = new Recorder(PropertyListener.EventType.ENUM);
		List<PropertyChangeEvent> beans = new ArrayList<PropertyChangeEvent>();
		element.addPropertyListener(onA);
		element.addPropertyListener(onAll);
		// A plain java.beans listener receives the same events as PropertyChangeEvent objects.
		element.addPropertyChangeListener(beans::add);

		element.change(Props.A, 1, 2);
		element.change(Props.B, "x", "y");
		// Equal old and new values fire nothing, which is why onA ends with one event and onAll
		// with two.
		element.change(Props.A, 3, 3); // no change, no event

		assertEquals(List.of(Arrays.asList(Props.A, 1, 2)), onA.events);
		assertEquals(2, onAll.events.size());
		assertEquals(Arrays.asList(Props.B, "x", "y"), onAll.events.get(1));
		// The beans event names the property by the enum constant's name.
		assertEquals("B", beans.get(1).getPropertyName());

		element.removePropertyListener(onA);
		// After removal onA still holds only its first event.
		element.change(Props.A, 2, 5);
		assertEquals(1, onA.events.size());
	}

	@Test
	void expressions() {
		Expression title = JasperExpression.fromText("Say \"hi\"\\\n");
		// fromText turns text into a Java string literal. Worked trace: Say "hi" then a backslash
		// and a newline becomes a quoted literal in which each quote is \", the backslash is \\
		// and the newline is \n.
		assertEquals("\"Say \\\"hi\\\"\\\\\\n\"", title.getText());
		assertEquals(String.class.getName(), title.getValueClassName());
		// fromInteger(7) equals an expression with class Integer and text 7.
		assertEquals(JasperExpression.fromInteger(7), new JasperExpression(Integer.class.getName(), "7"));

		JasperExpression edited = new JasperExpression("", "");
		// As the comparison below shows, a sets the text and b sets the value class.
		edited.a("$F{name}");
		edited.b(String.class.getName());
		assertEquals(new JasperExpression(String.class.getName(), "$F{name}"), edited);
		// The shared EMPTY expression rejects changes.
		assertThrows(UnsupportedOperationException.class, () -> JasperExpression.EMPTY.setText("x"));

		// Each form of create tested here gives the $F, $P or $V wrapper around the name.
		assertEquals("$F{name}", IdentifierExpression.create(4, "name"));
		assertEquals("$P{REPORT_LOCALE}", IdentifierExpression.create("PARAMETER", "REPORT_LOCALE"));
		assertEquals("$V{PAGE_NUMBER}", IdentifierExpression.create(IdentifierExpression.Kind.VARIABLE, "PAGE_NUMBER"));
		assertThrows(IllegalArgumentException.class, () -> IdentifierExpression.create(4, "a}b"));

		DefaultExpressionFormatter formatter = DefaultExpressionFormatter.INSTANCE;
		// Runs of spaces, tabs and newlines collapse to single spaces and the ends are trimmed,
		// giving $F{a} + " " + $F{b}.
		assertEquals("$F{a} + \" \" + $F{b}", formatter.format(JasperExpression.create("  $F{a}\n\t+ \" \"  + $F{b}\n")));
		String longText = formatter.format(JasperExpression.create("x".repeat(200)));
		// A 200-character text is cut to exactly MAX_LENGTH characters, the last of which are
		// "...".
		assertEquals(DefaultExpressionFormatter.MAX_LENGTH, longText.length());
		assertTrue(longText.endsWith("..."));
	}

	@Test
	void configurationProperties() {
		String sep = ConfigurationProperty.SEPARATOR;
		// Splitting keeps the empty value between two separators but drops the one after a
		// trailing separator: v1, empty, v3 gives three values.
		assertEquals(Arrays.asList("v1", "", "v3"), ConfigurationProperty.split("v1" + sep + sep + "v3" + sep));
		assertTrue(ConfigurationProperty.split(null).isEmpty());

		Map<String, TreeMap<String, ConfigurationProperty>> groups = ConfigurationProperty.getGroups();
		// The first predefined export property, which must be both default and read-only.
		ConfigurationProperty predefined = groups.get("export").values().iterator().next();
		assertTrue(predefined.getKey().startsWith("net.sf.jasperreports.export."));
		assertTrue(predefined.isDefault() && predefined.isReadOnly());

		Map<String, TreeMap<String, ConfigurationProperty>> working = ConfigurationProperty.getAllProperties();
		ConfigurationProperty copy = working.get("export").get(predefined.getKey());
		// getAllProperties hands out copies, so changing a copy leaves the predefined property's
		// value as it was.
		assertNotSame(predefined, copy);
		copy.setValue("changed");
		assertFalse(copy.isDefault());
		assertEquals(predefined.getDefaultValue(), predefined.getValue());
		copy.restoreDefault();
		assertTrue(copy.isDefaultValue());
		// A fresh working set starts with an empty custom group.
		assertTrue(working.get(ConfigurationProperty.CUSTOM_GROUP).isEmpty());

		ConfigurationProperty custom = new ConfigurationProperty();
		custom.setPredefined(false);
		custom.setKey(ConfigurationProperty.generateKey());
		custom.setValue("v");
		// A custom property with a value is still reported as neither default, editable nor
		// modified.
		assertFalse(custom.isDefault() || custom.isEditable() || custom.isModified());
		// Each call to generateKey gives a new key.
		assertFalse(custom.getKey().equals(ConfigurationProperty.generateKey()));
	}

	@Test
	void enumsMapToJasperReports() {
		// Same number of constants on both sides, and every value survives a round trip through
		// toJasper and fromJasper.
		assertEquals(LineSpacingEnum.values().length, LineSpacing.values().length);
		for (LineSpacing spacing : LineSpacing.values()) {
			assertEquals(spacing, LineSpacing.fromJasper(spacing.toJasper()));
		}
		assertEquals(RotationEnum.UPSIDE_DOWN, TextRotation.UpsideDown.toJasper());
		assertEquals("styled", TextMarkup.Styled.toJasper());
		// A null JasperReports position maps to DEFAULT.
		assertEquals(CrosstabGroupTotalPosition.DEFAULT, CrosstabGroupTotalPosition.fromJasper(null));
		assertEquals(CrosstabGroupTotalPosition.START, CrosstabGroupTotalPosition.fromJasper(CrosstabTotalPositionEnum.START));
	}

	@Test
	void utilRules() {
		// isNumeric ignores surrounding spaces and accepts a sign and one decimal point; a second
		// point, a lone minus or a unit suffix is rejected.
		assertTrue(Util.isNumeric(" -12.5 "));
		assertFalse(Util.isNumeric("1.2.3") || Util.isNumeric("-") || Util.isNumeric("2cm"));
		assertTrue(Util.equalSets(new HashSet<>(), new HashSet<>()));
		assertEquals(-1, Util.sign(-7));
	}
}
