package com.syvovik.core.gui;

import com.syvovik.model.data.IReportField;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.gef.commands.Command;

/**
 * A command used to swap two {@link IReportField}s.
 * 
 */
public final class SwapFieldsCommand extends Command {
	
	private final ReportTemplate.Fields			fields;
	private final IReportField								first;
	private final IReportField								second;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param fields
	 *          the fields that own the {@link IReportField}s
	 * @param first
	 *          the first {@link IReportField}
	 * @param second
	 *          the second {@link IReportField}
	 */
	public SwapFieldsCommand(final ReportTemplate.Fields fields, final IReportField first,
										final IReportField second) {
		this.fields = fields;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void execute() {
		fields.swap(first, second);
	}
	
	@Override
	public void undo() {
		fields.swap(second, first);
	}
}
