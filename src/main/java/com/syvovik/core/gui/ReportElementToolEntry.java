package com.syvovik.core.gui;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An extended implementation of a ToolsEntry that initializes the tool
 * with a {@link ReportElement} creation tool.
 *
 */
public final class ReportElementToolEntry
    extends ToolEntry {

    private final CreationFactory factory;

    /**
     * Creates a new CreationToolEntry with the given parameters.
     * @param label a label for the entry
     * @param shortDesc a short description
     * @param factory a CreationFactory used to create objects
     * @param smallIcon an iconic descriptor
     * @param largeIcon an iconic descriptor
     */
    public ReportElementToolEntry(
    		String label, String shortDesc,
            CreationFactory factory, ImageDescriptor smallIcon,
            ImageDescriptor largeIcon) {
        super(label, shortDesc, smallIcon, largeIcon);
        this.factory = factory;
    }

    /**
     * Each activation gets a new snapping creation tool, and all of them share the one factory
     * given to the constructor, so that factory must serve repeated creations.
     */
    @Override
    public Tool createTool() {
        Tool tool = new SnappingCreationTool(factory);
        return tool;
    }

}
