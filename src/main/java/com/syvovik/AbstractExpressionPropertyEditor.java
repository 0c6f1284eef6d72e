/*
 * Edits an element's expression through a single-line text field and a "..." button that opens an
 * expression editor dialog. applyValue records the expression it is given and fills the field with
 * its text. commit compares the field with that recorded expression and calls updateValue only
 * when they differ, passing a new JasperExpression or null for blank text. Return and the dialog's
 * OK lead to commit, and Escape restores the recorded text. Subclasses supply how the expression
 * is read and written, the dialog title and, optionally, the value class. getSelection reads the
 * selection of another editor found through the class's ElementKey annotation.
 */
package com.syvovik;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.ReportElement;

import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Property editor of an expression: a text field for the expression text and a button that opens the expression
 * editor. An empty text removes the expression.
 *
 * @param <EL> type of the edited elements
 */
public abstract class AbstractExpressionPropertyEditor<EL extends ReportElement> extends BasePropertyEditor<EL, Expression> {
	Text textControl;

	private Button editButton;

	/**
	 * The expression last passed to applyValue, or null after deactivate. commit compares the
	 * field against it and Escape restores it.
	 */
	private Expression shownExpression;

	public AbstractExpressionPropertyEditor(final String label, final Enum<?> property) {
		super(label, property);
	}

	public AbstractExpressionPropertyEditor(final String label, final Enum<?>... properties) {
		super(label, properties);
	}

	/**
	 * The expression of the element.
	 */
	protected abstract Expression getExpression(EL element);

	/**
	 * Sets the expression of the element.
	 */
	protected abstract void setExpression(EL element, Expression expression, Map<String, Object> properties);

	/**
	 * The title of the expression editor.
	 */
	protected abstract String getTitle();

	/**
	 * The class of the expression's value.
	 */
	protected String getValueClassName() {
		return Object.class.getName();
	}

	@Override
	public Expression getValue(final EL element) {
		return getExpression(element);
	}

	@Override
	public void setValue(final EL element, final Expression value, final Map<String, Object> properties) {
		setExpression(element, value, properties);
	}

	@Override
	public Control createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		this.textControl = new Text(composite, SWT.BORDER | SWT.SINGLE);
		this.textControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.textControl.addFocusListener(new ExpressionTextFocusListener(this));
		this.textControl.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(final KeyEvent event) {
				// Both the main and keypad Return keys commit, so either one applies the text.
				if (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR) {
					commit();
				} else if (event.keyCode == SWT.ESC) {
					// Escape drops the typed text by showing the last applied expression again,
					// and nothing is written to the elements.
					showExpression(AbstractExpressionPropertyEditor.this.shownExpression);
				}
			}
		});
		this.editButton = new Button(composite, SWT.PUSH);
		this.editButton.setText("...");
		this.editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				openExpressionEditor();
			}
		});
		return composite;
	}

	private void openExpressionEditor() {
		final ExpressionEditorDialog dialog = new ExpressionEditorDialog(getTitle(), this.textControl.getShell(),
				getValueClassName());
		dialog.setExpressionText(this.textControl.getText());
		if (dialog.open() == Window.OK) {
			// A null text from the dialog becomes "" so that commit treats it as blank. For
			// example, with "$F{a}" shown, a null result differs and leads to updateValue(null),
			// which removes the expression.
			this.textControl.setText(dialog.getExpressionText() == null ? "" : dialog.getExpressionText());
			commit();
		}
	}

	/**
	 * Applies the text of the field to the selected elements when it differs from the shown expression.
	 */
	final void commit() {
		// commit can run before createControl or after the control is disposed, and in that case
		// it returns without touching the elements.
		if (this.textControl == null || this.textControl.isDisposed()) {
			return;
		}
		final String text = this.textControl.getText();
		final String shown = this.shownExpression == null ? "" : this.shownExpression.getText();
		// A null recorded expression or a null text counts as "". So an empty field with no
		// expression makes no update, and retyping the same text writes nothing.
		if (text.equals(shown == null ? "" : shown)) {
			return;
		}
		// Whitespace-only text such as "  " counts as blank and passes null. Any other text is
		// wrapped untrimmed, with the class from getValueClassName.
		updateValue(text.trim().length() == 0 ? null : new JasperExpression(getValueClassName(), text));
	}

	private void showExpression(final Expression expression) {
		final String text = expression == null ? null : expression.getText();
		this.textControl.setText(text == null ? "" : text);
	}

	@Override
	public void applyValue(final Expression value) {
		this.shownExpression = value;
		// Each applyValue enables both the field and the button.
		this.textControl.setEnabled(true);
		this.editButton.setEnabled(true);
		showExpression(value);
	}

	@Override
	public void deactivate() {
		// Clearing the recorded expression makes a later commit or Escape compare against an empty
		// text.
		this.shownExpression = null;
		this.textControl.setText("");
	}

	/**
	 * The selection of the editor this one shares its {@link ElementKey} with (for instance the selected series of
	 * a chart dataset).
	 */
	protected final ISelection getSelection() {
		// An empty selection is returned when the annotation is absent, there is no context, or
		// the other editor gives no selection provider.
		final ElementKey key = getClass().getAnnotation(ElementKey.class);
		if (key != null && getContext() != null) {
			final PropertyEditor<?, ?> editor = getContext().getEditor(key.elementKey());
			if (editor instanceof SelectionProviderSource
					&& ((SelectionProviderSource) editor).getSelectionProvider() != null) {
				return ((SelectionProviderSource) editor).getSelectionProvider().getSelection();
			}
		}
		return StructuredSelection.EMPTY;
	}
}
