/*
 * Stores a width, an x/y origin, a font and a float font size, which are set together through a
 * constructor or setLayout and read through static getters that take the instance. The int-size
 * overloads widen the size to float and delegate, so both paths store the same values.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Font;

/**
 * Holds the width, origin and font of a text area.
 */
public class TextFontSpec {

/**
 * Leaves the numbers at zero and the font null until setLayout is called.
 */
protected TextFontSpec() { }

protected TextFontSpec( double width, double originX, double originY, 
		Font font, int fontSize) {
        this(width, originX, originY, font, (float) fontSize);
        
        
    }
    protected TextFontSpec( double width, double originX, double originY, 
    		Font font, float fontSize) {
    	
    	this.width = width; this.originX = originX; this.originY = originY;
    	this.font = font; this.fontSize = fontSize; 
        
    }
    protected void setLayout(double width, double originX, double originY,
	    Font font, int fontSize) {
	this.setLayout(width, originX, originY, font, (float) fontSize);
    }
    protected void setLayout(double width, double originX, double originY,
	Font font, float fontSize) {
	this.width = width;
	this.originX = originX;
	this.originY = originY;
	this.font = font;
	this.fontSize = fontSize;
    }
    /**
     * The getters are static and read the instance passed in; a null spec throws
     * NullPointerException.
     */
    static double getOriginX(TextFontSpec spec) { return spec.originX; }
    static double getOriginY(TextFontSpec spec) { return spec.originY; } 
    static double getWidth(TextFontSpec spec) { return spec.width; }
    static Font getFont(TextFontSpec spec) { return spec.font; }
    static float getFontSize(TextFontSpec spec) { return spec.fontSize; }
    private double width, originX, originY;
    private Font font;
    private float fontSize;
}
