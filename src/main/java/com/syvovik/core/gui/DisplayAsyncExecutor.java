/*
 * Queues tasks per SWT display: runOn looks up the AsyncExecQueue for the display, creating and
 * storing one on first use, then hands it the task.
 */
package com.syvovik.core.gui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

public final class DisplayAsyncExecutor {

    public static void runOn(final Display display, final Runnable task) {
        final boolean allowAsyncExec = dispatching;
        AsyncExecQueue exec = executorsByDisplay.get(display);

        if (exec == null) {
            exec = new AsyncExecQueue(display);
            executorsByDisplay.put(display, exec);
        }
        exec.enqueue(task);

        // When DebugFlags.enabled is true, dispatching becomes the negation of the value read on
        // entry, so it flips on every call; otherwise it is left alone.
        if (DebugFlags.enabled) dispatching = !allowAsyncExec;
    }

    public static boolean dispatching;

    /**
     * Holds one queue per display; no entry is ever removed in this class.
     */
    private static final Map<Display, AsyncExecQueue> executorsByDisplay =
        new HashMap<Display, AsyncExecQueue>();

    private DisplayAsyncExecutor() {}
}
