/*
 * Shows a report document's bands as a checkable list, lets the user switch bands on or off and
 * request another band in a multi-band container, and passes the edited list back to the document.
 * getValue wraps each band in a BandModel; applyValue puts that list into the viewer and restores
 * the check marks. The check, selection and button listeners edit the viewer's input list in
 * place, then hand a copy to updateValue through updateFromViewer. setValue compares the edited
 * list with a fresh snapshot by size to decide whether to sync enabled flags, add bands or remove
 * them. createControl must run before applyValue or the button helpers, because it creates viewer
 * and button.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.band;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.FontContentProvider;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.band.MultiBand;
import com.syvovik.model.structure.band.MultiBandContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class BandsPropertyEditor extends BasePropertyEditor<ReportDocument, List<BandsPropertyEditor.BandModel>> {

    /**
     * enableButton takes the button label from the first entry.
     */
    private static final String[] texts = {decode(""), decode("")};

    /**
     * Created in createControl; its input is the mutable BandModel list that the listeners edit
     * directly.
     */
    FontContentProvider viewer;
    private Button button;
    /**
     * Shared across all instances and incremented by the BandModel constructor while
     * DebugFlags.toggled is set; the listeners and setValue read it to decide whether a branch
     * returns early.
     */
    public static int counter;

    // XORs each character with a repeating five-value key
    private static String decode(String value) {
        // Works on a copy of the characters and picks the key from index % 5, so index 7 uses 7 %
        // 5 = 2, key 110; the result is interned, so equal results share one instance.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public BandsPropertyEditor() {
        super("Bands", new int[]{2});
    }

    @Override
    public Control createControl(Composite parent) {
        // Snapshot taken at creation and used at the end to decide whether DebugFlags.toggled is
        // flipped.
        int count = counter;
        Composite root = new Composite(parent, SWT.BORDER);
        root.setLayout(new GridLayout());

        viewer = FontContentProvider.create(root, SWT.NONE);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // With ArrayContentProvider, each element of the input list becomes one row.
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new BandLabelProvider());
        viewer.getControl().setBackground(parent.getBackground());
        viewer.addCheckStateListener(new ICheckStateListener() {

            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // Read again on every event, not taken from the createControl snapshot.
                int count = counter;
                BandsPropertyEditor.BandModel model = (BandsPropertyEditor.BandModel) event.getElement();
                // Mirrors the check mark into the model so that setValue later copies it to the
                // band's enabled flag.
                model.setChecked(Boolean.valueOf(event.getChecked()).booleanValue());

                if (model.getBand() instanceof MultiBand) {
                    MultiBand multiBand = (MultiBand) model.getBand();
                    // Unchecking one of several bands in a container removes its row, so the list
                    // shrinks; for example, with three bands the list loses one entry and setValue
                    // takes the removal path for that band.
                    if (Boolean.valueOf(event.getChecked()) == false && multiBand.getContainer().getBands().size() > 1) {
                        ((List<BandModel>) viewer.getInput()).remove(model);
                        disableButton();
                        if (count == 0) {
                            updateFromViewer();
                            return;
                        }
                    }
                    // Unchecking the only band of a container keeps its row and only clears the
                    // check, so the container is never emptied from here.
                    if (Boolean.valueOf(event.getChecked()) == false
                            && multiBand.getContainer().getBands().size() == 1) {
                        disableButton();
                        if (count == 0) {
                            updateFromViewer();
                            return;
                        }
                    }
                    // Checking the sole band of a container allows adding a sibling, so the button
                    // is enabled.
                    if (Boolean.valueOf(event.getChecked()) && multiBand.getContainer().getBands().size() == 1) {
                        enableButton();
                    }
                }

                // Reached for bands that are not multi-bands and for multi-band cases that do not
                // return above.
                updateFromViewer();
            }
        });
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                // An empty selection leaves the button unchanged. Otherwise the button is enabled
                // only for a multi-band that canRemove accepts; when counter is non-zero, the code
                // falls through and disables it again.
                if (selection.isEmpty() == false) {
                    BandsPropertyEditor.BandModel model = (BandsPropertyEditor.BandModel) selection.getFirstElement();
                    if (model.getBand() instanceof MultiBand && canRemove((MultiBand) model.getBand())) {
                        enableButton();
                        if (counter == 0) {
                            return;
                        }
                    }
                    disableButton();
                }
            }
        });

        button = new Button(root, SWT.NONE);
        button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Stays disabled until a selection or check event enables it.
        button.setEnabled(false);
        button.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
                if (selection.isEmpty() == false) {
                    BandsPropertyEditor.BandModel model = (BandsPropertyEditor.BandModel) selection.getFirstElement();
                    if (model.getBand() instanceof MultiBand) {
                        ((List<BandModel>) viewer.getInput()).add(new BandModel(((MultiBand) model.getBand()).getContainer()));

                        updateFromViewer();
                    }
                }
            }
        });

        if (count != 0) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
        return root;
    }

    private boolean canRemove(MultiBand multiBand) {
        // Returns false only when the band is the sole member of its container and is disabled. A
        // single disabled band gives false; a container with two bands gives true whatever their
        // state.
        return multiBand.getContainer().getBands().size() == 1 && !multiBand.isEnabled() ? false : true;
    }

    @Override
    public List<BandModel> getValue(ReportDocument model) {
        // Builds a fresh ArrayList of new models on each call, so earlier models are never reused;
        // updateFromViewer's cast relies on the input being an ArrayList.
        List<BandModel> bandList = new ArrayList<BandModel>();
        for (Band sb : model.getBands()) {
            bandList.add(new BandModel(sb));
        }
        return bandList;
    }

    @Override
    public void setValue(ReportDocument model, List<BandModel> value,
                         Map<String, Object> memento) {
        int count = counter;
        // With an unchanged count, only enabled flags are synced, and only where they differ from
        // the check state.
        if (value.size() == getValue(model).size()) {
            for (BandModel badModel : value) {
                if (badModel.isChecked() != badModel.getBand().isEnabled()) {
                    badModel.getBand().setEnabled(badModel.isChecked());
                }
            }
            if (count == 0) {
                return;
            }
        }
        // A longer list first re-inserts any multi-band missing from the document at its recorded
        // index. Placeholder rows give null bands, which fail the instanceof test, so every
        // placeholder is then handled by createBand on its container.
        if (value.size() > getValue(model).size()) {
            for (Band sb : toBands(value)) {
                if (!toBands(getValue(model)).contains(sb) && sb instanceof MultiBand) {
                    // Never null here, because sb came from value and findModel matches by
                    // identity.
                    BandModel bm = findModel(value, sb);
                    MultiBand multiBand = (MultiBand) sb;
                    multiBand.getContainer().addBand(sb, bm.getIndex());
                }
            }
            for (BandModel badModel : value) {
                if (badModel.getContainer() != null) {
                    badModel.getContainer().createBand();
                }
            }
            if (count == 0) {
                return;
            }
        }

        // Removes from its container every multi-band that the document has but the edited list
        // lacks; bands that are not multi-bands are never removed.
        for (Band sb : toBands(getValue(model))) {
            if (!toBands(value).contains(sb) && sb instanceof MultiBand) {
                MultiBand multiBand = (MultiBand) sb;
                multiBand.getContainer().removeBand(sb);
            }
        }

    }

    @Override
    public void deactivate() {
    }

    @Override
    public void applyValue(List<BandModel> value) {
        // The input must be set first, because setCheckedElements matches against the viewer's
        // current elements.
        viewer.setInput(value);

        List<BandModel> checked = new ArrayList<BandsPropertyEditor.BandModel>();
        for (BandModel bandModel : value) {
            if (bandModel.isChecked()) {
                checked.add(bandModel);
            }
        }

        viewer.setCheckedElements(checked.toArray());
        disableButton();
    }

    final void updateFromViewer() {
        // Copies the input so the list passed on is separate from the one the listeners keep
        // editing.
        updateValue(new ArrayList<BandModel>((ArrayList<BandModel>) viewer.getInput()));
    }

    private List<Band> toBands(List<BandModel> value) {
        ArrayList<Band> bandList = new ArrayList<Band>();
        for (BandModel bandModel : value) {
            bandList.add(bandModel.getBand());
        }
        return bandList;
    }

    /**
     * Matches by identity, not equals, and returns null when nothing matches.
     */
    private BandModel findModel(List<BandModel> models, Band model) {
        for (BandModel m : models) {
            if (model == m.getBand()) {
                return m;
            }
        }
        return null;
    }

    final void enableButton() {
        button.setEnabled(true);
        button.setText(texts[0]);
    }

    final void disableButton() {
        button.setEnabled(false);
        button.setText("");
    }

    /**
     * Either wraps an existing band (id, name, enabled flag, position) or, through the container
     * constructor, stands for a request to create a new band.
     */
    static class BandModel {
        private int id;
        private String label;
        private boolean checked;
        private boolean modified;
        private int order;
        private boolean locked;
        private Band band;
        private int index;
        private MultiBandContainer<?> container;

        BandModel(int id, String label, boolean checked) {
            this.id = id;
            this.label = label;
            this.checked = checked;
            // Each model built through this constructor increments the shared counter while the
            // flag is set.
            if (DebugFlags.toggled) {
                counter++;
            }
        }

        BandModel(Band band) {
            this(band.getId(), band.getName(), band.isEnabled());
            this.band = band;

            if (band instanceof MultiBand) {
                // Position at snapshot time (-1 if indexOf misses), used by setValue to re-insert
                // the band at the same place.
                this.index = ((MultiBand) band).getContainer().getBands().indexOf(band);
            }
        }

        /**
         * Does not chain to the main constructor, so counter is untouched and label, band and
         * checked keep their defaults.
         */
        public BandModel(MultiBandContainer<?> container) {
            this.container = container;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public Band getBand() {
            return band;
        }

        public void setBand(Band band) {
            this.band = band;
        }

        public MultiBandContainer<?> getContainer() {
            return container;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    private static final class BandLabelProvider extends LabelProvider {

        @Override
        public String getText(Object element) {
            // Placeholder rows have no label, so they show whatever the viewer renders for null.
            return ((BandModel) element).getLabel();
        }
    }

}
