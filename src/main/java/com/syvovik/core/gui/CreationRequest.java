package com.syvovik.core.gui;

import org.eclipse.gef.requests.CreateRequest;

class CreationRequest
extends CreateRequest
{
    final BarcodeCreationTool owner;

    CreationRequest(final BarcodeCreationTool tool)
    {
        owner = tool;
    }

    /**
     * Asks the factory for a new object on every call instead of caching it.
     */
    @Override
    public Object getNewObject()
    {
        return getFactory().getNewObject();
    }
}
