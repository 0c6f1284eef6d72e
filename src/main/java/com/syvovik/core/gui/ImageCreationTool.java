package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Extends graphical creation tool to auto set the request property to the name of the entry image file.
 */
public class ImageCreationTool extends SnappingCreationTool
{

	public static final String IMAGE_DATA_KEY=decode("\n!vaz8!f15m=]1pd7t04$]\'j!doe{\'`(q0=/`");
	private static final String dialogTitle=decode("\n5f7m.({u4x6[5yz3z>");

	
	/**
	 * Create a new ImageCreationTool with the given creation factory.
	 */
	public ImageCreationTool(CreationFactory factory)
	{
		super(factory);
	}
	
	/**
	 * Decodes a stored string by XORing each character with a repeating 5 value key.
	 */
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 90;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 63;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	private String openFileDialog()
	{
		FileDialog dialog = new FileDialog(ReportingCorePlugin.getShell());
		dialog.setText(dialogTitle);
		return dialog.open();
	}
	
	/**
	 * Check the image data is valid. We will simply check that the SWT native cant get confused with the data then assume
	 * the image is OK.
	 */
	private boolean isValidImage(byte[] data)
	{
		InputStream stream = new ByteArrayInputStream(data);
		try
		{
			//try this and see if any exception is thrown; no exception = success
			try
			{
				new ImageData(stream);
				return true;
			}
			catch (SWTException e)
			{
				ReportingCorePlugin.logError(e.getMessage(), e);
				return false;
			}
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}
		
	}

	/**
	 * Asks for an image file until a valid one is chosen, then sets the creation command for it.
	 */
	@Override
	protected void resetFeedback()
	{
		boolean valid=false;
		
		//save these objects so that no matter how many attempts are required we don't mess with state until
		//we have a valid image.
		EditPart newTargetEditPart = getTargetEditPart();//get current edit part
		updateTargetRequest();//update the request to the current context
		Request targetRequest = getTargetRequest();//now save as saved request
		setTargetRequest(createTargetRequest());//create a new request
		
		do
		{
			String filePath = openFileDialog();
			if (filePath == null)
			{
				setCurrentCommand(null);//the dialog was cancelled: nothing is created
				return;
			}
			try
			{
				valid=isValidImage(ColorUtil.readBytes(filePath));
				
				if (valid)
				{
					setTargetEditPart(newTargetEditPart);//now restore the saved edit part
	
					//add the file path to the saved request
					targetRequest.getExtendedData().put(IMAGE_DATA_KEY,filePath);
					setCurrentCommand(newTargetEditPart.getCommand(targetRequest));//now set the creation command
				}
			}
			catch (SWTException e)
			{
				throw e;
			}
		}
		while (!valid);
	}

}
