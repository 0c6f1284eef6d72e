/*
 * Aligns an element by its bottom edge. computeOffset returns a purely vertical offset between the
 * bottom edges of two rectangles for the AlignmentAction base class. createAction builds the
 * matching workbench RetargetAction for menus and toolbars. The retarget action and the part-bound
 * instance use the same ID, text, description and image key, and the shared ID is what links them.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.ActionType;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

public final class AlignBottomAction extends AlignmentAction
{
    public static final String ID = AlignBottomAction.class.getName();
    private static final String TEXT = Messages.getString("Align to Bottom of Parent");
    private static final String DESCRIPTION = Messages.getString("Align the element to the bottom of its container");


    /**
     * Builds the entry shown in menus and toolbars. The workbench forwards it to the handler that
     * the active part registers under ID, so this ID must stay equal to the one the constructor
     * passes on.
     */
    public static RetargetAction createAction()
    {
        final RetargetAction action = new RetargetAction(AlignBottomAction.ID, AlignBottomAction.TEXT);
        action.setImageDescriptor(ReportingCorePlugin.getImageDescriptor(ActionType.MENU_ALIGN_BOTTOM.name()));
        action.setDescription(AlignBottomAction.DESCRIPTION);
        action.setToolTipText(AlignBottomAction.DESCRIPTION);
        return action;
    }

    /**
     * Uses the same ID, text, description and image key as createAction, so the part's handler
     * matches the retarget entry.
     */
    public AlignBottomAction(final IWorkbenchPart part)
    {
        super(part, AlignBottomAction.ID, AlignBottomAction.TEXT, AlignBottomAction.DESCRIPTION, ReportingCorePlugin.getImageDescriptor(ActionType.MENU_ALIGN_BOTTOM.name()));
    }

    /**
     * x is always 0, and y is rectangle's bottom minus reference's bottom. For example, rectangle
     * y=0, height=100 has bottom 100 and reference y=20, height=30 has bottom 50, so the result is
     * (0, 50), which carries reference's bottom edge from 50 down to 100.
     */
    @Override
    protected Point computeOffset(final Rectangle rectangle, final Rectangle reference)
    {
        return new Point(0, rectangle.getBottom().y - reference.getBottom().y);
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
                    key = 89;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
