/*
 * Centers an element horizontally. computeOffset returns a purely horizontal offset that places
 * the reference rectangle midway across the other rectangle's width, and the AlignmentAction base
 * class receives it. createAction builds the RetargetAction for menus and toolbars. The
 * constructor uses the same ID, text, description and image key, and the shared ID is what links
 * the two.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

public final class AlignHCenterAction extends AlignmentAction
{
    public static final String ID = AlignHCenterAction.class.getName();
    private static final String TEXT = Messages.getString("Center Horizontally in Parent");
    private static final String DESCRIPTION = Messages.getString("Center the element horizontally in its container");

    /**
     * Menu and toolbar entry, which the workbench forwards to the active part's handler registered
     * under ID. It only works while this ID matches the constructor's.
     */
    public static RetargetAction createAction()
    {
        final RetargetAction action = new RetargetAction(AlignHCenterAction.ID, AlignHCenterAction.TEXT);
        action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.MENU_HCENTER_IN_PARENT.name()));
        action.setDescription(AlignHCenterAction.DESCRIPTION);
        action.setToolTipText(AlignHCenterAction.DESCRIPTION);
        return action;
    }

    /**
     * Binds to the part with exactly the ID, text, description and image key that createAction
     * uses.
     */
    public AlignHCenterAction(final IWorkbenchPart part)
    {
        super(part, AlignHCenterAction.ID, AlignHCenterAction.TEXT, AlignHCenterAction.DESCRIPTION, ReportingCorePlugin.getImageDescriptor(ActionType.MENU_HCENTER_IN_PARENT.name()));
    }

    /**
     * Only rectangle's width is read, not its x, so the target position is measured from x=0. For
     * example, width 200, reference width 50 and reference x 30 give (200-50)/2 - 30 = 45, moving
     * reference to x=75. Integer division truncates toward zero: a difference of 151 gives 75 and
     * -51 gives -25.
     */
    @Override
    protected Point computeOffset(final Rectangle rectangle, final Rectangle reference)
    {
        return new Point((rectangle.width - reference.width) / 2 - reference.getLeft().x, 0);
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
                    key = 45;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
