/*
 * A GEF request that carries one int value; its type string is this class's fully qualified name.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.Request;

public final class ValueRequest extends Request {

    public ValueRequest(){
        super(requestType);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {

        return value;
    }

    /**
     * Stays 0 until setValue is called.
     */
    private int value;
    /**
     * Every instance uses this same type, so handlers can identify it by comparing the request
     * type with this constant.
     */
    public final static String requestType = ValueRequest.class.getName();
}
