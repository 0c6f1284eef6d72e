package com.syvovik.core.shared.utils;

import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.actions.AddFieldCommand;
import com.syvovik.core.shared.actions.RemoveFieldCommand;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.TypedIdentifier;

import java.util.List;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.graphics.Image;

/**
 * Several utility methods related to data sources and fields.
 */
public final class DatasourceUtils {

    private static final String defaultNamePrefix = decode("");

    // Strings are stored XOR-masked and unmasked when the class is loaded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private DatasourceUtils() {
    }

    /**
     * Retrieves the data source helper for the given data source id.
     * 
     * @param dataSourceId
     *            the data source label
     * @return the corresponding data source
     */
    public static IDataSourceHelper findDataSourceHelper(final String dataSourceId) {

        String id = dataSourceId;
        for (Object element : com.syvovik.core.plugin.ReportingCorePlugin.getDefault()
                .getDataSourceHelperRegistry().getHelpers()) {
            IDataSourceHelper dshelper = (IDataSourceHelper) element;
            if (dshelper.getLabel().equalsIgnoreCase(id)) {
                return dshelper;
            }
        }

        return null;

    }

    /**
     * Finds a data source image based on given label.
     * 
     * @param dataSourceId
     *            the data source label.
     * 
     * @return the corresponding data source image.
     */
    public static Image findDataSourceImage(final String dataSourceId) {

        IDataSourceHelper dataSourceHelper = DatasourceUtils.findDataSourceHelper(dataSourceId);

        return (dataSourceHelper != null) ? (dataSourceHelper.getIcon()) : null;

    }

    /**
     * Sets the fields of the given data set from the given list argument.
     * 
     * @param dataSet
     *            the data set for which fields have to be defined.
     * @param fields
     *            the new fields for the given data set.
     */
    public static void setDataSetFields(final IDataSet dataSet, final List<String> fields) {
        if (fields.size() <= 0) {
            return;
        }

        ReportTemplate.Fields reportTemplateFields = (ReportTemplate.Fields) dataSet.getFields();
        // without an active editor (a data set not yet in an open report) the commands run on their own
        CommandStack commandStack = ColorUtil.getCommandStack();
        if (commandStack == null) {
            commandStack = new CommandStack();
        }

        // we first start by removing any existing fields
        if (reportTemplateFields.getFieldList().size() > 0) {
            CompoundCommand removeCmd = new CompoundCommand();
            for (Object o : reportTemplateFields.getFieldList()) {
                TypedIdentifier element = (TypedIdentifier) o;
                removeCmd.add(new RemoveFieldCommand(reportTemplateFields,
                        (IReportField) element));
            }

            commandStack.execute(removeCmd);
        }

        // now we add the new fields
        CompoundCommand addCmd = new CompoundCommand();
        for (String field : fields) {
            ReportFieldImpl repField = new ReportFieldImpl(reportTemplateFields, field,
                    String.class.getName());
            addCmd.add(new AddFieldCommand(reportTemplateFields, repField));
        }

        commandStack.execute(addCmd);
    }

    /**
     * Retrieves the data source of the current report configuration.
     * 
     * @return the data source.
     */
    public static IDataSource getCurrentDataSource() {
        return com.syvovik.core.plugin.ReportingCorePlugin.getDefault().getDataSourceRegistry()
                .getActiveDataSource();
    }

    /**
     * Creates a default data set.
     * 
     * @param dataSourceId
     *            the data source id.
     * 
     * @return a new instance of {@link IDataSet}.
     */
    public static IDataSet createDataSet(final String dataSourceId) {

        String dataSetName = defaultNamePrefix + dataSourceId;
        ReportTemplate rt = ColorUtil.getActiveTemplate();
        int i = 1;
        while (rt.findDataSet(dataSetName) != null) {
            dataSetName += (i++);
        }

        return new DefaultDataSetImpl(dataSetName, rt);

    }

}
