/*
 * Base for crosstab group actions whose enablement and execution both depend on the current GEF
 * selection. run builds a fresh command through the subclass's createCommand and hands it to the
 * inherited execute. calculateEnabled admits exactly one selected object, which must be either a
 * crosstab header figure or a non-total group cell of the group type named by the subclass.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.gui.CrosstabGroupTotalEditPart;
import com.syvovik.core.gui.CrosstabHeaderFigure;
import com.syvovik.model.structure.crosstab.ICrosstabGroupCell;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Abstrakte Basisklasse fuer Crosstabgruppenaktionen.
 * 
 * @param <C>
 *            Typ des Commands.
 */
public abstract class CrosstabGroupAction<C extends Command> extends SelectionAction {
    /**
     * Standardkonstruktor.
     * 
     * @param part
     *            Workbench-Part.
     */
    public CrosstabGroupAction(IWorkbenchPart part) {
        super(part);
    }

    /** {@inheritDoc} */
    public final void run() {
        // Declared final, so subclasses only shape the command; a new one is created on every run.
        execute(createCommand());
    }

    /**
     * Command erzeugen.
     * 
     * @return Command.
     */
    protected abstract C createCommand();

    /** {@inheritDoc} */
    protected final boolean calculateEnabled() {
        // The && short-circuits, so isSelectedCellMatchingType, which casts the first object to
        // CrosstabGroupTotalEditPart, runs only after isGroupSelected has confirmed that type. An
        // empty selection or one with several objects falls through to false.
        List selectedObjects = getSelectedObjects();
        // Exakt ein Objekt?
        if (selectedObjects.size() == 1) {
            // Gruppe passenden Typs oder Header-Element selektiert?
            if ((isGroupSelected(selectedObjects) && isSelectedCellMatchingType())
                    || isMeasureSelected(selectedObjects))
                return true;
        }

        return false;
    }

    private boolean isGroupSelected(List<?> selectedObjects) {
        return selectedObjects.get(0) instanceof CrosstabGroupTotalEditPart;
    }

    private boolean isMeasureSelected(List<?> selectedObjects) {
        Object object = selectedObjects.get(0);
        return object instanceof CrosstabHeaderFigure;
    }

    /**
     * Selektierte Gruppe.
     * 
     * @return Selektierte Gruppenzelle.
     */
    protected final ICrosstabGroupCell getSelectedGroupCell() {
        // Precondition: the first selected object must be a CrosstabGroupTotalEditPart, otherwise
        // this cast throws.
        return ((CrosstabGroupTotalEditPart) getSelectedObjects().get(0)).getReportModel();
    }

    private boolean isSelectedCellMatchingType() {
        ICrosstabGroupCell cell = getSelectedGroupCell();
        // Total cells never qualify, whatever their group type.
        return !cell.isTotal() && cell.getGroupType() == getGroupType();
    }

    /**
     * Gruppentyp, fuer den die Action gilt.
     * 
     * @return Gruppentyp.
     */
    protected abstract ICrosstabGroupCell.GroupType getGroupType();
}
