/*
 * Supplies default behaviour for an element policy: accessibility texts, child lookup, commands
 * and a listener list. Most hooks return an empty list, null, Integer.MIN_VALUE or
 * UnexecutableCommand.INSTANCE. Subclasses override getModelChildren, getChildModels and getKeyOf,
 * and getEditPartsFor and findChildById build on them, so overriding only some hooks leaves the
 * rest at their empty defaults. Two static blocks fill public constants: three strings through
 * decode and three NumericRange handles from ScreenUnit.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

public abstract class AbstractElementPolicy
{
	/**
	 * Holds ValueHandler instances; addListener skips a handler already present by equals, so each
	 * one is stored once.
	 */
	protected List listeners = new ArrayList();
	
	public void addListener(ValueHandler handler)
	{
		if (!listeners.contains(handler))
			listeners.add(handler);
	}
	
	public void handleIndex(int index)
	{
		
	}
	
	public Object getTargetModel()
	{
		return null;
	}

	public void provideDescription(AccessibleEvent e, Object model) {
		e.result = GEFMessages.Guide_Desc;
	}

	public void provideLabel(AccessibleEvent e, Object model) {
		e.result = GEFMessages.Guide_Label;
	}
	

	public void provideValue(AccessibleControlEvent e, Object model) {
		// String concatenation turns the int key into its decimal text; with the default getKeyOf
		// this is the text of Integer.MIN_VALUE.
		e.result = getKeyOf(model) + "";
	}

	public List getModelChildren(Object model) {
		return Collections.EMPTY_LIST;
	}
	
	public List getEditPartsFor(Object model, GraphicalViewer viewer)
	{
		// Children come from getModelChildren, not getChildModels; each is looked up in the
		// viewer's edit part registry, so the result keeps the same order and size.
		List parts = getModelChildren(model);
		List list = new ArrayList(parts.size());
		Iterator it = parts.iterator();
		
		while (it.hasNext())
		{
			Object part = it.next();
			Object editPart = viewer.getEditPartRegistry().get(part);
			// Checked only when assertions are enabled; otherwise a child without a registered
			// edit part adds null to the list.
			assert editPart != null : part.getClass().getName();
			list.add(editPart);
		}
		return list;
	}
	
	public Command getCommandAt(int viewableHandle)
	{
		return UnexecutableCommand.INSTANCE;
	}

	public Command getCommandFor(Object model) {
		return UnexecutableCommand.INSTANCE;
	}
	
	public void removeListener(ValueHandler handler)
	{
		listeners.remove(handler);
	}
	
	/**
	 * Linear scan over getChildModels that returns the first child whose getKeyOf equals id, or
	 * null when none matches; with the default empty list it always returns null.
	 */
	public Object findChildById(int id) {
		List childModels = getChildModels();

		for (int i = 0; i < childModels.size(); i++) {
			Object childModel = childModels.get(i);
			if (id == getKeyOf(childModel)) {
				return childModel;
			}
		}
		return null;
	}
	
	public final static String textDefault, textFirst,textSecond;
	
	static
	{
		textDefault = decode("");
		textSecond = decode("");
		textFirst = decode("");
	}

	// Decodes a string constant stored in encoded form.
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five keys, chosen by its position modulo 5, and the
		// resulting string is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 109;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 29;
				break;
			case 3:
				key = 70;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public Command createCommandAt(Object target, int index)
	{
		return UnexecutableCommand.INSTANCE;		
	}
	
	public List getChildModels()
	{
		return Collections.EMPTY_LIST;
	}
	
	public int[] getHandleTypes()
	{
		return new int[]{};
	}

	public int getKeyOf(Object childModel)
	{
		return Integer.MIN_VALUE;
	}
	
	public NumericRange getDefaultHandle()
	{
		return defaultHandle;
	}

	public static boolean checkEnabled = false;

	/**
	 * Fixed once at class load from ScreenUnit; getDefaultHandle returns defaultHandle.
	 */
	public static final NumericRange firstHandle, defaultHandle, lastHandle;

	static
	{
		firstHandle = ScreenUnit.CENTIMETERS;
		defaultHandle = ScreenUnit.PIXELS;
		lastHandle = ScreenUnit.PIXELS;
	}

}
