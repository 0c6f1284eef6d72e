/*
 * Centers an element vertically. computeOffset returns a purely vertical offset that places the
 * reference rectangle midway down the other rectangle's height, and the AlignmentAction base class
 * receives it. createAction builds the RetargetAction for menus and toolbars. The constructor uses
 * the same ID, text, description and image key, and the shared ID is what links the two.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

public final class AlignVCenterAction extends AlignmentAction
{
    private static final String TEXT = "Center Vertically in Parent";
    public static final String ID = AlignVCenterAction.class.getName();
    private static final String DESCRIPTION = Messages.getString("Center the element vertically in its container");


    /**
     * Menu and toolbar entry, which the workbench forwards to the handler the active part
     * registers under ID. That ID must equal the constructor's.
     */
    public static RetargetAction createAction()
    {
        final RetargetAction action = new RetargetAction(AlignVCenterAction.ID, AlignVCenterAction.TEXT);
        action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.MENU_VCENTER_IN_PARENT.name()));
        action.setDescription(AlignVCenterAction.DESCRIPTION);
        action.setToolTipText(AlignVCenterAction.DESCRIPTION);
        return action;
    }

    /**
     * Passes the same ID, text, description and image key as createAction, so both sides match by
     * ID.
     */
    public AlignVCenterAction(final IWorkbenchPart part)
    {
        super(part, AlignVCenterAction.ID, AlignVCenterAction.TEXT, AlignVCenterAction.DESCRIPTION, ReportingCorePlugin.getImageDescriptor(ActionType.MENU_VCENTER_IN_PARENT.name()));
    }


    /**
     * Only rectangle's height is read, not its y, so the target is measured from y=0. For example,
     * height 120, reference height 40 and reference y 10 give (120-40)/2 - 10 = 30, moving
     * reference to y=40. An odd difference truncates, so 81 gives 40.
     */
    @Override
    protected Point computeOffset(final Rectangle rectangle, final Rectangle reference)
    {
        return new Point(0, (rectangle.height - reference.height) / 2 - reference.getTop().y);
    }

    /**
     * Decodes an encoded string by XOR with this class's key.
     */
    private static String decode(final String encoded)
    {
        if (encoded.length() == 0) return encoded;
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do
        {
            final int key;
            switch (index % 5)
            {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
