/*
 * Supplies both the rows and the labels of an error tree. getElements expands an input: an
 * Object[] or List shows its items, a JRValidationException shows its faults, another JRException
 * shows the lines of its message, and any other exception with no message shows its stack trace.
 * getChildren and hasChildren reuse getElements, so any element it can expand becomes a branch.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRValidationException;
import net.sf.jasperreports.engine.design.JRValidationFault;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

class ExceptionTreeProvider extends LabelProvider implements ITreeContentProvider {
	
	final Object[] emptyElements = new Object[0];
	final ErrorTreeDialog view;
	private static final String listLabel;

	/* The string is stored masked and unmasked when the class is loaded. */
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 41;
				break;
			case 2:
				key = 47;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 16;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		listLabel = new String(chars).intern();
	}
	
	ExceptionTreeProvider(ErrorTreeDialog view) {
		this.view = view;
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}

	/**
	 * Order matters: JRValidationException is checked before its superclass JRException. An
	 * exception that has a message and is not a JRException falls through to the empty array and
	 * becomes a leaf.
	 */
	public Object[] getElements(Object target) {
		if (target instanceof Object[])
			return (Object[]) target;
		if (target instanceof JRValidationException) 
			return ((JRValidationException) target).getFaults().toArray();
		if (target instanceof JRException)
			return splitLines(((JRException) target).getMessage());
		if (target instanceof Exception && ((Exception) target).getMessage() == null) 
			return ((Exception) target).getStackTrace();
		if (target instanceof List<?>)
			return ((List<?>) target).toArray();
		return emptyElements;
	}
	
	/* Splits a message into its lines. */
	private Object[] splitLines(String string) {
		// For example, a message made of two lines separated by a newline yields two String rows;
		// a message without a newline yields one row.
		return string.split("\n");
	}

	public Object[] getChildren(Object element) {
		return getElements(element);
	}

	public Object getParent(Object element) {
		return null;
	}
	
	public boolean hasChildren(Object element) {
		// Strings and StackTraceElements expand to the empty array, so message lines and stack
		// frames are leaves.
		return getElements(element).length > 0;
	}
	
	/**
	 * Strings get the Java icon, stack frames and validation faults get the task icon, and all
	 * other elements get the error-log icon.
	 */
	@Override
	public Image getImage(Object current) {
		if (current instanceof String) 
			return ReportingCorePlugin.getImage(ImageKey.JAVA.name());
		if (current instanceof Exception) 
			return ReportingCorePlugin.getImage(ImageKey.ERROR_LOG.name());
		if (current instanceof StackTraceElement)
			return ReportingCorePlugin.getImage(ImageKey.ERROR_TASK.name());
		if (current instanceof JRValidationFault) 
			return ReportingCorePlugin.getImage(ImageKey.ERROR_TASK.name());
		if (current instanceof List<?>) 
			return ReportingCorePlugin.getImage(ImageKey.ERROR_LOG.name());
		return ReportingCorePlugin.getImage(ImageKey.ERROR_LOG.name());
	}

	/**
	 * A JRException is labelled with its class name even when it has a message, since that message
	 * already appears as its child rows. Other exceptions show their message or, if it is null,
	 * their class name.
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof JRException)
			return ((Exception) element).getClass().getName();
		if (element instanceof Exception) {
			if (((Exception) element).getMessage() == null) 
				return ((Exception) element).getClass().getName();
			return ((Exception) element).getMessage();
		}
		if (element instanceof StackTraceElement)
			return ((StackTraceElement) element).toString();
		if (element instanceof JRValidationFault)
			return ((JRValidationFault) element).getMessage();
		if (element instanceof List<?>) 
			return listLabel;
		return element.toString();
	}
}
