/*
 * Radio-style actions that choose the report measurement unit, one per unit, all bound to the
 * plug-in's shared UnitSettings. Running an action writes its unit code to the settings. Each
 * action registered a listener at construction, so each one recomputes its checked state from the
 * stored unit. Retarget actions built here use the same id as the matching concrete action.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.plugin.UnitSettings;
import com.syvovik.core.plugin.UnitSettingsListener;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public final class MeasurementUnitAction extends Action {

	/**
	 * Built during class initialisation, so the plug-in and its unit settings must already be
	 * available when this class is first loaded; getActions hands out this one shared array.
	 */
	private static IAction[] ACTIONS = new IAction[] {
			new MeasurementUnitAction(MeasurementUnit.INCHES),
			new MeasurementUnitAction(MeasurementUnit.MM),
			new MeasurementUnitAction(MeasurementUnit.POINTS) };

	public static IAction[] getActions() {
		return ACTIONS;
	}

	public static RetargetAction createRetargetAction(
			final MeasurementUnit unit) {
		return new RetargetAction(actionId(unit), unit.getName(), IAction.AS_RADIO_BUTTON);
	}

	/**
	 * Class name followed by the unit name, used for both the concrete action and its retarget so
	 * the two pair up.
	 */
	private static String actionId(final MeasurementUnit unit) {
		return MeasurementUnitAction.class.getName() + unit.getName();
	}

	private final MeasurementUnit unit;

	private MeasurementUnitAction(final MeasurementUnit unit) {
		super(unit.getName(), IAction.AS_RADIO_BUTTON);
		setId(actionId(unit));
		this.unit = unit;
		getSettings().addListener(
				new ActionSyncListener());
		updateChecked();
	}

	@Override
	public void run() {
		getSettings().setUnit(unit.getCode());
	}

	private UnitSettings getSettings() {
		return ReportingCorePlugin.getDefault().getUnitSettings();
	}

	private class ActionSyncListener implements UnitSettingsListener {

		public void changed(final int event) {
			updateChecked();
		}

	}

	/**
	 * Checked exactly when the stored unit code equals this action's code, so among actions with
	 * different codes at most one is checked.
	 */
	final void updateChecked() {
		setChecked(getSettings().getUnit() == unit
				.getCode());
	}

}
