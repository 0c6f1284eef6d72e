/*
 * Static helpers for the report editor's graphical layer: tooltip label styling, subtree refresh,
 * compound commands that align movable elements to their guides, edit part lookup, conversion
 * between model and draw2d points, and mapping alignment enums to draw2d position bits. Both
 * command builders return null instead of a command that cannot execute, so callers must check.
 * Their labels and one error message come from encodedStrings, which the static initializer fills.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.HorizontalAlignment;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.Point;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.VerticalAlignment;

import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public final class ReportGuiUtils {

    // decodes the XOR-masked command labels and messages
    static {
        String[] strings = new String[3];
        int index = 0;
        String encoded = "";
        decode:
        while (true) {
            char[] data = encoded.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] ^= switch (i % 5) {
                    case 0 -> 15;
                    case 1 -> 58;
                    case 2 -> 32;
                    case 3 -> 101;
                    default -> 45;
                };
            }
            var decrypted = new String(data).intern();
            // Each pass stores its result in the slot given by index and advances it; the pass for
            // index 2 publishes the filled array to encodedStrings and leaves the labelled loop.
            switch (index) {
                case 2:
                    strings[2] = decrypted;
                    encodedStrings = strings;
                    break decode;
                case 1:
                    strings[1] = decrypted;
                    encoded = "";
                    index = 2;
                    break;
                default:
                    strings[0] = decrypted;
                    encoded = "";
                    index = 1;
                    break;
            }
        }
    }

    /**
     * Slot 2 labels the per-container command, slot 1 the per-element command, and slot 0 follows
     * a class name in the asBand error message.
     */
    private static final String[] encodedStrings;

    public static void styleTooltipLabel(Label label) {
        label.setBorder(new LineBorder(ColorConstants.tooltipForeground));
        label.setForegroundColor(ColorConstants.tooltipForeground);
        label.setBackgroundColor(ColorConstants.tooltipBackground);
        label.setOpaque(true);
        label.setTextAlignment(PositionConstants.CENTER);
    }

    /**
     * Refreshes the part before recursing, so the recursion walks the child list produced by that
     * refresh.
     */
    public static void refreshTree(EditPart editPart) {
        editPart.refresh();
        Iterator<?> children = editPart.getChildren().iterator();
        while (children.hasNext()) {
            EditPart child = (EditPart) children.next();
            refreshTree(child);
        }
    }

    /**
     * Collects one command per movable element and skips all other elements; a container with no
     * movable elements leaves the compound empty, so it cannot execute and null is returned.
     */
    public static Command buildMoveCommands(IReportElementContainer container) {
        CompoundCommand commands = new CompoundCommand(encodedStrings[2]);
        Iterator<?> elements = container.getElements().iterator();
        while (elements.hasNext()) {
            ReportElement element = (ReportElement) elements.next();
            if (element instanceof MovableReportElement e) {
                commands.add(buildElementCommand(e));
            }
        }
        // Returns null rather than a command that cannot execute; callers must check.
        return commands.canExecute() ? commands : null;
    }

    /**
     * Adds a vertical guide command, a horizontal guide command, both or neither, depending on
     * which guides are attached; with neither, the empty compound cannot execute and null is
     * returned.
     */
    public static Command buildElementCommand(MovableReportElement element) {
        CompoundCommand commands = new CompoundCommand(encodedStrings[1]);
        if (element.getVerticalGuide() != null) {
            commands.add(new MoveElementToGuideCommand(element));
        }
        if (element.getHorizontalGuide() != null) {
            commands.add(new GuideAlignCommand(element));
        }
        return commands.canExecute() ? commands : null;
    }

    /**
     * Looks the model up in the viewer's registry map, so the result is null when no edit part is
     * registered for it.
     */
    public static GraphicalEditPart findEditPart(EditPart part, Object model) {
        return (GraphicalEditPart) part.getViewer().getEditPartRegistry().get(model);
    }

    /**
     * Climbs parents recursively until a ReportDocumentEditPart is found; returns null once it
     * runs past the root.
     */
    public static ReportDocumentEditPart findContainerPart(EditPart part) {
        if (part == null) {
            return null;
        }
        if (part instanceof ReportDocumentEditPart) {
            return (ReportDocumentEditPart) part;
        }
        return findContainerPart(part.getParent());
    }

    public static ReportDocument getDocument(EditPart part) {
        // Throws NullPointerException if no ancestor is a document part, because findContainerPart
        // then returns null.
        return (ReportDocument) (findContainerPart(part)).getModel();
    }

    /**
     * The parameter type is fully qualified because the imported Point is the model class.
     */
    public static Point toModelPoint(org.eclipse.draw2d.geometry.Point point) {
        return new Point(point.x, point.y);
    }

    public static Band asBand(IReportElementContainer container) {
        if (container instanceof Band band) {
            return band;
        }
        // A null container fails the instanceof test and then throws NullPointerException here
        // instead of IllegalArgumentException.
        throw new IllegalArgumentException((container.getClass().getName()) + encodedStrings[0]);
    }

    /**
     * Picks a step from the measure unit preference: 1 and 2 map to the two LengthStep values, and
     * any other value to NumericRange.DEFAULT.
     */
    public static NumericRange resolveLayoutMode() {
        return switch (ReportingCorePlugin.getDefault().getPreferences().getMeasureUnit()) {
            case 1 -> LengthStep.fineStep;
            case 2 -> LengthStep.defaultStep;
            default -> NumericRange.DEFAULT;
        };
    }

    /**
     * The results equal draw2d PositionConstants LEFT (1), CENTER (2) and RIGHT (4); any alignment
     * other than Center, Left and Right falls back to 1.
     */
    public static int toSwtHorizontal(HorizontalAlignment alignment) {
        if (alignment.equals(HorizontalAlignment.Center)) {
            return 2;
        }
        if (alignment.equals(HorizontalAlignment.Left)) {
            return 1;
        }
        return alignment.equals(HorizontalAlignment.Right) ? 4 : 1;
    }

    /**
     * ORs a vertical bit onto the horizontal value: 8, 16 and 32 equal PositionConstants TOP,
     * MIDDLE and BOTTOM, and any other vertical value falls back to 8; Center with Bottom gives 2
     * | 32 = 34.
     */
    public static int toSwtAlignment(HorizontalAlignment horizontal, VerticalAlignment vertical) {
        int result = toSwtHorizontal(horizontal);
        if (vertical.equals(VerticalAlignment.Top)) {
            result |= 8;
        } else if (vertical.equals(VerticalAlignment.Bottom)) {
            result |= 32;
        } else if (vertical.equals(VerticalAlignment.Middle)) {
            result |= 16;
        } else {
            result |= 8;
        }
        return result;
    }

    public static PrecisionPoint toPrecisionPoint(Point point) {
        return new PrecisionPoint(point.getX().getValue(), point.getY().getValue());
    }

    public static Dimension toDimension(Point point) {
        return new Dimension(point.getX().getValue(), point.getY().getValue());
    }

    private ReportGuiUtils() {
    }
}
