/*
 * Palette entry labelled "Chart" whose tool creates chart report elements. Its small and large
 * icons come from the plugin, and each createTool call builds a new WizardCreationTool that shares
 * the single factory held by this entry.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

public final class ChartToolEntry extends ToolEntry {

	/**
	 * Looked up with the key "chart" in the plugin's element registry, so
	 * ReportingCorePlugin.getDefault must return an instance when this entry is constructed.
	 */
	private final CreationFactory creationFactory = new ReportElementCreationFactory(ReportingCorePlugin.getDefault().getElementRegistry(), "chart");

	public ChartToolEntry() {
		super("Chart", 
				"Chart", 
				ReportingCorePlugin.getImageDescriptor(IconKind.CHART16.name()),
				ReportingCorePlugin.getImageDescriptor(IconKind.CHART24.name()));
	}

	@Override
	public Tool createTool() {
		return new WizardCreationTool(creationFactory);
	}
	
	private static final String[] labels;

	// decodes the label strings
	static {
		String[] encoded = { "", "", "" };
		labels = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 40;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 62;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			labels[n] = new String(chars).intern();
		}
	}
}
