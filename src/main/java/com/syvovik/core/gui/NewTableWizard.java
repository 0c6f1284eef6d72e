/*
 * One-page wizard whose result is the page's crosstab model. performFinish captures that model,
 * and getReport then returns it, adding one cell with an empty name when it has none. As a result,
 * callers of getReport always get at least one cell. getReport depends on a completed finish,
 * because report stays null until performFinish runs.
 */
package com.syvovik.core.gui;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.jface.wizard.Wizard;

public class NewTableWizard extends Wizard {
	
	private CrosstabCellModel report;
	
	private ReportFieldsPage page;
	
	private static final String title;

	public NewTableWizard(final ReportTemplate template) {
		// title is set in the static block, which runs before any constructor.
		setWindowTitle(title);
		setDefaultPageImageDescriptor(ReportingCorePlugin.getImageDescriptor(BannerStyle.NEW_WIZBAN.name()));
	}

	public void addPages() {
		page = new ReportFieldsPage();
		addPage(page);
	}

	public boolean performFinish() {
		
		// Stores the model for getReport to read after the wizard closes; finishing never fails.
		report = page.getModel();
		return true;
	}
	
	public CrosstabCellModel getReport() {

		if (report.getCells().size() == 0) {
			report.addNewCell("");
		}
		return report;
	}
	
	static {
		// Builds the window title once at class load.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int position = 0;
		// XOR-decoded with a rotating five-value key
		while (position < length) {
			int key;
			switch (position % 5) {
			case 0:
				key = 84;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 93;
				break;
			default:
				key = 39;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		}
		title = new String(chars).intern();
	}
}
