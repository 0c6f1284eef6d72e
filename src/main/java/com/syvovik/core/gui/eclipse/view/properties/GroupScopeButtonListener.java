/*
 * Sends the scope chosen in the scope combo to updateScope, paired with the evaluation time. This
 * happens only while the evaluation time combo shows GROUP; otherwise the choice is ignored.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.EvaluationTime;
import com.syvovik.model.util.Pair;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class GroupScopeButtonListener extends SelectionAdapter {
  final TimeSettingsSection section;

  GroupScopeButtonListener(TimeSettingsSection owner) {
    section = owner;
  }

  public void widgetSelected(SelectionEvent se) {
    EvaluationTime time = EvaluationTime.fromText(section.evaluationTimeCombo.getText());
    if (time == EvaluationTime.GROUP) {
      // The scope is the data stored on the combo under its displayed text, and it is null if
      // nothing was stored under that key.
      CalculationScope scope = (CalculationScope) section.scopeCombo.getData(section.scopeCombo.getText());
      section.updateScope(new Pair<EvaluationTime, CalculationScope>(time, scope));
    }
  }
}
