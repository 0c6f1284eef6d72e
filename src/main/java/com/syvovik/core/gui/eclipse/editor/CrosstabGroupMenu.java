/*
 * Bundles several actions from a GEF action registry into one contribution menu labelled "Crosstab
 * Group". The constructor passes a fixed id and label to the base class. It then looks up six
 * actions by id in the registry and hands them over as an array whose order follows the order of
 * the lookups.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.Messages;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;

/**
 * Contribution Menu / Toolbar, welches mehrere Actions aus dem Registry buendelt.
 */
public final class CrosstabGroupMenu extends AbstractContributionMenu {
    
	/** ID menu. */
	public static final String CONTRIBUTION_ID = CrosstabGroupMenu.class.getName();
	
	/** Label. */
    public static final String MENU_LABEL = Messages.getString("Crosstab Group");

    /**
     * Standardkonstruktor.
     * 
     * @param registry
     *            Registry.
     */
    public CrosstabGroupMenu(ActionRegistry registry) {
        super(CONTRIBUTION_ID, MENU_LABEL);
        // The actions are fetched only once, here in the constructor, so an action registered
        // after the menu is built is not picked up.
        setActions(collectActions(registry));
    }

    private IAction[] collectActions(ActionRegistry registry) {
        List result = new LinkedList();
        result.add(registry.getAction(TextAlignRetargetFactory.ID));
        result.add(registry.getAction(AlignHCenterAction.ID));
        result.add(registry.getAction(RulerRetargetFactory.ID));
        result.add(registry.getAction(GuideRetargetFactory.ID));
        result.add(registry.getAction(AlignVCenterAction.ID));
        result.add(registry.getAction(AlignBottomAction.ID));
        // The array keeps the list's insertion order, so menu entries appear in the order of the
        // getAction calls above.
        return (IAction[]) result.toArray(new IAction[0]);
    }

    /** Entschluesselt eine XOR-kodierte Zeichenkette. */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys picked by its index modulo 5, so the keys
        // cycle every five characters. Applying the loop twice gives back the input; the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 42;
                break;
            case 1:
                key = 119;
                break;
            case 2:
                key = 22;
                break;
            case 3:
                key = 94;
                break;
            default:
                key = 30;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
