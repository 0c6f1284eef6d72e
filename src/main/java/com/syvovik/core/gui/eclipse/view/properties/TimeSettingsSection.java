/*
 * Property editor for when an element's expression is evaluated, edited as a pair of a time and an
 * optional group scope in two read-only combos. createControl builds the combos and hooks their
 * listeners, and applyValue shows a pair in them. getValue and setValue move the pair between the
 * element's IEvaluationTime and the editor, keeping the group only for the GROUP time. The group
 * combo is refilled from the template's grouping scopes on every applyValue and deactivate, so
 * groups added in the meantime are offered.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.EvaluationTime;
import com.syvovik.model.structure.GroupingScope;
import com.syvovik.model.structure.IEvaluationTime;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Edits when an element's expression is evaluated: the evaluation time and, for {@link EvaluationTime#GROUP}, the
 * group at whose end it is evaluated.
 */
public abstract class TimeSettingsSection<EL extends ReportElement>
		extends BasePropertyEditor<EL, Pair<EvaluationTime, CalculationScope>> {
	Combo evaluationTimeCombo;

	Combo scopeCombo;

	public TimeSettingsSection(final String label) {
		super(label, IEvaluationTime.Properties.EVALUATION_TIME, IEvaluationTime.Properties.EVALUATION_GROUP);
	}

	/**
	 * The evaluation settings of the element.
	 */
	protected abstract IEvaluationTime getEvaluationTime(EL element);

	@Override
	public IPropertyElement getPropertyElement(final EL element) {
		return getEvaluationTime(element);
	}

	@Override
	public Control createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		// Two equal-width columns with no margins put the two combos side by side across the full
		// width.
		final GridLayout layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		this.evaluationTimeCombo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
		this.evaluationTimeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Entries follow the order of EvaluationTime.values(); applyValue finds them again by
		// their text.
		for (final EvaluationTime time : EvaluationTime.values()) {
			this.evaluationTimeCombo.add(time.getText());
		}
		this.evaluationTimeCombo.addSelectionListener(new EvaluationTimeComboListener(this));
		this.scopeCombo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
		this.scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.scopeCombo.addSelectionListener(new GroupScopeButtonListener(this));
		return composite;
	}

	/**
	 * The scopes of the groups of the report's main dataset.
	 */
	final List<CalculationScope> getGroupScopes() {
		// Only the GroupingScope instances among the template's calculation scopes are kept; with
		// no template the list is empty.
		final List<CalculationScope> scopes = new ArrayList<CalculationScope>();
		final ReportTemplate template = getTemplate();
		if (template != null) {
			for (final CalculationScope scope : template.getScopes().getCalculationScopes()) {
				if (scope instanceof GroupingScope) {
					scopes.add(scope);
				}
			}
		}
		return scopes;
	}

	private void fillScopes() {
		this.scopeCombo.removeAll();
		for (final CalculationScope scope : getGroupScopes()) {
			this.scopeCombo.add(scope.getName());
			// Each scope is also stored as widget data under its name, so a selected name leads
			// back to its scope object; two scopes with the same name would share one entry.
			this.scopeCombo.setData(scope.getName(), scope);
		}
	}

	final void updateScope(final Pair<EvaluationTime, CalculationScope> value) {
		updateValue(value);
	}

	@Override
	public Pair<EvaluationTime, CalculationScope> getValue(final EL element) {
		final IEvaluationTime evaluation = getEvaluationTime(element);
		final String group = evaluation.getEvaluationGroup();
		return new Pair<EvaluationTime, CalculationScope>(evaluation.getEvaluationTime(),
				group == null ? null : new GroupingScope(group));
	}

	@Override
	public void setValue(final EL element, final Pair<EvaluationTime, CalculationScope> value,
			final Map<String, Object> properties) {
		final IEvaluationTime evaluation = getEvaluationTime(element);
		evaluation.setEvaluationTime(value.getFirst());
		final CalculationScope scope = value.getSecond();
		// A group name is stored only for GROUP with a scope. For example, NOW with group g stores
		// the time NOW and clears the group.
		evaluation.setEvaluationGroup(value.getFirst() == EvaluationTime.GROUP && scope != null ? scope.getName() : null);
	}

	@Override
	public void applyValue(final Pair<EvaluationTime, CalculationScope> value) {
		fillScopes();
		this.evaluationTimeCombo.setEnabled(true);
		// A null pair or a null time is shown as NOW.
		final EvaluationTime time = value == null || value.getFirst() == null ? EvaluationTime.NOW : value.getFirst();
		this.evaluationTimeCombo.select(this.evaluationTimeCombo.indexOf(time.getText()));
		final boolean group = time == EvaluationTime.GROUP;
		this.scopeCombo.setEnabled(group);
		// For GROUP the group is selected by name. A name missing from the list gives index -1,
		// which SWT's select ignores, so nothing is selected.
		if (group && value.getSecond() != null) {
			this.scopeCombo.select(this.scopeCombo.indexOf(value.getSecond().getName()));
		} else {
			this.scopeCombo.deselectAll();
		}
	}

	@Override
	public void deactivate() {
		// The list is refilled so it stays current, while both combos show no selection and the
		// group combo is disabled.
		fillScopes();
		this.evaluationTimeCombo.deselectAll();
		this.scopeCombo.deselectAll();
		this.scopeCombo.setEnabled(false);
	}
}
