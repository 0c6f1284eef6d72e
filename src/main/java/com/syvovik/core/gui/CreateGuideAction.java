package com.syvovik.core.gui;

import java.util.Arrays;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.jface.action.Action;

/**
 * Handles creation of guides.
 */
public class CreateGuideAction extends Action
{
	private EditPartViewer viewer;
	
	/**
	 * When true, the debug flag is toggled and the first gap check is skipped.
	 */
	public static boolean guideToggle=false;
		
	/**
	 * Constructor
	 */
	public CreateGuideAction(EditPartViewer viewer)
	{
		super(GEFMessages.Create_Guide_Label);

		this.viewer = viewer;
		setToolTipText(GEFMessages.Create_Guide_Tooltip);
	}

	/**
	 * @see IAction#run()
	 */
	@Override
	public void run()
	{
		boolean guideToggle=CreateGuideAction.guideToggle;
		//find first available position and add guide there
		AbstractElementPolicy guidePart = ((ReportEditPart)viewer.getRootEditPart().getChildren().get(0)).getContentModel();
		int[] types = guidePart.getHandleTypes();
		Arrays.sort(types);
		
		//find next available position, if there is a gap we will use this first
		int nextId=6;
		boolean freeSpace = types.length>0 && types[0]>11;
		boolean skipCheck=false;
		if (guideToggle)
		{
			DebugFlags.enabled=!DebugFlags.enabled;							//toggle the debug flag
			skipCheck=true;
		}
		for (int i=0; skipCheck || (i<types.length-1 && !freeSpace); i++)
		{
			skipCheck=false;
			if (types[i+1]-types[i]>11)
			{
				nextId+=types[i];
				freeSpace=true;
			}
		}
		if (!freeSpace && types.length>0) nextId+=types[types.length-1];
					
		viewer.getEditDomain().getCommandStack().execute(guidePart.getCommandAt(nextId));
		viewer.reveal((EditPart)viewer.getEditPartRegistry().get(guidePart.findChildById(nextId)));								//reveal new handle
	}
}
