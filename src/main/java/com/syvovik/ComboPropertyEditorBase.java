package com.syvovik;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Text property of a plot (a label format) that offers the values entered before as proposals. The values entered are
 * remembered in the preferences under {@link #getComboKey()}.
 *
 * @param <EL> type of the edited elements
 */
public abstract class ComboPropertyEditorBase<EL extends ReportElement> extends TextProperty<EL> {
	private static final int HISTORY_SIZE = 10;

	private static final String SEPARATOR = "\n";

	private SimpleContentProposalProvider proposals;

	public ComboPropertyEditorBase(final String label, final Enum<?> property) {
		super(label, property);
	}

	/**
	 * The preference key under which the values entered before are kept.
	 */
	protected abstract String getComboKey();

	/**
	 * The element that holds the property.
	 */
	public abstract IPropertyElement getPlotElement(EL element);

	/**
	 * The text shown for the element; by default its value.
	 */
	protected Object getDisplayValue(final EL element) {
		return getValue(element);
	}

	@Override
	public IPropertyElement getPropertyElement(final EL element) {
		return getPlotElement(element);
	}

	@Override
	public Control createControl(final Composite parent) {
		final Control control = super.createControl(parent);
		this.proposals = new SimpleContentProposalProvider(getHistory());
		new ContentProposalAdapter(this.text, new TextContentAdapter(), this.proposals, null, null)
				.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		return control;
	}

	@Override
	public void changeValue(final String value) {
		remember(value);
		super.changeValue(value);
	}

	private String[] getHistory() {
		final String key = getComboKey();
		final IPreferenceStore store = getPreferences();
		if (key == null || key.length() == 0 || store == null) {
			return new String[0];
		}
		final String stored = store.getString(key);
		return stored.length() == 0 ? new String[0] : stored.split(SEPARATOR);
	}

	private void remember(final String value) {
		final String key = getComboKey();
		final IPreferenceStore store = getPreferences();
		if (value == null || value.length() == 0 || key == null || key.length() == 0 || store == null) {
			return;
		}
		final Set<String> history = new LinkedHashSet<String>();
		history.add(value);
		for (final String old : getHistory()) {
			if (history.size() < HISTORY_SIZE) {
				history.add(old);
			}
		}
		store.setValue(key, String.join(SEPARATOR, history));
		if (this.proposals != null) {
			this.proposals.setProposals(history.toArray(new String[history.size()]));
		}
	}

	private static IPreferenceStore getPreferences() {
		final ReportingCorePlugin plugin = ReportingCorePlugin.getDefault();
		return plugin == null ? null : plugin.getPreferenceStore();
	}
}
