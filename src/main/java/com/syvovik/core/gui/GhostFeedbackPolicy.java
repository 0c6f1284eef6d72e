package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.rulers.Guide;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;

/**
 * Shows ghost while drawing a text field.
 * 
 */

public final class GhostFeedbackPolicy {

    /**
     * Edit policy this feedback is needed for.
     */

    private final EditPolicy editPolicy;

    /**
     * Displayed ghost figure.
     */

    private Shape ghost;

    /**
     * Creates the feedback for the given edit policy.
     */

    public GhostFeedbackPolicy(EditPolicy policy) {
        this.editPolicy = policy;
    }

    /**
     * Erases ghost.
     */

    public void eraseGhost(Request request) {
        if (ghost != null) {
            this.getGhostLayer().remove(ghost);
            ghost = null;
        }
    }

    /**
     * Gets the command for the given request.
     */

    public Command getCommand(SelectRequest request) {

        if (!request.isDrop()) {
            Rectangle rect = request.getBounds();
            IFigure contentPane = ((GraphicalEditPart) this.editPolicy.getHost()).getFigure();
            contentPane.translateFromParent(rect);
            contentPane.translateToRelative(rect);

            if (contentPane.getClientArea().contains(rect)) {
                return new AddTextFieldCommand(null, null, null);
            } else {
                return UnexecutableCommand.INSTANCE;
            }
        }

        // Translate into content pane relative locations

        Point mousePoint = request.getLocation().getCopy();
        this.getContentPane().translateToRelative(mousePoint);
        this.getContentPane().translateFromParent(mousePoint);
        Rectangle validationBox = request.getBounds();
        this.getContentPane().translateToRelative(validationBox);
        this.getContentPane().translateFromParent(validationBox);

        if (!((GraphicalEditPart) this.editPolicy.getHost()).getContentPane().getClientArea().contains(validationBox)) {
            return UnexecutableCommand.INSTANCE;
        }

        IReportElementContainer container = (IReportElementContainer) this.editPolicy.getHost().getModel();
        List fields = request.getTextFieldsAt(mousePoint);
        if (fields.size() > 1) {
            CompoundCommand command = new CompoundCommand(strings[3]);

            for (Iterator it = fields.iterator(); it.hasNext();) {
                TextField element = (TextField) it.next();
                command.add(this.createFieldCommand(request, container, element, false));
            }

            return command;
        } else if (fields.size() == 1) {

            // It's very important that the extension for guides is only appended here, otherwise
            // composite commands will chain the guide commands as well.

            return this.createFieldCommand(request, container, (TextField) fields.get(0), true);
        }

        return UnexecutableCommand.INSTANCE;
    }

    /**
     * Shows ghost for current position of the command.
     */

    public void showGhost(SelectRequest request) {

        // Show ghost.

        if (ghost == null) {
            this.ghost = new RectangleFigure();
            FigureUtilities.makeGhostShape(this.ghost);
            this.getGhostLayer().add(this.ghost);
            this.ghost.setLineStyle(SWT.LINE_DASHDOT); // Draws ghost as dash-dotted line.
            this.ghost.setForegroundColor(ColorConstants.white);
        }

        Rectangle bounds = request.getBounds();
        this.ghost.translateToRelative(bounds);
        this.ghost.setBounds(bounds);
    }

    /**
     * Creates command either for an existing text field or for a new field.
     */

    private Command createFieldCommand(SelectRequest request, IReportElementContainer container, TextField empty, boolean appendGuides) {
        Expression expression = empty.getExpression();
        Command command;

        select: {
            if (!appendGuides || (expression instanceof JasperExpression)) {
                command = new AddTextFieldCommand(empty, expression, container);
                if (!AbstractFeedbackPolicy.suppressDefault) {
                    break select;
                }
            }

            // For a single text field only, check if the band has no element for the expression yet.

            if (container instanceof Band && (((Band) container).findElement(expression) == null)) {
                command = this.createCommand(expression, empty, container);
                if (!AbstractFeedbackPolicy.suppressDefault) {
                    break select;
                }
            }

            command = new AddTextFieldCommand(empty, expression, container);
        }

        // Attaches alignment commands for guides if available.

        if (appendGuides) {
            command = this.chainGuides(command, request, empty);
        }

        return command;
    }

    /**
     * Creates the text field command for the given expression.
     * 
     * @param active the active expression.
     * @param element the element the action is performed on.
     * @param container the container of the element.
     */

    private Command createCommand(final Expression active, final TextField element, final IReportElementContainer container) {
        return new AddTextFieldCommand(element, active, container);
    }

    /**
     * @return the content pane of the host.
     */

    private IFigure getContentPane() {
        return ((GraphicalEditPart) this.editPolicy.getHost()).getContentPane();
    }

    /**
     * @return the layer the ghost is drawn on.
     */

    private IFigure getGhostLayer() {

        return LayerManager.Helper.find(this.editPolicy.getHost()).getLayer(strings[0]);
    }

    /**
     * Checks for guide attachments and extends given command.
     */

    private Command chainGuides(Command command, SelectRequest request, TextField empty) {

        // Adds vertical guide if necessary.

        Integer guide = (Integer) request.getExtendedData().get(strings[2]);
        if (guide != null) {
            Guide vertical = (Guide) ((PropertyPairSource) this.editPolicy.getHost()).getSecondaryPath().findChildById(guide.intValue());
            MoveElementToGuideCommand alignCommand = new MoveElementToGuideCommand(empty, vertical, EdgeUtils.getVerticalEdge(request));
            command = command.chain(alignCommand);
        }

        // Adds horizontal guide if necessary.

        guide = (Integer) request.getExtendedData().get(strings[1]);
        if (guide != null) {
            Guide horizontal = (Guide) ((PropertyPairSource) this.editPolicy.getHost()).getPrimaryPath().findChildById(guide.intValue());
            GuideAlignCommand alignCommand = new GuideAlignCommand(empty, horizontal, EdgeUtils.getHorizontalEdge(request));
            command = command.chain(alignCommand);
        }

        return command;
    }

    private static final String[] strings;

    static {

        // Decodes the XOR-encoded string table.

        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[4];

        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                char key;
                switch (position % 5) {
                case 0:
                    key = 'c';
                    break;
                case 1:
                    key = '-';
                    break;
                case 2:
                    key = '[';
                    break;
                case 3:
                    key = 'o';
                    break;
                default:
                    key = '9';
                }
                chars[position] ^= key;
                position++;
            }
            decoded[index] = new String(chars).intern();
        }

        decoded[0] = org.eclipse.gef.LayerConstants.FEEDBACK_LAYER;
        decoded[1] = org.eclipse.gef.SnapToGuides.KEY_HORIZONTAL_GUIDE;
        decoded[2] = org.eclipse.gef.SnapToGuides.KEY_VERTICAL_GUIDE;
        strings = decoded;
    }
}
