/*
 * Runs a two-page JFace wizard that either creates a data set for a report template or edits an
 * existing one, and turns the result into a command. The static factory methods build the wizard
 * and open it in a centered ResizableWizardDialog. Only when the dialog returns OK do they wrap
 * the working data set in a DataSetCommand that contains an add or a swap sub-command. The edit
 * path works on a copy, so the original data set is not changed by the wizard itself. The pages
 * receive the working set in addPages, and performFinish writes their values back into it.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.utils.DatasourceUtils;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSourceRegistry;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.QueryImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.ReportTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;

public class DataSetWizard extends Wizard {
    private List<IDataSourceHelper> dataSourceHelpers = ReportingCorePlugin.getDefault().getDataSourceHelperManager().getHelpers();
    private IDataSourceRegistry dataSourceRegistry = ReportingCorePlugin.getDefault().getDataSourceRegistry();
    private ReportTemplate template;
    private IDataSet originalDataSet;
    private IDataSet workingDataSet;

    private DataSetPropertiesPage dataSetPage;
    protected DataSourcePage fieldsPage;
    private static final String[] strings;

    /**
     * Constructor for a new set. The working set starts with an empty name and is bound to the
     * template, while originalDataSet stays null.
     */
    private DataSetWizard(ReportTemplate template) {
        workingDataSet = new DefaultDataSetImpl("", template);
        this.template = template;
    }

    /**
     * Constructor for editing. The original must be non-null and must have a query, because
     * copyDataSet reads the query's text and data source type.
     */
    private DataSetWizard(IDataSet originalDataSet) {
        this.originalDataSet = originalDataSet;
        this.workingDataSet = copyDataSet(this.originalDataSet);
        template = this.originalDataSet.getTemplate();
    }

    /**
     * Builds the working copy with the original's name, template, description, value and query
     * text. The query is a new QueryImpl owned by the copy, so editing it leaves the original's
     * query object alone.
     */
    private IDataSet copyDataSet(IDataSet originalDataSet) {
        IDataSet newDataSet = new DefaultDataSetImpl(originalDataSet.getName(), originalDataSet.getTemplate());
        newDataSet.setDescription(originalDataSet.getDescription());
        newDataSet.setQuery(new QueryImpl(newDataSet, originalDataSet.getQuery().getText(), originalDataSet.getQuery().getDataSourceType()));
        newDataSet.setValue(originalDataSet.getValue());
        // the fields stay until a refresh of the query lists others
        for (IReportField field : originalDataSet.getFields().getFieldList()) {
            // Each field is recreated as a ReportFieldImpl owned by the copy's field collection,
            // then given the original field's description.
            IReportField copy = new ReportFieldImpl(newDataSet.getFields(), field.getName(), field.getValueClassName());
            copy.setDescription(field.getDescription());
            newDataSet.getFields().add(copy);
        }
        return newDataSet;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public void addPages() {
        // The page order sets the flow: the properties page comes first, then the data source
        // page, and both edit the same working data set.
        dataSetPage = new DataSetPropertiesPage(workingDataSet);
        addPage(dataSetPage);
        fieldsPage = new DataSourcePage(workingDataSet);
        addPage(fieldsPage);
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.wizard.Wizard#needsPreviousAndNextButtons()
     */
    @Override
    public boolean needsPreviousAndNextButtons() {
        return true;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    @Override
    public boolean performFinish() {
        // Writes page input into the working set only; neither the template nor originalDataSet is
        // touched here.
        workingDataSet.setName(dataSetPage.getDataSetName());
        workingDataSet.setDescription(dataSetPage.getDataSetDescription());
        workingDataSet.setValue(dataSetPage.getValue());
        workingDataSet.getQuery().setQueryText(fieldsPage.getQueryText());
        workingDataSet.getQuery().setSourceName(fieldsPage.getSourceName());
        workingDataSet.getQuery().setQueryText(fieldsPage.getQueryText());
        // Only the field names are passed on, and DatasourceUtils.setDataSetFields sets the
        // working set's fields from those names.
        final List<String> fieldNames = new ArrayList<String>();
        for (IReportField field : fieldsPage.getFields()) {
            fieldNames.add(field.getName());
        }
        DatasourceUtils.setDataSetFields(workingDataSet, fieldNames);
        // Always returns true, so pressing Finish always closes the dialog with OK.
        return true;
    }

    private IDataSet getWorkingDataSet() {
        return workingDataSet;
    }

    private IDataSet getOriginalDataSet() {
        return originalDataSet;
    }

    // ---------------------------------------------------------------------------------------------
    //	Static Methods
    // ---------------------------------------------------------------------------------------------
    public static DataSetCommand createForTemplate(ReportTemplate template) {
        DataSetWizard datasetWizard = new DataSetWizard(template);
        ResizableWizardDialog dialog = new ResizableWizardDialog(Display.getDefault().getActiveShell(), datasetWizard);
        // The dialog must be created before its shell exists and can be centered on the active
        // shell.
        dialog.create();
        dialog.getShell().setLocation(ColorUtil.getCenteredLocation(Display.getDefault().getActiveShell(), dialog.getShell()));
        // Cancelling or closing the dialog returns null, so callers must check for null before
        // running anything.
        if (dialog.open() != Window.OK) {
            return null;
        }

        IDataSet dataset = datasetWizard.getWorkingDataSet();
        // The string table's slot 0 labels the create command; the edit path uses slot 1.
        DataSetCommand cc = new DataSetCommand(dataset, strings[0]);
        cc.add(new AddDataSetCommand(template, dataset));
        return cc;
    }

    public static DataSetCommand createForDataSet(IDataSet dataset) {
        DataSetWizard datasetWizard = new DataSetWizard(dataset);
        ResizableWizardDialog dialog = new ResizableWizardDialog(Display.getDefault().getActiveShell(), datasetWizard);
        dialog.create();
        dialog.getShell().setLocation(ColorUtil.getCenteredLocation(Display.getDefault().getActiveShell(), dialog.getShell()));
        if (dialog.open() != Window.OK) {
            return null;
        }
        DataSetCommand cc = new DataSetCommand(datasetWizard.getWorkingDataSet(), strings[1]);
        // The swap sub-command receives the template, the untouched original and the edited copy.
        cc.add(new SwapDataSetCommand(dataset.getTemplate(), datasetWizard.getOriginalDataSet(), datasetWizard.getWorkingDataSet()));
        return cc;
    }

    @Override
    public boolean performCancel() {
        // The factory methods read the working set only after OK, so it is dropped on cancel.
        this.workingDataSet = null;
        return super.performCancel();
    }

    // Decodes the obfuscated string table
    static {
        // Fills the two-entry string table. Each source string is XORed char by char with one of
        // five constants chosen by index mod 5 and then interned. Stage -1 stores into slot 0, and
        // stage 0 stores into slot 1 and ends the loop.
        String[] decoded = new String[2];
        String[] target = decoded;
        int i = 0;
        String s = "";
        int stage = -1;
        decoding:
        do {
            char[] chars = s.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean checkFirst;
            if (length == 1)
                checkFirst = false;
            else
                checkFirst = true;
            do {
                if (!checkFirst) {
                    int c = chars[pos];
                    // For example, index 12 uses the case-2 constant because 12 % 5 is 2.
                    switch (pos % 5) {
                    case 0: // '\0'
                        c ^= 0x31;
                        break;

                    case 1: // '\001'
                        c ^= 0x24;
                        break;

                    case 2: // '\002'
                        c ^= 0x53;
                        break;

                    case 3: // '\003'
                        c ^= 0x5b;
                        break;

                    default:
                        c ^= 0x72;
                        break;
                    }
                    chars[pos] = (char) c;
                    pos++;
                }
                checkFirst = false;
                if (length <= pos) {
                    String value = (new String(chars)).intern();
                    switch (stage) {
                    default:
                        target[i] = value;
                        target = decoded;
                        i = 1;
                        s = "";
                        stage = 0;
                        continue decoding;

                    case 0: // '\0'
                        target[i] = value;
                        break decoding;
                    }
                }
            } while (true);
        } while (true);
        strings = decoded;
    }
}
