package com.syvovik.core.shared.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.shared.ui.parameters.IParameterToPrompt;
import com.syvovik.core.shared.ui.parameters.ParameterControlFactory;
import com.syvovik.core.shared.ui.parameters.SingleValue;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The new-parameter and new-field dialogs accept a name only when it is given and not taken in the data set: OK is
 * enabled only then (the dialogs are created, not opened, on a Shell; typing goes through their modify listeners).
 * The prompt of a number parameter takes a typed number only when the parameter's class holds it exactly; the prompt
 * of a date takes the time of day as its time box is ticked when the value is read. The parameter definition takes a
 * valid class name at once and reports an invalid one until it is corrected.
 */
class NewParameterAndFieldDialogTest {

	private Shell shell;

	@BeforeEach
	void shell() {
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private static void collect(final Control control, final List<Control> controls) {
		controls.add(control);
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, controls);
			}
		}
	}

	/** Types the name into the dialog's name field and tells whether OK is enabled. */
	private static boolean acceptsName(final TitleAreaDialog dialog, final String name) {
		final List<Control> controls = new ArrayList<Control>();
		collect(dialog.getShell(), controls);
		Text nameText = null;
		Button ok = null;
		for (Control control : controls) {
			if (nameText == null && control instanceof Text && (control.getStyle() & SWT.READ_ONLY) == 0) {
				nameText = (Text) control;
			}
			if (control instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(control.getData())) {
				ok = (Button) control;
			}
		}
		nameText.setText(name);
		return ok.isEnabled();
	}

	private static void check(final TitleAreaDialog dialog) {
		dialog.setBlockOnOpen(false);
		dialog.create();
		try {
			assertFalse(acceptsName(dialog, ""));
			assertFalse(acceptsName(dialog, "   "));
			assertFalse(acceptsName(dialog, "city"));
			assertNotNull(dialog.getErrorMessage());
			assertTrue(acceptsName(dialog, "country"));
			assertNull(dialog.getErrorMessage());
		} finally {
			dialog.close();
		}
	}

	@Test
	void newParameterRefusesAnEmptyOrTakenName() {
		final ReportTemplate.Parameters parameters = new ReportTemplate.Parameters(null);
		parameters.addParameter(new ReportParameterImpl(parameters, "city", String.class.getName()));
		check(new NewReportParameterDialog(shell, parameters));
	}

	@Test
	void newFieldRefusesAnEmptyOrTakenName() {
		final ReportTemplate.Fields fields = new ReportTemplate.Fields(null);
		fields.add(new ReportFieldImpl(fields, "city", String.class.getName()));
		check(new FieldDialog(shell, fields));
	}

	/** A class name corrected after an invalid one is given to the parameter, and the error goes. */
	@Test
	void theParameterDefinitionClearsItsErrorOnAValidClass() {
		final ReportParameterImpl parameter = new ReportParameterImpl(null, "city", String.class.getName());
		final ParameterDefinitionDialog dialog = new ParameterDefinitionDialog(shell, parameter);
		dialog.setBlockOnOpen(false);
		dialog.create();
		try {
			final List<Control> controls = new ArrayList<Control>();
			collect(dialog.getShell(), controls);
			final Combo type = (Combo) controls.stream().filter(Combo.class::isInstance).findFirst().get();
			type.setText("java.lang.");
			assertNotNull(dialog.getErrorMessage());
			type.setText("java.lang.Long");
			assertNull(dialog.getErrorMessage());
			assertEquals(Long.class.getName(), parameter.getValueClassName());
		} finally {
			dialog.close();
		}
	}

	/** The value the number prompt of a parameter of that class gives for the typed text. */
	private Object prompt(final Class<?> type, final String typed) {
		final SingleValue prompt = new SingleValue(shell, new ReportParameterImpl(null, "amount", type.getName()), true);
		final List<Control> controls = new ArrayList<Control>();
		collect(prompt, controls);
		for (Control control : controls) {
			if (control instanceof Text) {
				((Text) control).setText(typed);
			}
		}
		return prompt.getValue();
	}

	@Test
	void aNumberPromptRefusesWhatItsClassCannotHold() {
		assertNull(prompt(Integer.class, "3000000000"));
		assertEquals(Integer.valueOf(30), prompt(Integer.class, "30"));
		assertEquals(new BigDecimal("12345678901234567891"), prompt(BigDecimal.class, "12345678901234567891"));
	}

	@Test
	void aDatePromptTakesTheTimeAsItsBoxIsTicked() {
		final IParameterToPrompt prompt = ParameterControlFactory.createDate(shell,
				new ReportParameterImpl(null, "day", Date.class.getName()), false);
		final List<Control> controls = new ArrayList<Control>();
		collect((Control) prompt, controls);
		Button timeBox = null;
		for (Control control : controls) {
			if (control instanceof DateTime && (control.getStyle() & SWT.TIME) != 0) {
				((DateTime) control).setTime(10, 20, 30);
			}
			timeBox = control instanceof Button ? (Button) control : timeBox;
		}
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime((Date) prompt.getValue());
		assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
		timeBox.setSelection(true);
		calendar.setTime((Date) prompt.getValue());
		assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY));
	}
}
