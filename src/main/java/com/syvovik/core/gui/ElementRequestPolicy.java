/*
 * An edit policy that answers requests of the type "syvovik.resize.delta" with an
 * ElementRequestCommand built from the host's model and the request's priority; every other
 * request goes to the superclass.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public class ElementRequestPolicy extends GraphicalEditPolicy {

    @Override
    public Command getCommand(Request request) {
        // A request matching this type must be an IndexedRequest, since it is cast to one for its
        // priority.
        if (request.getType().equals(requestType)) {
            return createElementCommand((IndexedRequest) request);
        }
        return super.getCommand(request);
    }

    private Command createElementCommand(IndexedRequest request) {
        // The host's model must be an AbstractReportEditor for this cast to succeed.
        return new ElementRequestCommand((AbstractReportEditor) getHost().getModel(), request.getPriority());
    }

    private static final String requestType;

    static {
        char[] payload = "".toCharArray();
        for (int i = 0; i < payload.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 50; break;
                case 1: mask = 6; break;
                case 2: mask = 6; break;
                case 3: mask = 12; break;
                default: mask = 73; break;
            }
            payload[i] ^= mask;
        }
        requestType = "syvovik.resize.delta"; //$NON-NLS-1$
    }

}
