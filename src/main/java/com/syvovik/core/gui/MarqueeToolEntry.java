package com.syvovik.core.gui;

import org.eclipse.gef.SharedImages;
import org.eclipse.gef.Tool;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.palette.ToolEntry;

public class MarqueeToolEntry extends ToolEntry {

	/**
	 * The default constructor.
	 */
	public MarqueeToolEntry() {
		this(GEFMessages.MarqueeTool_Label);
	}

	/**
	 * @param label
	 *            the Tools display label
	 */
	public MarqueeToolEntry(String label) {
		this(label, null);
	}

	/**
	 * @param label
	 *            the Tools display label, can be <code>null</code>
	 * @param shortDesc
	 *            the Tools short description
	 */
	public MarqueeToolEntry(String label, String shortDesc) {
		super(label, shortDesc, SharedImages.DESC_MARQUEE_TOOL_16,
				SharedImages.DESC_MARQUEE_TOOL_24);

		setUserModificationPermission(PERMISSION_NO_MODIFICATION);
	}

	/**
	 * @see org.eclipse.gef.palette.ToolEntry#createTool()
	 */
	public Tool createTool() {
		return new org.eclipse.gef.tools.MarqueeSelectionTool();
	}

}
