/*
 * Tests the report's Contents tree, its Outline row texts, the variable dialog and the display
 * refresh queue. Each test works on a fresh template read from a shared resource and a fresh Shell
 * that is disposed afterwards. Tree tests build a TreeViewer with the identifier content and label
 * providers, change the template, then drain the display's event queue before checking which items
 * exist. Reflection reaches the dialog's declared constructor, its setVariable method and the
 * plug-in's static field.
 */
package com.syvovik.core.gui.eclipse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.core.gui.ExpressionCommand;
import com.syvovik.core.gui.VariableDialog;
import com.syvovik.core.gui.eclipse.view.AddParameterAction;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Contents view (the report's identifiers and the dialogs its menu opens) and the Outline's rows. */
class ReportViewsTest {

	private Shell shell;

	private ReportTemplate template;

	@BeforeEach
	void load() throws Exception {
		shell = new Shell(Display.getDefault());
		// The path is resolved against this class's package, two levels up; a missing resource
		// makes getResourceAsStream return null, so the load fails with a NullPointerException.
		try (InputStream in = getClass().getResourceAsStream("../../all-elements.jrxml")) {
			template = new JasperDeserializer().deserialize(in.readAllBytes());
		}
	}

	@AfterEach
	void dispose() {
		// Viewers and dialogs built on this shell are disposed with it.
		shell.dispose();
	}

	/** The tree lists the parameters under a Parameters node, and New Parameter is offered there. */
	@Test
	void parametersAreListedAndCanBeAdded() {
		final TreeViewer viewer = new TreeViewer(shell);
		viewer.setContentProvider(new IdentifierTreeContentProvider());
		final ReportIdentifierLabelProvider labels = new ReportIdentifierLabelProvider();
		viewer.setLabelProvider(labels);
		viewer.setInput(template);
		final IdentifierTreeContentProvider provider = (IdentifierTreeContentProvider) viewer.getContentProvider();
		// The Parameters node is picked by its label text, not by type; get() throws if no root
		// node carries that label.
		final Object parameters = Arrays.stream(provider.getElements(template))
				.filter(node -> "Parameters".equals(labels.getText(node))).findFirst().get();
		final List<String> names = Arrays.stream(provider.getChildren(parameters)).map(labels::getText)
				.collect(Collectors.toList());
		assertTrue(names.contains("title"), names.toString());
		// The action's enabled state is checked while the Parameters node is the selection.
		viewer.setSelection(new StructuredSelection(parameters));
		assertTrue(new AddParameterAction(viewer, new CommandStack()).isEnabled());
	}

	/** A new field, a data set added and one put in its place show in the tree once the display runs its events. */
	@Test
	void addedFieldsAndDataSetsShowAtOnce() {
		final TreeViewer viewer = new TreeViewer(shell);
		viewer.setContentProvider(new IdentifierTreeContentProvider());
		viewer.setLabelProvider(new ReportIdentifierLabelProvider());
		viewer.setInput(template);
		viewer.expandAll();
		final IReportField field = new ReportFieldImpl(template.getMainDataSet().getFields(), "added", "java.lang.String");
		template.getMainDataSet().getFields().add(field);
		final IDataSet added = new DefaultDataSetImpl("added", template);
		template.addDataSet(added);
		// readAndDispatch returns false once nothing is pending, so this loop runs every queued
		// event before testFindItem looks at the tree.
		while (shell.getDisplay().readAndDispatch()) {
		}
		assertNotNull(viewer.testFindItem(field));
		assertNotNull(viewer.testFindItem(added));
		final IDataSet edited = new DefaultDataSetImpl("edited", template);
		// After the swap, the old data set must be gone from the tree and the new one present.
		template.replaceDataSet(added, edited);
		while (shell.getDisplay().readAndDispatch()) {
		}
		assertNull(viewer.testFindItem(added));
		assertNotNull(viewer.testFindItem(edited));
	}

	/** New Variable opens its dialog on a variable that has no value yet. */
	@Test
	void newVariableDialogOpens() throws Exception {
		final Constructor<VariableDialog> constructor = VariableDialog.class.getDeclaredConstructor(Shell.class,
				ReportTemplate.class, IDataSet.class);
		// setAccessible lets the test use the declared constructor and setVariable whatever their
		// visibility.
		constructor.setAccessible(true);
		final VariableDialog dialog = constructor.newInstance(shell, template, template.getMainDataSet());
		final Method setVariable = VariableDialog.class.getDeclaredMethod("setVariable", Variable.class);
		setVariable.setAccessible(true);
		// The variable is set before create() builds the dialog's controls.
		setVariable.invoke(dialog, new Variable(template.getVariables(), ""));
		// create() with no blocking builds the shell without entering a modal loop, so the test
		// can inspect the controls and then close the dialog.
		dialog.setBlockOnOpen(false);
		dialog.create();
		assertTrue(dialog.getShell().getChildren().length > 0);
		dialog.close();
	}

	/** Every element of the Outline has a row text, lines, images, charts and the crosstab too. */
	/** The variable dialog's commands: the expression becomes the variable's, the initial one its initial value. */
	@Test
	void variableDialogCommandsSetEachExpression() {
		final Variable variable = new Variable(template.getVariables(), "v");
		// The commands are executed directly, with no CommandStack, so nothing here can be undone.
		ExpressionCommand.createAssignCommand(variable, variable.getExpression(), JasperExpression.of("$F{a}")).execute();
		ExpressionCommand.createUpdateCommand(variable, variable.getInitialExpression(), JasperExpression.of("0")).execute();
		assertEquals("$F{a}", variable.getExpression().getText());
		assertEquals("0", variable.getInitialExpression().getText());
	}

	@Test
	void outlineNamesEveryElement() throws Exception {
		// Constructing the plug-in fills the static instance that later code can read; the finally
		// block clears the private plugin field by reflection, even when an assertion fails, so
		// other tests start without it.
		new ReportingCorePlugin();
		try {
			final ReportElementLabelProvider labels = new ReportElementLabelProvider();
			for (final Band band : template.getDocument().getBands()) {
				for (final ReportElement element : band.getChildren()) {
					// The element's class name becomes the failure message, naming the kind of
					// element whose row text was empty.
					assertFalse(labels.getText(element).isEmpty(), element.getClass().getName());
				}
			}
		} finally {
			final Field plugin = ReportingCorePlugin.class.getDeclaredField("plugin");
			plugin.setAccessible(true);
			plugin.set(null, null);
		}
	}

	/** The views refresh through one queue per display: a refresh that fails does not stop the ones after it. */
	@Test
	void aFailedRefreshLeavesTheQueueRunning() {
		final Display display = Display.getDefault();
		// A one-element array lets the lambda set a flag, since a lambda may capture only
		// effectively final locals.
		final boolean[] ran = new boolean[1];
		DisplayAsyncExecutor.runOn(display, () -> {
			throw new IllegalStateException("refresh failed");
		});
		// The throwing task runs during this drain; the second task queued afterwards must still
		// run for ran[0] to become true.
		while (display.readAndDispatch()) {
		}
		DisplayAsyncExecutor.runOn(display, () -> ran[0] = true);
		while (display.readAndDispatch()) {
		}
		assertTrue(ran[0]);
	}
}
