package com.syvovik.core.gui.eclipse.view;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * A check box action that switches one key of its target on or off: running it hands its checked state to the
 * target, safely.
 */
public class CheckableAction extends Action {

	/** What a checkable action switches. */
	public interface Target {

		/** Switches the given key on or off. */
		void setEnabled(Object key, boolean enabled);
	}

	private final Target target;

	private final Object key;

	public CheckableAction(final String text, final Target target, final Object key, final boolean checked) {
		super(text, IAction.AS_CHECK_BOX);
		this.target = target;
		this.key = key;
		setChecked(checked);
	}

	public Target getTarget() {
		return target;
	}

	public Object getKey() {
		return key;
	}

	@Override
	public void run() {
		SafeRunner.run(new ActionEnableRunnable(this));
	}
}
