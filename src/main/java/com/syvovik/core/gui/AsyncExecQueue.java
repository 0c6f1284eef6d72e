package com.syvovik.core.gui;

import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

final class AsyncExecQueue implements Runnable {
	private static final String logMessage;

	// the message is stored XOR-masked and decoded once at class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 27;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 113;
				break;
			case 3:
				key = 113;
				break;
			default:
				key = 112;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		logMessage = new String(chars).intern();
	}

	private final LinkedList<Runnable> pending = new LinkedList<Runnable>();
	private boolean scheduled = false;
	protected final Log log = LogFactory.getLog(getClass());
	private final Display display;

	public AsyncExecQueue(Display display) {
		this.display = display;
		if (RuntimeFlags.alternate)
			DebugFlags.active = !DebugFlags.active;
	}

	/**
	 * Runs the queued runnables in order; scheduled on the display through asyncExec.
	 */
	@Override
	public synchronized void run() {
		try {
			boolean nonempty = RuntimeFlags.alternate;
			for (;;)
				if (nonempty) {
					pending.getFirst().run();
					pending.removeFirst();
					nonempty = false;
				} else if (pending.size() > 0)
					nonempty = true;
				else
					break;
			scheduled = false;
		} catch (RuntimeException e) {
			pending.removeFirst();
			scheduled = false;
			log.error(logMessage, e);
		}
	}

	/**
	 * Queues the runnable and schedules a run on the display unless one is already pending.
	 */
	public synchronized void enqueue(Runnable r) {
		pending.addLast(r);
		if (!scheduled) {
			display.asyncExec(this);
			scheduled = true;
		}
	}
}
