package com.syvovik.model.structure.components;

import com.syvovik.model.structure.ResizableReportElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.basic.IComponent;
import com.syvovik.model.structure.enums.PrintOrder;

/**
 * The list component (JasperReports {@code jr:list}): its contents (the child elements) are filled once for each record
 * of the dataset its dataset run names.
 */
public class IListComponent extends ResizableReportElement implements IComponent {

	/** The ids of the list's properties. */
	public enum Properties {
		DATASET_RUN, PRINT_ORDER, IGNORE_WIDTH, CONTENTS_WIDTH, CONTENTS_HEIGHT
	}

	private DatasetRun datasetRun;

	private PrintOrder printOrder = PrintOrder.DEFAULT;

	private Boolean ignoreWidth;

	private Integer contentsWidth;

	private Integer contentsHeight;

	public DatasetRun getDatasetRun() {
		return datasetRun;
	}

	public void setDatasetRun(final DatasetRun datasetRun) {
		DatasetRun old = this.datasetRun;
		this.datasetRun = datasetRun;
		firePropertyChange(Properties.DATASET_RUN, old, datasetRun);
	}

	public PrintOrder getPrintOrder() {
		return printOrder;
	}

	public void setPrintOrder(final PrintOrder printOrder) {
		PrintOrder old = this.printOrder;
		this.printOrder = printOrder == null ? PrintOrder.DEFAULT : printOrder;
		firePropertyChange(Properties.PRINT_ORDER, old, this.printOrder);
	}

	/** Whether a horizontal list may grow past the element's width; null leaves the attribute out. */
	public Boolean isIgnoreWidth() {
		return ignoreWidth;
	}

	public void setIgnoreWidth(final Boolean ignoreWidth) {
		Boolean old = this.ignoreWidth;
		this.ignoreWidth = ignoreWidth;
		firePropertyChange(Properties.IGNORE_WIDTH, old, ignoreWidth);
	}

	/** The width of one list cell; null means the element's width. */
	public Integer getContentsWidth() {
		return contentsWidth;
	}

	public void setContentsWidth(final Integer contentsWidth) {
		Integer old = this.contentsWidth;
		this.contentsWidth = contentsWidth;
		firePropertyChange(Properties.CONTENTS_WIDTH, old, contentsWidth);
	}

	/** The height of one list cell; null means the element's height. */
	public Integer getContentsHeight() {
		return contentsHeight;
	}

	public void setContentsHeight(final Integer contentsHeight) {
		Integer old = this.contentsHeight;
		this.contentsHeight = contentsHeight;
		firePropertyChange(Properties.CONTENTS_HEIGHT, old, contentsHeight);
	}

	@Override
	public String getDisplayName() {
		return "List";
	}
}
