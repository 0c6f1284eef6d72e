package com.syvovik.core.plugin;

/**
 * Told when the measurement unit changes; gets the new unit (a {@link com.syvovik.model.structure.Length} unit code).
 */
public interface UnitSettingsListener {

	void changed(int unit);
}
