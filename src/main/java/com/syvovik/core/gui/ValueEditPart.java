package com.syvovik.core.gui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

/**
 * Shows the RGB values as text, plus a swatch indicating the color 
 */
public final class ValueEditPart extends ClearableDialogCellEditor
{

	private Composite container;
	Label colorLabel, valueLabel;
	private Image swatchImage;
	ToolBar toolBar;
	
	/**
	 * When non zero, the swatch border is drawn in the swatch color.
	 */
	public static int pixelTypeFlag;

	/**
	 * Creates a color cell editor with default style.
	 */
	public ValueEditPart(Composite parent)
	{
		this(parent, SWT.NONE);
	}

	/**
	 * Creates a color cell editor.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            style flags for the composite
	 */
	public ValueEditPart(Composite parent, int style)
	{
		super(parent,style);
		doSetValue(new RGB(0,0,0));
	}

	/**
	 * Creates a swatch for a given RGB color, sized to the rows of the control
	 */
	private ImageData createSwatch(Control control, RGB rgb)
	{
		//set up size information for the swatch based on the control
		int pixelTypeFlag=ValueEditPart.pixelTypeFlag;
		GC gc=new GC(control);								//create GC for control
		int fontHeight=gc.getFontMetrics().getAscent();		//we use standard (not bold) font for row, so use this to get font line size
		gc.dispose();
		int rowHeight = 16;									//16 pixel default
		if (control instanceof Table)
		{
			rowHeight=((Table)control).getItemHeight()-1;
		}		
		if (control instanceof Tree)
		{
			rowHeight=((Tree)control).getItemHeight()-1;
		}		
		
		int swatchLength=fontHeight;
		if (swatchLength>rowHeight) swatchLength=rowHeight;
		int cellMargin=3;
		
	    int swatchWidth=swatchLength+2*cellMargin;
	    int swatchHeight=rowHeight;
		int marginY = (swatchHeight-swatchLength)/2;
		
		//palette with 3 colors: index 0 transparent, index 1 border, index 2 the swatch color
	    RGB blackIndex = new RGB(0,0,0);
		RGB effectiveBackgroundIndex = new RGB(0,0,0);
		PaletteData palette = new PaletteData(new RGB[] { blackIndex, effectiveBackgroundIndex, rgb });
	    ImageData imageData = new ImageData(swatchWidth,swatchHeight, 4, palette);
	    imageData.transparentPixel=0x0;						//treat index zero as transparent
	    
	    //border is a surrounding pixel border along top, bottom, left, right.
	    int border = swatchLength-1;
		for (int h = 0; (pixelTypeFlag!=0 && h==0) || h<swatchLength; h++)
	    {
	    	for (int l = 0; (pixelTypeFlag!=0 && l==0) || l<swatchLength; l++)
		    {
				if (l==0 || h==0 || l==border || h==border)
				{
					//draw the border
		    		imageData.setPixel(l+2*cellMargin,h+marginY, 1);
		    		if (pixelTypeFlag!=0)
		    		{
		    			imageData.setPixel(l+2*cellMargin,h+marginY, 2);
		    		}
				}
				else
				{
					//now render the swatch color 
					imageData.setPixel(l+2*cellMargin,h+marginY, 2);
		   		}
	    	}
	    }	    	    
		return imageData;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Control createContents(Composite cell)
	{
		Color bg = cell.getBackground();

		container = new Composite(cell, getStyle());
		container.setBackground(bg);
		container.setLayout(new ThreePartLayout(this, null));

		colorLabel = new Label(container, SWT.LEFT);
		colorLabel.setBackground(bg);

		valueLabel = new Label(container, SWT.LEFT);
		valueLabel.setBackground(bg);
		valueLabel.setFont(cell.getFont());

		toolBar = new ToolBar(container, SWT.HORIZONTAL);
		toolBar.setBackground(bg);
		ToolItem t1 = new ToolItem(toolBar, SWT.PUSH);
		t1
				.setImage(ImageDescriptor.getMissingImageDescriptor().createImage());
		t1.addSelectionListener(new ClearValueAdapter(this));
		
		toolBar.layout();

		if (DebugFlags.enabled)
		{
			pixelTypeFlag++;
		}
		return container;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	@Override
	public void dispose()
	{
		if (swatchImage != null)
		{
			swatchImage.dispose();
			swatchImage = null;
		}
		super.dispose();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Object openDialogBox(Control cellEditorWindow)
	{
		ColorDialog colorDialog = new ColorDialog(cellEditorWindow.getShell());

		Object value = getValue();
		if (value != null)
			colorDialog.setRGB((RGB) value);

		colorDialog.open();

		return colorDialog.getRGB();
	}

	/*
	 * (non-Javadoc) Method declared on DialogCellEditor.
	 */
	protected void updateContents(Object value)
	{
		RGB rgb = (RGB) value;

		if (rgb == null)
			rgb = new RGB(0, 0, 0);

		if (swatchImage != null)
			swatchImage.dispose();

		ImageData id = createSwatch(colorLabel.getParent().getParent(), rgb);		//layout is colorLabel => container => table/tree/tabletree
		ImageData mask = id.getTransparencyMask();

		swatchImage = new Image(colorLabel.getDisplay(), id, mask);
		colorLabel.setImage(swatchImage);

		valueLabel.setText("("+rgb.red+","+rgb.green+","+rgb.blue+")");
	}
}
