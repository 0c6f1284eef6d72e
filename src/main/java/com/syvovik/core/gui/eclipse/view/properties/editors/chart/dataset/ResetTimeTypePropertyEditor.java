/*
 * Shows the reset type of a chart's dataset definition in a combo box. The base class reads
 * through getValue, lists the choices from getValues (every ResetType constant), and writes
 * through setValue, which casts the element and the value before calling setResetType. A GROUP
 * choice is checked against the groups available. If the definition has a dataset run, those are
 * the groups of the run's named dataset; otherwise they are the template's groups. When there are
 * none, the editor reverts instead of storing.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.dataset;

import com.syvovik.SelectionProviderSource;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ResetType;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.ComboBoxPropertyEditor;

import java.util.Map;

public final class ResetTimeTypePropertyEditor extends
		ComboBoxPropertyEditor implements
		SelectionProviderSource {
	public ResetTimeTypePropertyEditor() {
		// The RESET_TYPE key ties this editor to the dataset definition property that setResetType
		// changes.
		super("Reset type", IDatasetDefinition.Properties.RESET_TYPE);
	}
	public static boolean enabled;
	private static final String[] strings;
	/**
	 * The description is the second entry of the table filled in by the static block.
	 */
	@Override
	protected String getDescription() {
		return strings[1];
	}
	public final ResetType getResetType(IChart element) {
		return getDatasetDefinition(element).getResetType();
	}
	/**
	 * Only GROUP is validated, and any other type is stored directly; parameters is never read.
	 * Example: choosing GROUP for a chart with no run, in a template with zero groups, reaches
	 * revert and leaves the stored type unchanged.
	 */
	public final void setResetType(IChart element, ResetType type,
			Map<String, Object> parameters) {
		// a group reset is only accepted when there is a group to reset on
		if (ResetType.GROUP.equals(type)) {
			// A non-null run means the groups must come from the dataset named by the run, not
			// from the template.
			DatasetRun run = getDatasetDefinition(element).getDatasetRun();
			if (run != null) {
				String key = run.getDatasetName();
				if (getTemplate().getDataSet(key).getGroups().isEmpty()) {
					// Returning right after revert skips the final setResetType, so the definition
					// keeps its previous reset type.
					revert();
					return;
				}
			} else if (getTemplate().getGroups().isEmpty()) {
				revert();
				return;
			}
		}
		getDatasetDefinition(element).setResetType(type);
	}
	/**
	 * ResetType.values() returns a new array in declaration order on each call, so the combo lists
	 * every constant in that order.
	 */
	protected final ResetType[] getResetTypes() {
		return ResetType.values();
	}
	protected IDatasetDefinition getDatasetDefinition(IChart element) {
		return element.getDatasetDefinition();
	}
	/**
	 * The reset type is read from the chart's definition each time and is not cached in the
	 * editor.
	 */
	@Override
	public Object getValue(ReportElement element) {
		return getResetType((IChart) element);
	}
	/**
	 * Both casts are unchecked, so a non-chart element or a value that is not a ResetType throws
	 * ClassCastException before any validation.
	 */
	@Override
	public void setValue(ReportElement element, Object type,
			Map parameters) {
		setResetType((IChart) element, (ResetType) type, parameters);
	}
	@Override
	protected Enum[] getValues() {
		return getResetTypes();
	}
	static {
		// decodes the XOR-masked strings into the strings table
		String[] decoded = new String[2];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position = 0;
			int limit = length;
			char[] buffer = chars;
			int mode;
			if (length == 1) {
				mode = 0;
			} else {
				mode = 1;
			}
			while (true) {
				if (mode == 0) {
					char[] work = buffer;
					int offset = position;
					while (true) {
						char c = work[offset];
						int key;
						switch (position % 5) {
						case 0:
							key = 87;
							break;
						case 1:
							key = 32;
							break;
						case 2:
							key = 79;
							break;
						case 3:
							key = 29;
							break;
						default:
							key = 42;
							break;
						}
						work[offset] = (char) (c ^ key);
						position++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						offset = limit;
					}
					mode = 1;
					continue;
				}
				if (limit <= position) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[index] = value;
						break decode;
					default:
						target[index] = value;
						target = decoded;
						index = 1;
						encoded = "";
						next = 0;
						continue decode;
					}
				}
				mode = 0;
			}
		}
		strings = decoded;
	}
}
