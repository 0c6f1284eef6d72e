/*
 * Builds GEF commands that tie a MovableReportElement to a ruler guide, using the guide id a
 * snapping request leaves in its extended data. The Left methods read key 0, look the guide up in
 * the primary path and return a GuideAlignCommand. The Top methods read key 1, use the secondary
 * path and return a MoveElementToGuideCommand. setGuides must be called before any request that
 * carries a guide id, because findGuide reads from guides. Each method returns null when no
 * command applies.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.SnapToGuides;

import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.rulers.Guide;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

final class BoundsCommandFactory
{
	/**
	 * Holds both guide collections; it is null until setGuides is called.
	 */
	private PropertyPairSource guides;
	
	public Command createLeftSnapCommand(
			MovableReportElement movableReportElement, 
			ChangeBoundsRequest changeboundsrequest)
	{
		Integer integer;
		// If the key is present, its value is the id of the guide the request snapped to; the cast
		// requires it to be an Integer.
		integer = (Integer) changeboundsrequest.getExtendedData().get(
				extendedKeys[0]);
		if (integer != null) {
			return new GuideAlignCommand(movableReportElement,
					findGuide(integer.intValue(), true),
					EdgeUtils.getHorizontalEdge(changeboundsrequest));
		}
		// If there is no new snap but the element already has a horizontal guide, falls back to
		// the single-argument GuideAlignCommand built from the element alone.
		if (movableReportElement.getHorizontalGuide() != null) {
			return new GuideAlignCommand(movableReportElement);
		}
		return null;
	}

	public Command createLeftCreateCommand(
			MovableReportElement movableReportElement, 
			CreateRequest createrequest)
	{
		// Create requests have no fallback: without a guide id the result is null, even when the
		// element already has a guide.
		Integer integer = (Integer) createrequest
				.getExtendedData().get(extendedKeys[0]);
		if (integer != null)
		{
			return new GuideAlignCommand(movableReportElement,
					findGuide(integer.intValue(), true),
					EdgeUtils.getHorizontalEdge(createrequest));
		}
		else
		{
			return null;
		}
	}

	public Command createLeftResizeCommand(
			MovableReportElement movableReportElement,
			ChangeBoundsRequest changeboundsrequest)
	{
		// Only resizes with a NORTH or SOUTH component go on; a pure east or west resize returns
		// null here.
		if ((changeboundsrequest.getResizeDirection()
				& PositionConstants.NORTH_SOUTH) != 0)
		{
			Integer integer = 
					(Integer) changeboundsrequest.getExtendedData()
					.get(extendedKeys[0]);
			if (integer != null)
			{
				return new GuideAlignCommand(
						movableReportElement,
						findGuide(integer.intValue(), true),
						EdgeUtils.getHorizontalEdge(changeboundsrequest));
			} 
			else
			{
				// Without a new snap, the existing horizontal guide gives a command only if
				// EdgeUtils.isHorizontalDropAllowed accepts that guide's edge for this element
				// together with the resize direction masked to NORTH_SOUTH.
				if (movableReportElement.getHorizontalGuide() != null && 
				EdgeUtils.isHorizontalDropAllowed(movableReportElement.getHorizontalGuide()
						.getEdge(movableReportElement), 
						changeboundsrequest.getResizeDirection() & 
						PositionConstants.NORTH_SOUTH))
				{
					return new GuideAlignCommand(
							movableReportElement);
				}
				else
				{
					return null;
				}
			}
		}
		else
		{
			return null;
		}
	}

	public Command createTopSnapCommand(
			MovableReportElement movableReportElement, 
			ChangeBoundsRequest changeboundsrequest) {
		// Key index 1, and the guide is found with flag false, so it comes from the secondary
		// path.
		final Integer guideIndex = (Integer) changeboundsrequest.
				getExtendedData().get(extendedKeys[1]);
		if (guideIndex != null) {
			final RectangleEdge verticalEdge = 
					EdgeUtils.getVerticalEdge(changeboundsrequest);
			final Command command = new MoveElementToGuideCommand(
					movableReportElement, findGuide(guideIndex.intValue(), 
							false), verticalEdge);
			return command;
		}
		if (movableReportElement.getVerticalGuide() != null){
			final Command command1 = 
					new MoveElementToGuideCommand(movableReportElement);
			return command1;
		}
		return null;
	}

	public Command createTopCreateCommand(
			MovableReportElement movableReportElement, 
			CreateRequest createrequest)
	{
		Integer integer = (Integer) createrequest
				.getExtendedData().get(extendedKeys[1]);
		if (integer != null)
		{
			return new MoveElementToGuideCommand(movableReportElement,
					findGuide(integer.intValue(), false),
					EdgeUtils.getVerticalEdge(createrequest));
		}
		else
		{
			return null;
		}
	}

	public Command createTopResizeCommand(
			MovableReportElement movableReportElement,
			final ChangeBoundsRequest changeboundsrequest) {
		// Same as createLeftResizeCommand but on the EAST_WEST axis, using the vertical guide and
		// isVerticalDropAllowed.
		if ((changeboundsrequest.getResizeDirection() & PositionConstants.EAST_WEST) != 0) {
			final Integer integer = (Integer) changeboundsrequest
					.getExtendedData().get(extendedKeys[1]);
			if (integer != null) {
				return new MoveElementToGuideCommand(
						movableReportElement,
						findGuide(integer.intValue(), false),
						EdgeUtils.getVerticalEdge(changeboundsrequest));
			}
			if (movableReportElement.getVerticalGuide() != null && 
			        EdgeUtils.isVerticalDropAllowed(movableReportElement.getVerticalGuide()
					.getEdge(movableReportElement), 
					changeboundsrequest.getResizeDirection() & PositionConstants.EAST_WEST)){
				return new MoveElementToGuideCommand(movableReportElement);
			}
			else {
			    return null;
		    }
		}
		else
		{
			return null;
		}
	}

	public void setGuides(PropertyPairSource propertypairsource)
	{
		guides = propertypairsource;
	}

	/**
	 * flag true searches the primary path and false the secondary path. Whatever child has the id
	 * is cast to Guide, so a child of any other type throws ClassCastException.
	 */
	private Guide findGuide(int i, boolean flag)
	{
		if (flag)
		{
			return (Guide) guides.getPrimaryPath().findChildById(i);
		}
		else
		{
			return (Guide) guides.getSecondaryPath().findChildById(i);
		}
	}
	
	/**
	 * Index 0 is read by the Left methods and index 1 by the Top methods.
	 */
	private static final String[] extendedKeys;
	
	static
	{
		// decodes the request extended-data keys
		final String[] astring = new String[2];
		char[] chars = null;
		Object object = "";
		int highlength = 0;
		int index = 0;
// Runs twice. Each pass XORs the input's characters with a repeating five-value key chosen by
// position mod 5 and interns the result; index goes from 0 to 1, and the second pass leaves
// through break outer.
outer:	for (;;) {
		chars = ((String)object).toCharArray();
		highlength = chars.length;
		for (int itertype = 0; highlength > itertype; itertype++) {
		chars[itertype] = 
		(char) ((chars[itertype]) ^ 
		(itertype % 5 == 0 ? 0x44 : 
		 (itertype % 5 == 1 ? 0x54 : 
		 (itertype % 5 == 2 ? 0x36 : 
		  (itertype % 5 == 3 ? 0x03 : 0x39)))));
			}

		switch (index) {
		case 0:
			astring[0] = new String(chars).intern();
			object = "";
			index = 1;
			continue;
		case 1:
			astring[1] = new String(chars).intern();
			break outer;
			}
		}
		
		// These assignments come after the loop and overwrite both entries, so the keys actually
		// looked up are the GEF SnapToGuides constants.
		astring[0] = SnapToGuides.KEY_HORIZONTAL_GUIDE;
		astring[1] = SnapToGuides.KEY_VERTICAL_GUIDE;
		extendedKeys = astring;
		
	}
}
