/*
 * Ties a control section's lifecycle to a ComboContentProvider: creating controls marks the
 * provider's node open, attaches listeners and builds editors, while setup and dispose detach
 * listeners and deactivate editors, and dispose also removes the node from the open set.
 */
package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.gui.ControlSection;

import org.eclipse.swt.widgets.Composite;

/**
			 * Listener for changes to the group section of the containing properties view.
			 */
			class ControlSectionListener implements ControlSection {
				final ComboContentProvider provider;

				ControlSectionListener(ComboContentProvider provider) {
					this.provider = provider;
				}

				@Override
				public void dispose() {
					provider.openNodes.remove(provider.node);
					provider.detachListeners();
					provider.deactivateEditors();
				}

				@Override
				public void setupControls(Composite composite) {
					provider.detachListeners();
					provider.deactivateEditors();
				}

				@Override
				public void createControls(Composite composite) {
					// Adding the node here is undone by its removal in dispose.
					provider.openNodes.add(provider.node);
					provider.attachListeners();
					provider.buildEditors(composite);
				}
			}
