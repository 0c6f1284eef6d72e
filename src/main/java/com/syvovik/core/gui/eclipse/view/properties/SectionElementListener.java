/*
 * Listens to report elements and keeps at most one editor refresh pending. A change whose ID the
 * provider watches queues a RefreshRunnable on the current display, and later changes are ignored
 * until that task clears refreshPending. Unwatched IDs never trigger a refresh.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.swt.widgets.Display;

class SectionElementListener implements ReportElementListener {
			private boolean refreshPending;

			final ComboContentProvider provider;

			SectionElementListener(ComboContentProvider provider) {
				this.provider = provider;
				refreshPending = false;
			}

			public void propertyChanged(ReportElement element, Integer changeId, Object newValue) {
				if (provider.watchedIds.contains(new Integer(changeId.intValue())) && !refreshPending) {
					DisplayAsyncExecutor.runOn(Display.getCurrent(), new RefreshRunnable(this));
					refreshPending = true;
				}
			}

			/**
			 * Static accessors let RefreshRunnable reach the provider and reset the flag.
			 */
			static void setRefreshPending(SectionElementListener listener, boolean refreshPending) {
				listener.refreshPending = refreshPending;
			}

			static ComboContentProvider getProvider(SectionElementListener listener) {
				return listener.provider;
			}
		}
