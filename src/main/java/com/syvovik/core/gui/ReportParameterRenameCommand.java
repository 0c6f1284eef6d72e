/*
 * Renames a report parameter. It swaps the old parameter for the new one in the template's
 * parameter collection. It then renames parameter references in list components and charts whose
 * dataset run names this parameters' dataset. Every element renamed this way is recorded, and undo
 * swaps the parameters back and restores the old name on exactly those elements.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IListComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;

public final class ReportParameterRenameCommand extends Command {
  private final ReportTemplate.Parameters parameters;
  private final IReportParameter oldParameter;
  private final IReportParameter newParameter;
  private final IDataSet dataSet;
  /**
   * Collects the elements execute renamed. The list is never cleared, so a redo adds the same
   * elements again. Restoring one twice sets the same name twice.
   */
  private List<IParameterElement> updatedElements = new ArrayList<IParameterElement>();

  public ReportParameterRenameCommand(ReportTemplate.Parameters templateParameters, IReportParameter oldParameter,
                                      IReportParameter newParameter) {
    parameters = templateParameters;
    this.oldParameter = oldParameter;
    this.newParameter = newParameter;
    // The dataset is taken at construction. Dataset runs are matched to it by name.
    dataSet = templateParameters.getDataSet();
  }

  public void execute() {
    parameters.replace(oldParameter, newParameter);
    updateListComponents(oldParameter, newParameter);
    updateChartDatasets(oldParameter, newParameter);
  }

  public void undo() {
    parameters.replace(newParameter, oldParameter);
    for (IParameterElement parameter : updatedElements) {
      // Undo only touches the recorded elements instead of scanning again, so references that
      // already used the new name before execute keep it.
      parameter.setName(oldParameter.getName());
    }
  }

  private void updateListComponents(IReportParameter oldParameter, IReportParameter newParameter) {
    // The elements returned for strings[1] are cast to IListComponent, so anything else in that
    // result would fail the cast.
    for (Iterator iterator = ColorUtil.getElements(strings[1]).iterator(); iterator.hasNext();) {
      IListComponent comp = (IListComponent)iterator.next();
      DatasetRun datasetRun = comp.getDatasetRun();
      // Components without a dataset run, or whose run targets another dataset, are skipped.
      if (datasetRun != null && datasetRun.getDatasetName().equals(dataSet.getName())) {
        for (IParameterElement element : datasetRun.getParameters()) {
          // Matching is by exact name. With old "p1" and new "p2", every element named "p1"
          // becomes "p2".
          if (element.getName().equals(oldParameter.getName())) {
            element.setName(newParameter.getName());
            updatedElements.add(element);
          }
        }
      }
    }
  }

  private void updateChartDatasets(IReportParameter oldParameter, IReportParameter newParameter) {
    for (Iterator iterator = ColorUtil.getElements(strings[0]).iterator(); iterator.hasNext();) {
      IChart chart = (IChart)iterator.next();
      IDatasetDefinition datasetDefinition = chart.getDatasetDefinition();
      // Charts without a dataset definition have no run to update and are skipped.
      if (datasetDefinition != null) {
        DatasetRun datasetRun = datasetDefinition.getDatasetRun();
        if (datasetRun != null && datasetRun.getDatasetName().equals(dataSet.getName())) {
          for (IParameterElement element : datasetRun.getParameters()) {
            if (element.getName().equals(oldParameter.getName())) {
              element.setName(newParameter.getName());
              updatedElements.add(element);
            }
          }
        }
      }
    }
  }

  private static final String strings[];

  static {
    String as[] = new String[2];
    as[0] = decode("");
    as[1] = decode("");
    strings = as;
  }

  // Decodes an XOR-obfuscated string constant
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 67;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 114;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 80;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
