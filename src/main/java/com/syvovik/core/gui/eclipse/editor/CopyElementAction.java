/*
 * Enables copying only when every selected object resolves to an edit part whose model is a
 * MovableReportElement. When run, it wraps each selected part's model in a MovableCopyCommand and
 * hands the list to EditorListenerRegistry as the current contents. It then asks the paste action,
 * looked up in the part's ActionRegistry, to update itself so that it sees the new contents.
 * Selection entries may be edit parts or model objects; model objects are mapped to their parts
 * through the viewer's edit part registry.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.MovableReportElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CopyElementAction extends SelectionAction {

    /**
     * Index 0 is the message key for the label and index 1 is the shared workbench image key for
     * the icon.
     */
    private static final String[] TEXTS = { "Copy", "IMG_TOOL_COPY" };
	
    public CopyElementAction(IWorkbenchPart part) {
        super(part);
        setId(ActionFactory.COPY.getId());
        ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
        setImageDescriptor(sharedImages.getImageDescriptor(TEXTS[1]));
        setText(Messages.getString(TEXTS[0]));
    }

    /**
     * Reverses the XOR obfuscation applied to the string constants.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @SuppressWarnings("unchecked")
    protected final boolean calculateEnabled() {
    	// An empty selection never enters the loop, so the action is then enabled.
    	final Iterator iterator = getSelectedObjects().iterator();
    	while(iterator.hasNext()) {
    		Object obj = iterator.next();
    		// An entry that is not an edit part is looked up as a model in the viewer's registry;
    		// if there is no match, the result is null and the check below disables the action.
    		final GraphicalEditPart editpart = (GraphicalEditPart) ((obj instanceof GraphicalEditPart) ?
    				obj:getViewer().getEditPartRegistry().get(obj));
    		if(!(editpart != null 
    				&& editpart.getModel() instanceof MovableReportElement)) {
    			return false;
    		}
    	}
        return true;
    }
    
    /**
     * The viewer is fetched through the workbench part's adapter on every call rather than kept in
     * a field.
     */
    private EditPartViewer getViewer() {
        return (EditPartViewer) getWorkbenchPart().getAdapter(GraphicalViewer.class);
    }
    
    /**
     * The cast depends on the model being a MovableReportElement, which calculateEnabled checks
     * before the action can be enabled.
     */
    protected MovableCopyCommand createCopyCommand(GraphicalEditPart editPart) {
        return new MovableCopyCommand((MovableReportElement) editPart.getModel());
    }

    @SuppressWarnings("unchecked")
    public void run() {
    	final List selectedObjects = getSelectedObjects();
    	// The commands follow the order of the selection.
    	List commands = new ArrayList(selectedObjects.size());
    	for(Iterator iterator = selectedObjects.iterator();iterator.hasNext();) {
    		final Object object = iterator.next();
    		final GraphicalEditPart editpart = (GraphicalEditPart) ((object instanceof GraphicalEditPart) ?
    				object:
    				getViewer().getEditPartRegistry().get(object));
    		commands.add(createCopyCommand(editpart));
    	}
    	// This replaces the shared contents. The paste action is then updated so its enabled state
    	// reflects them; the cast assumes the registered paste action is an UpdateAction.
    	EditorListenerRegistry.getInstance().setContents(commands);
    	((UpdateAction) ((ActionRegistry) getWorkbenchPart().getAdapter(ActionRegistry.class))
    			.getAction(ActionFactory.PASTE.getId())).update();
    }
}
