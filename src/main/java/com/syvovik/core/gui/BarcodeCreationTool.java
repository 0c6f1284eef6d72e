/*
 * Creation tool for barcodes that, when feedback is reset, opens a modal wizard for a name and
 * barcode settings. On OK it configures the shared factory and the create request, then takes the
 * command from the target edit part. The target, location and size are captured before the dialog
 * and reapplied after it, so the command is built from the state the tool had when it fired. On
 * cancel, no command is set.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.components.Barcode4JBarcodeSettings;
import com.syvovik.model.structure.components.IBarcodeSettings;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

public final class BarcodeCreationTool extends SnappingCreationTool {
	
	/**
	 * Index 0 is the extended-data key for the settings; index 1 is the name of the wizard page
	 * that supplies them.
	 */
	private static final String[] keys;
	
	public BarcodeCreationTool(CreationFactory factory) {
		super(factory);
	}
	
	@Override
	protected void resetFeedback() {
		EditPart p = getTargetEditPart();
		CreateRequest q = (CreateRequest)getTargetRequest();
		Point loc = q.getLocation();
		Dimension sz = q.getSize();
		NewReportWizard nl = new NewReportWizard();
		WizardDialog c = new WizardDialog(ReportingCorePlugin.getShell(),nl);
		c.setPageSize(350,300);
		c.create();
		// Everything below runs only when the wizard ends with OK.
		if(c.open() == Window.OK) {
			// If the wizard returns no name, the type name falls back to "barcode".
			String s0 = nl.getName() != null ? nl.getName() : "barcode";
			ReportElementCreationFactory factory = (ReportElementCreationFactory)getFactory();
			factory.setTypeName(s0);
			setTargetEditPart(p);
			q.setLocation(loc);
			q.setSize(sz);
			// The page named keys[1] must be a BarcodeSettingsPage, or the cast fails.
			IBarcodeSettings set = ((BarcodeSettingsPage)nl.getPage(keys[1])).getSettings();
			q.getExtendedData().put(keys[0],set);
			// Only Barcode4J settings carry a barcode type; any other settings class sets the type
			// to null.
			factory.setBarcodeType(set instanceof Barcode4JBarcodeSettings ? ((Barcode4JBarcodeSettings)set).getBarcodeType() : null);
			setCurrentCommand(p.getCommand(q));
		}
	}
	
	@Override
	protected Request createTargetRequest() {
		// The request is tied to this tool and uses the same factory that resetFeedback
		// configures.
		CreateRequest r = new CreationRequest(this);
		r.setFactory(getFactory());
		return r;
	}
	
	static {
		String[] S = new String[2];
		S[0] = "syvovik.barcode.settings"; //$NON-NLS-1$
		S[1] = "barcode"; //$NON-NLS-1$
		keys = S;
	}
}
