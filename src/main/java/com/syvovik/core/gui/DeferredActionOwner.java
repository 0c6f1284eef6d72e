package com.syvovik.core.gui;

/**
 * The owner of an action that a {@link DeferredActionTask} runs later.
 */
public abstract class DeferredActionOwner {

	/** Runs the deferred action. */
	protected abstract void performDeferredAction();

	static void runDeferredAction(final DeferredActionOwner owner) {
		owner.performDeferredAction();
	}
}
