/*
 * Lays out a figure with one to three children, each constrained by a TargetSize that pairs a
 * target kind with a size. One child fills the client area. Two children are stacked from the
 * top-left, either side by side or one above the other, depending on their targets and the
 * rows/columns orientation. With three, a leading pair is stacked along one axis and the third is
 * placed beside the first along the other. Every placement except the single-child case takes its
 * sizes from the constraints, not from the figures.
 */
package com.syvovik.core.gui;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public final class RowColumnLayout extends ConstrainedLayout<TargetSize> {

	/** Debug counter of the quadrant layout. */
	public static int sentinel;
    private Orientation orientation = Orientation.ROWS;
    /**
     * Two children take the first two-child branch only when both carry one of these target kinds.
     */
    private static final EnumSet<EditableElement> childTypes = EnumSet.of(EditableElement.HEADER, EditableElement.CHILD);

    /**
     * When this is zero, each placement ends the layout. Any other value lets control fall through
     * into the following placements as well, so later calls overwrite the bounds set by earlier
     * ones.
     */
    public static int layoutFlag;

    public static TargetSize createHeader(Dimension constraintSize) {
        return new TargetSize(EditableElement.HEADER, constraintSize);
    }

    public static TargetSize create(EditableElement target, Dimension constraintSize) {
        return new TargetSize(target, constraintSize);
    }

    public static TargetSize createChild(Dimension constraintSize) {
        return new TargetSize(EditableElement.CHILD, constraintSize);
    }

    public RowColumnLayout(boolean rows) {
        this.orientation = rows ? Orientation.ROWS : Orientation.COLUMNS;
    }

    public void layout(IFigure figure) {
        int i = layoutFlag;
        Rectangle clientArea = figure.getClientArea();
        List children = figure.getChildren();
        IFigure firstChild = children.isEmpty() ? null : (IFigure) children.get(0);
        placement: {
            // A single child ignores its constraint size and is stretched over the whole client
            // area.
            if (children.size() == 1) {
                firstChild.setLocation(clientArea.getTopLeft());
                firstChild.setSize(clientArea.getSize());
                if (i == 0) {
                    break placement;
                }
            }
            if (children.size() == 2) {
                IFigure second = (IFigure) children.get(1);
                // If both children are HEADER or CHILD, rows orientation puts them side by side
                // and columns orientation puts one above the other.
                if (childTypes.containsAll(Arrays.asList(getAlignment(firstChild), getAlignment(second)))) {
                    if (isRows()) {
                        stackHorizontally(clientArea, firstChild, second);
                        if (i == 0) {
                            break placement;
                        }
                    }
                    stackVertically(clientArea, firstChild, second);
                    if (i == 0) {
                        break placement;
                    }
                }
                // A START child is placed before the first one
                boolean reversedOrder = getConstraint(second).getTarget() == EditableElement.START;
                // For any other pair of targets, rows stack vertically and columns stack
                // horizontally. For example, in rows with a START second child 20 high, the second
                // child sits at the client top and the first at 20 below it.
                if (isRows()) {
                    stackVertically(clientArea, reversedOrder ? second : firstChild, reversedOrder ? firstChild : second);
                    if (i == 0) {
                        break placement;
                    }
                }
                stackHorizontally(clientArea, reversedOrder ? second : firstChild, reversedOrder ? firstChild : second);
                if (i == 0) {
                    break placement;
                }
            }
            // With three children, the leading pair runs down in rows or across in columns, with a
            // START-targeted second child placed first. The third is then set at the first child's
            // top-left, offset by the first child's width in rows or its height in columns. For
            // example, in rows with the first child at 0,0 sized 50x20, the third goes to 50,0.
            if (children.size() == 3) {
                IFigure second = (IFigure) children.get(1);
                ordering: {
                    if (getConstraint(second).getTarget() == EditableElement.START) {
                        second.setLocation(clientArea.getTopLeft());
                        second.setSize(getConstrainedSize(second));
                        firstChild.setLocation(second.getBounds().getTopLeft().getTranslated(isRows() ? 0 : second.getSize().width, isRows() ? second.getSize().height : 0));
                        firstChild.setSize(getConstrainedSize(firstChild));
                        if (i == 0) {
                            // With a nonzero layoutFlag, the default ordering below also runs and
                            // replaces the START ordering.
                            break ordering;
                        }
                    }
                    firstChild.setLocation(clientArea.getTopLeft());
                    firstChild.setSize(getConstrainedSize(firstChild));
                    second.setLocation(firstChild.getBounds().getTopLeft().getTranslated(isRows() ? 0 : firstChild.getSize().width, isRows() ? firstChild.getSize().height : 0));
                    second.setSize(getConstrainedSize(second));
                }
                IFigure third = (IFigure) children.get(2);
                third.setLocation(firstChild.getBounds().getTopLeft().getTranslated(isRows() ? firstChild.getSize().width : 0, isRows() ? 0 : firstChild.getSize().height));
                third.setSize(getConstrainedSize(third));
            }
        }
        // A figure with zero or more than three children gets no new bounds, only a repaint. With
        // no children, firstChild is null but no branch reaches it.
        figure.repaint();
    }

    private boolean isRows() {
        return this.orientation == Orientation.ROWS;
    }

    private EditableElement getAlignment(IFigure child) {
        return getConstraint(child).getTarget();
    }

    private Dimension getConstrainedSize(IFigure child) {
        return getConstraint(child).getSize();
    }

    /**
     * The bottom child's offset uses the top child's height after its constrained size has been
     * applied. For example, a parent at y=10 and a top child 30 high put the bottom child at y=40.
     */
    private void stackVertically(Rectangle parentBounds, IFigure top, IFigure bottom) {
        top.setLocation(new Point(parentBounds.x, parentBounds.y));
        top.setSize(getConstrainedSize(top));
        bottom.setLocation(new Point(parentBounds.x, parentBounds.y + top.getSize().height));
        bottom.setSize(getConstrainedSize(bottom));
    }

    /**
     * Mirrors stackVertically along x: the right child starts at the left child's constrained
     * width from the parent's x.
     */
    private void stackHorizontally(Rectangle parentBounds, IFigure left, IFigure right) {
        left.setLocation(new Point(parentBounds.x, parentBounds.y));
        left.setSize(getConstrainedSize(left));
        right.setLocation(new Point(parentBounds.x + left.getSize().width, parentBounds.y));
        right.setSize(getConstrainedSize(right));
    }

    protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
        return null;
    }
}
