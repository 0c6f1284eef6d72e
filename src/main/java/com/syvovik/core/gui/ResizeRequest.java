package com.syvovik.core.gui;

import org.eclipse.gef.Request;

/**
 * Request carrying a single integer value.
 * 
 */
public final class ResizeRequest extends Request {
  /**
   * Constant for the request type.
   */
  public static final String TYPE =
      ResizeRequest.class.getName();

  private int value;

  /**
   * Create a new request of this type.
   */
  public ResizeRequest() {
    super(TYPE);
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public static int counter = 0;
}
