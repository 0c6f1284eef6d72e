/*
 * Lets the user pick which dataset an element's dataset run refers to, through a combo fed from
 * the report template and a toolbar button. Subclasses decide where the run lives by implementing
 * findRun and storeRun. getValue resolves the run's dataset name against the template, and
 * setValue writes a name back, creating a run when none exists. The combo is wrapped in a
 * GuardedSelectionProvider so that changes from the combo run a callback while selections set by
 * showValue do not. createControl must run before showValue, which relies on the combo, provider
 * and tool item it creates.
 */
package com.syvovik;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplateListenerAdapter;

import java.util.Map;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

@Enabled
public abstract class TemplateEditor<RE extends ReportElement>
	extends AbstractReportEditor<RE, IDataSet>
	implements SelectionProviderSource {
	/**
	 * Package visible so the listener classes can refresh it; null until createControl runs.
	 */
	ComboViewer combo;
	private ToolItem toolItem;
	private GuardedSelectionProvider selectionProvider;
	/**
	 * Registered on the template in createControl and removed again in activate.
	 */
	final ReportTemplateListenerAdapter templateListener = new TemplateChangeListener(this);
	/**
	 * Attached only to the dataset currently shown, so a change to that dataset's name refreshes
	 * the combo.
	 */
	private final PropertyListener datasetListener = new ComboRefreshListener(this, IDataSet.Properties.DATASET_NAME);
	/**
	 * Unmasked once when the class loads; index 0 supplies the description and index 2 the tool
	 * item's tooltip.
	 */
	private static final String[] strings = { unmask(""), unmask(""), unmask("") };

	// the literals are kept XOR-masked with a repeating five-value key
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key cycles with period five, so characters 0 and 5 share the first key, and
			// index 4 takes the default branch.
			switch (index % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 57;
				break;
			case 3:
				key = 68;
				break;
			default:
				key = 83;
				break;
			}
			// XOR with the same key is its own inverse, and each character maps to exactly one, so
			// the length is preserved.
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interned so equal results share a single instance.
		return new String(chars).intern();
	}

	public TemplateEditor(Enum<?>... properties) {
		super("Dataset run", properties);
	}

	@Override
	public final Control createControl(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Two columns: the combo fills the first and takes the spare width, and the toolbar sits
		// in the second; zero margins keep the row flush with surrounding controls.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		main.setLayout(layout);
		combo = new ComboViewer(main);
		combo.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		combo.setLabelProvider(new DataSetLabelProvider(this));
		combo.setContentProvider(new TemplateElementsProvider(this));
		// The template is the combo's input, so its content provider draws the entries from it.
		combo.setInput(getTemplate());
		// The guard's flag starts off, so no callback runs until showValue has set a selection at
		// least once.
		selectionProvider = new GuardedSelectionProvider(combo, new DataSetSelectionRunnable(this));

		ToolBar toolBar = new ToolBar(main, SWT.FLAT);
		toolBar.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, true));
		toolItem = new ToolItem(toolBar, SWT.PUSH);
		toolItem.setToolTipText(strings[2]);

		Image image = ReportingCorePlugin.getImage(ImageKey.SUBDATASET.name());
		toolItem.setImage(image);
		toolItem.addSelectionListener(new DatasetSelectionListener(this));
		// Registered last, once the combo exists, because the listener refreshes the combo when
		// the template changes.
		getTemplate().addChangeListener(templateListener);
		return main;
	}

	@Override
	public void activate() {
		getTemplate().removeChangeListener(templateListener);
		super.activate();
	}

	@Override
	protected final String getDescription() {
		return strings[0];
	}

	@Override
	protected final void showValue(IDataSet object) {
		// The previously shown dataset is read back from the combo's selection so the name
		// listener can be moved off it; otherwise the old dataset would keep refreshing the combo.
		ISelection oldSelection = selectionProvider.getSelection();
		// An empty selection means no dataset was shown and no listener is attached.
		if (oldSelection != null && !StructuredSelection.EMPTY.equals(oldSelection)) {
			((IDataSet) ((StructuredSelection) oldSelection).getFirstElement()).removePropertyListener(datasetListener);
		}
		if (object != null) {
			object.addPropertyListener(datasetListener);
		}
		// Set through the guarded provider so this programmatic change doesn't run the callback;
		// the tool item is usable only while a dataset is shown.
		selectionProvider.setSelection(object != null ? new StructuredSelection(object) : StructuredSelection.EMPTY);
		toolItem.setEnabled(object != null);
	}

	@Override
	public final IDataSet getValue(RE element) {
		// No run means no dataset; otherwise the name is looked up in the template, and the
		// template's result for that name is returned unchanged.
		DatasetRun run = findRun(element);
		if (run == null) {
			return null;
		}
		String datasetName = run.getDatasetName();

		IDataSet dataset = getTemplate().getDataSet(datasetName);
		return dataset;
	}

	@Override
	public final void setValue(RE element, IDataSet dataset, Map<String, Object> uuidMap) {
		// A null dataset removes the run by storing null.
		if (dataset == null) {
			storeRun(element, null);
			return;
		}
		DatasetRun run = findRun(element);
		// A new run is created only when the element has none; an existing run is updated in
		// place.
		if (run == null) {
			run = new DatasetRun();
		}
		run.setDatasetName(dataset.getName());
		// The identity check stores only a new run, since an existing run was already changed
		// directly. Example: with no run, findRun returns null, a fresh run gets the name and
		// storeRun is called; with an existing run, only its name changes.
		if (run != findRun(element)) {
			storeRun(element, run);
		}
	}

	protected abstract void storeRun(RE element, DatasetRun run);

	protected abstract DatasetRun findRun(RE element);

	@Override
	public ISelectionProvider getSelectionProvider() {
		// Returns the combo itself, so listeners added here see every selection change, including
		// those set by showValue.
		return combo;
	}
}
