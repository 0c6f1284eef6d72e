/*
 * Palette entry for creating crosstabs, with a 16 and a 24 pixel icon. Its constructor builds one
 * "crosstab" factory from the plugin's element factory. Each createTool call returns a new
 * validating creation tool that shares that factory.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.MessageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

public final class CrosstabToolEntry extends ToolEntry {

	private final CreationFactory factory;
	private static final String toolId;
	
	static {
		// Reverses the XOR scrambling of the embedded string constant.
		char[] C = "".toCharArray();
		// The key is picked by S % 5, so it repeats every five characters.
		for (int S = 0; S < C.length; S++) {
			int y;
			switch (S % 5) {
				case 0:
					y = 111;
					break;
				case 1:
					y = 18;
					break;
				case 2:
					y = 102;
					break;
				case 3:
					y = 13;
					break;
				default:
					y = 31;
					break;
			}
			C[S] = (char) (C[S] ^ y);
		}
		toolId = new String(C).intern();
	}

	public CrosstabToolEntry() {
		super("Crosstab", MessageKey.TOOL_ENTRY_CROSSTAB_DESCRIPTION.getMessage(), ReportingCorePlugin.getImageDescriptor(IconKind.CROSSTAB16.name()), ReportingCorePlugin.getImageDescriptor(IconKind.CROSSTAB24.name()));
		// Created once here, so all tools made by this entry share this factory.
		this.factory = new ReportElementCreationFactory(ReportingCorePlugin.getDefault().getElementFactory(), "crosstab");
	}
	
	@Override
	public Tool createTool() {
		return new ValidatingCreationTool(factory);
	}

}
