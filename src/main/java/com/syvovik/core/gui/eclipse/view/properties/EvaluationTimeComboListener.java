/*
 * Reacts to a new choice in the evaluation time combo of a TimeSettingsSection. It parses the
 * combo text into an EvaluationTime and enables the scope combo only for GROUP. It then hands the
 * time, paired with a calculation scope, to updateScope.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.EvaluationTime;
import com.syvovik.model.util.Pair;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EvaluationTimeComboListener extends SelectionAdapter {
  final TimeSettingsSection section;

  EvaluationTimeComboListener(TimeSettingsSection owner) {
    section = owner;
  }

  public void widgetSelected(SelectionEvent se) {
    EvaluationTime time = EvaluationTime.fromText(section.evaluationTimeCombo.getText());
    if (time == EvaluationTime.GROUP) {
      section.scopeCombo.setEnabled(true);
      // For GROUP the scope is the first one in the iteration order of getGroupScopes. With no
      // group scopes, or for any other time, the scope is null.
      if (section.getGroupScopes().size() != 0) {
        section.updateScope(new Pair<EvaluationTime, CalculationScope>(time, (CalculationScope) section
            .getGroupScopes().toArray()[0]));
      } else {
        section.updateScope(new Pair<EvaluationTime, CalculationScope>(time, null));
      }
    } else {
      section.scopeCombo.setEnabled(false);
      section.updateScope(new Pair<EvaluationTime, CalculationScope>(time, null));
    }
  }
}
