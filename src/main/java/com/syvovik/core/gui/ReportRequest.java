/*
 * GEF request that carries one mutable int value, set and read through the accessors.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.Request;

/**
 * A request that carries a single integer value.
 */
public final class ReportRequest extends Request{
    private int value;

    private static final String requestType;

	public ReportRequest(){
		super(requestType);
	}
	
	public void setValue(int val){
		this.value = val;
	}
	
	public int getValue(){
		return value;
	}
	static {
	    int id = 0; char[] cs = "".toCharArray(); 
	    if( cs.length == 1 )cs[id] = (char)(cs[id]^126);
	    else
	    while(id < cs.length) { cs[id] = (char)(cs[id]^"~Y@B.".charAt(id%5)); 
	        id++;
	        if(cs.length <= id)break;
	    }
	    // Every instance is constructed with this literal as its type, so receivers can match
	    // these requests by comparing getType() with it.
	    requestType = "syvovik.guide.position"; //$NON-NLS-1$
	}
}
