package com.syvovik.core.gui;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Creation tool whose target requests are {@link ElementCreateRequest}s built from its factory.
 *
 */
public final class FactoryCreationTool extends SnappingCreationTool {

    public FactoryCreationTool(CreationFactory aFactory) {
        super(aFactory);
    }

    @Override
    protected Request createTargetRequest() {
        return new ElementCreateRequest(getFactory());
    }
}
