/*
 * A GEF undoable command that takes a report parameter out of the template's parameter set and
 * also strips the same-named parameter from every list or chart dataset run bound to the
 * template's dataset. execute first removes the template parameter, then scans list components,
 * then charts, and records each removed run element in runElements. undo reads that map to put
 * each element back into its run after re-adding the template parameter. The map holds the only
 * state shared between execute and undo, so undo restores only runs that execute actually changed.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IListComponent;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;

/**
 * Removes the parameter from the template and from the dataset runs of
 * elements using the same dataset.
 */
public class BindParameterCommand extends Command {

    private final ReportTemplate.Parameters parameters;
    private final IReportParameter parameter;
    /**
     * Captured once in the constructor from the parameters object; both scans compare each run's
     * dataset name with this dataset's name at the time execute runs.
     */
    private final IDataSet dataSet;

    /**
     * @param parameters
     * @param parameter
     */
    public BindParameterCommand(ReportTemplate.Parameters parameters,
            IReportParameter parameter) {
        super(strings[2]);
        this.parameters = parameters;
        this.parameter = parameter;
        dataSet = parameters.getDataSet();
    }

    @Override
    public void execute() {
        parameters.removeParameter(parameter);
        // The two scans are independent and both fill runElements, so their order does not affect
        // what undo restores.
        collectDatasetRuns(parameter);
        collectChartRuns(parameter);
    }

    @Override
    public void undo() {
        parameters.addParameter(parameter);
        // Only runs whose removeParameter returned an element are in the map, so runs that never
        // held the parameter are left untouched.
        for (Map.Entry<DatasetRun, IParameterElement> elements : runElements
                .entrySet()) {
            elements.getKey().addParameter(elements.getValue());
        }
    }

    /**
     * Every element returned for this kind is cast to IListComponent. A run is changed only if it
     * exists and names the template's dataset. For example, with template dataset "orders" and
     * parameter "from", a list whose run names "orders" loses "from", and the removed element is
     * recorded. A list whose run names "customers" is skipped.
     */
    private void collectDatasetRuns(IReportParameter reportParameter) {
        for (ReportElement templateElement : ColorUtil
                .getElements(strings[1])) {
            DatasetRun datasetRun = ((IListComponent) templateElement)
                    .getDatasetRun();
            if (datasetRun == null
                    || !datasetRun.getDatasetName().equals(dataSet.getName())) {
                continue;
            }
            // Matching is by parameter name, not by object, so any run entry with the same name is
            // removed.
            IParameterElement parameterElement = datasetRun.removeParameter(parameter
                    .getName());
            if (parameterElement != null) {
                // Keyed by run, so if the same run were reached twice, the later removed element
                // would replace the earlier one.
                runElements.put(datasetRun, parameterElement);
            }
        }
    }

    /**
     * Same filtering as the list scan, with one more step: charts reach their run through a
     * dataset definition, and charts without one are skipped before the run check.
     */
    private void collectChartRuns(IReportParameter reportParameter) {
        for (ReportElement templateElement : ColorUtil
                .getElements(strings[0])) {
            IDatasetDefinition datasetDefinition = ((IChart) templateElement)
                    .getDatasetDefinition();
            if (datasetDefinition == null) {
                continue;
            }
            DatasetRun datasetRun = datasetDefinition.getDatasetRun();
            if (datasetRun == null
                    || !datasetRun.getDatasetName().equals(dataSet.getName())) {
                continue;
            }
            IParameterElement parameterElement = datasetRun.removeParameter(parameter
                    .getName());
            if (parameterElement != null) {
                runElements.put(datasetRun, parameterElement);
            }
        }
    }

    /**
     * Filled only by execute and read by undo; it maps each changed run to the exact element
     * removed from it.
     */
    private Map<DatasetRun, IParameterElement> runElements = new HashMap<DatasetRun, IParameterElement>();

    private static final String[] strings;
    static {
        String[] decoded = new String[3];
        decoded[0] = "IChart";
        decoded[1] = "IListComponent";
        decoded[2] = decode("");
        strings = decoded;
    }

    private static String decode(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // strings of at most one char are xored once without a length check
        if (length <= 1) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        while (index < length) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 5) {
        case 0:
            return 120;
        case 1:
            return 35;
        case 2:
            return 16;
        case 3:
            return 37;
        default:
            return 127;
        }
    }
}
