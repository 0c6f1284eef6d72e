package com.syvovik.core.plugin;

import com.syvovik.model.structure.Length;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * The settings of the plug-in kept in its preference store: the measurement unit lengths are shown and typed in (a
 * {@link Length} unit code: inches, millimetres or points) and the imports of Java expressions checked by the script
 * evaluator. A change of unit is told to the {@link UnitSettingsListener}s and, through the
 * {@link ChangeBroadcaster}, to the parts that show lengths.
 */
public final class UnitSettings {

	/** Preference key of the measurement unit. */
	public static final String UNIT_KEY = "measurementUnit";

	/** Preference key of the imports of Java expressions, separated by {@link #IMPORT_SEPARATOR}. */
	public static final String SCRIPT_IMPORTS_KEY = "scriptImports";

	public static final String IMPORT_SEPARATOR = ";";

	private final IPreferenceStore store;

	private final ChangeBroadcaster broadcaster;

	private final List<UnitSettingsListener> listeners = new CopyOnWriteArrayList<UnitSettingsListener>();

	private int unit;

	UnitSettings(final IPreferenceStore store, final ChangeBroadcaster broadcaster) {
		this.store = store;
		this.broadcaster = broadcaster;
		store.setDefault(UNIT_KEY, Length.POINTS);
		store.setDefault(SCRIPT_IMPORTS_KEY, "");
		unit = readUnit();
		store.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				if (UNIT_KEY.equals(event.getProperty())) {
					unitChanged(readUnit());
				}
			}
		});
	}

	private int readUnit() {
		final int stored = store.getInt(UNIT_KEY);
		return isUnit(stored) ? stored : Length.POINTS;
	}

	private static boolean isUnit(final int code) {
		return code == Length.INCHES || code == Length.MILLIMETERS || code == Length.POINTS;
	}

	public void addListener(final UnitSettingsListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(final UnitSettingsListener listener) {
		listeners.remove(listener);
	}

	public int getUnit() {
		return unit;
	}

	public int getLengthUnit() {
		return unit;
	}

	public int getMeasureUnit() {
		return unit;
	}

	/** Sets and stores the unit; a code that names no unit is refused. */
	public void setUnit(final int newUnit) {
		if (!isUnit(newUnit)) {
			throw new IllegalArgumentException("Not a measurement unit: " + newUnit);
		}
		store.setValue(UNIT_KEY, newUnit);
		unitChanged(newUnit);
	}

	final void unitChanged(final int newUnit) {
		if (newUnit == unit) {
			return;
		}
		broadcaster.broadcast(new Runnable() {
			public void run() {
				unit = newUnit;
			}
		});
		for (UnitSettingsListener listener : listeners) {
			listener.changed(newUnit);
		}
	}

	public String getScriptImports() {
		return store.getString(SCRIPT_IMPORTS_KEY);
	}
}
