/*
 * Keeps one GuideMoveEditPolicy per BandRuler and presents them together as a single ruler-guide
 * model. Handlers are created lazily by bandHandler and cached in bandHandlers, so only rulers
 * already requested through that method take part in getChildModels and getCommandFor. Both
 * aggregate methods walk the HashMap values, so the order of collected models and sub-commands
 * follows hash order, not request order. Position-based operations such as createCommandAt,
 * getKeyOf and getHandleTypes throw UnsupportedOperationException.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.rulers.BandRuler;
import com.syvovik.model.structure.rulers.Ruler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public final class BandRulerGroup extends AbstractRulerGuideModel {

    private final Map bandHandlers = new HashMap();

    public BandRulerGroup(final Ruler ruler) {
        super(ruler);
    }

    /**
     * Returns the cached policy for this ruler, creating and storing it on first request, so
     * repeated calls with an equal ruler yield the same instance and keep its state.
     */
    public GuideMoveEditPolicy bandHandler(final BandRuler bandRuler) {
        GuideMoveEditPolicy result = (GuideMoveEditPolicy) bandHandlers.get(bandRuler);
        if (result == null) {
            result = new GuideMoveEditPolicy(bandRuler);
            bandHandlers.put(bandRuler, result);
        }
        return result;
    }

    @Override
    protected int getMaxPosition() {
        return 0;
    }

    @Override
    public Command createCommandAt(final Object guide, final int position) {
        throw new UnsupportedOperationException();
    }

    /**
     * Collects the child models of all band handlers.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List getChildModels() {
        final List childModels = new LinkedList();
        // Each handler's children are appended in map iteration order; with no handlers the list
        // is empty.
        for (Iterator i = bandHandlers.values().iterator(); i.hasNext();) {
            final AbstractElementPolicy bandHandler = (AbstractElementPolicy) i.next();
            childModels.addAll(bandHandler.getChildModels());
        }
        return childModels;
    }

    /**
     * Combines the commands of all band handlers into one compound command.
     */
    @Override
    public Command getCommandFor(final Object request) {
        // The request goes to each cached handler, and each handler's answer becomes one part of
        // the compound result.
        CompoundCommand result = new CompoundCommand(COMMAND_LABEL);
        for (Iterator i = bandHandlers.values().iterator(); i.hasNext();) {
            final AbstractElementPolicy bandHandler = (AbstractElementPolicy) i.next();
            result.add(bandHandler.getCommandFor(request));
        }
        return result;
    }

    @Override
    public int getKeyOf(final Object childModel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int[] getHandleTypes() {
        throw new UnsupportedOperationException();
    }

    private static final String COMMAND_LABEL = "";

}
