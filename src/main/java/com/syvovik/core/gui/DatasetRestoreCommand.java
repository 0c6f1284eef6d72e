/*
 * An undoable GEF command that removes a dataset from a report template and detaches the chart
 * datasets and list components whose dataset run names that dataset. Execute removes the dataset
 * and then clears the matching runs, recording each detached run in a map keyed by its owner. Undo
 * re-adds the dataset and puts each recorded run back on its owner. The two maps are the only
 * memory between execute and undo, so undo restores only what an earlier execute on the same
 * instance recorded.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.IChartDataset;
import com.syvovik.model.structure.components.IListComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public final class DatasetRestoreCommand extends Command {
    private final ReportTemplate template;
    private final IDataSet dataSet;
    /**
     * Filled by execute and read by undo. Because it is a HashMap keyed by chart dataset, an owner
     * met twice keeps only its last recorded run.
     */
    private Map<IChartDataset, DatasetRun> chartDatasetRuns;
    private Map<IListComponent, DatasetRun> listComponentRuns;
    private static final String[] strings = new String[2];

    // decodes the XOR-masked string constants
    static {
        String[] encoded = { "", "" };
        for (int n = 0; n < encoded.length; n++) {
            char[] decodedChars = encoded[n].toCharArray();
            int index = 0;
            while (index < decodedChars.length) {
                int mask;
                switch (index % 5) {
                    case 0:
                        mask = 81;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 64;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                decodedChars[index] = (char) (decodedChars[index] ^ mask);
                index++;
            }
            strings[n] = new String(decodedChars).intern();
        }
    }

    public DatasetRestoreCommand(ReportTemplate reportTemplate, IDataSet dataset) {
        this.chartDatasetRuns = new HashMap<>();
        this.listComponentRuns = new HashMap<>();
        this.template = reportTemplate;
        this.dataSet = dataset;
    }

    public void execute() {
        this.template.removeDataSet(this.dataSet);
        clearChartDatasetRuns();
        clearListComponentRuns();
    }

    /**
     * The dataset is added back first, so when the runs are restored, the dataset they name is
     * again in the template.
     */
    public void undo() {
        boolean z = EditFlags.alternateFlow;
        this.template.addDataSet(this.dataSet);
        Iterator<Map.Entry<IChartDataset, DatasetRun>> chartIterator = this.chartDatasetRuns.entrySet().iterator();
        // With alternateFlow false, checkNext starts true, so hasNext is tested before every
        // next() and an empty map restores nothing.
        for (boolean checkNext = !z; !checkNext || chartIterator.hasNext(); checkNext = true) {
            Map.Entry<IChartDataset, DatasetRun> next = chartIterator.next();
            next.getKey().setDatasetRun(next.getValue());
        }
        Iterator<Map.Entry<IListComponent, DatasetRun>> listIterator = this.listComponentRuns.entrySet().iterator();
        for (boolean checkNext = !z; !checkNext || listIterator.hasNext(); checkNext = true) {
            Map.Entry<IListComponent, DatasetRun> next2 = listIterator.next();
            next2.getKey().setDatasetRun(next2.getValue());
        }
    }

    private void clearListComponentRuns() {
        boolean z = EditFlags.alternateFlow;
        // Elements are fetched by type name. The run object itself is stored, so undo reattaches
        // the same instance rather than a copy.
        Iterator iterator = ColorUtil.getElements("IListComponent").iterator();
        for (boolean checkNext = !z; !checkNext || iterator.hasNext(); checkNext = true) {
            IListComponent iListComponent = (IListComponent) iterator.next();
            DatasetRun run = iListComponent.getDatasetRun();
            // The null check keeps components without a run out of the map. Matching is by dataset
            // name, not by object identity.
            if (run != null && run.getDatasetName().equals(this.dataSet.getName())) {
                iListComponent.setDatasetRun((DatasetRun) null);
                this.listComponentRuns.put(iListComponent, run);
            }
        }
    }

    private void clearChartDatasetRuns() {
        boolean z = EditFlags.alternateFlow;
        Iterator iterator = ColorUtil.getElements("IChart").iterator();
        for (boolean checkNext = !z; !checkNext || iterator.hasNext(); checkNext = true) {
            // Charts without a dataset are skipped before their run is read.
            IChartDataset chartDataset = ((IChart) iterator.next()).getDataset();
            if (chartDataset != null) {
                DatasetRun run = chartDataset.getDatasetRun();
                if (run != null && run.getDatasetName().equals(this.dataSet.getName())) {
                    // The run is cleared on the chart dataset, not on the chart, and that dataset
                    // is the key that undo uses to restore it.
                    chartDataset.setDatasetRun((DatasetRun) null);
                    this.chartDatasetRuns.put(chartDataset, run);
                }
            }
        }
    }
}
