package com.syvovik.core;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.utils.SharedUtils;

import java.util.Set;

/**
 * Proposal source backed by a Java class whose members are offered as
 * proposals. The receiver holds the category it belongs to.
 *  @see ProposalCategory
 */
public class ClassTreeNode
    implements ProposalSource
{
    /**
     * Construct the proposal source/class tree node.
     * @param parent the category this node is supposed to belong to.
     * @param name a suitable name to describe the class.
     * @param className the name of the class to examine.
     */
    public ClassTreeNode(ProposalCategory parent, String name, String className)
    {
        this.parent = parent;
        this.name = name;
        try {
            type = SharedUtils.createReportClassLoader().loadClass(className);
        } catch (Exception e) {
            // a class that cannot be loaded is treated as Object
            type = Object.class;
        }
    }

    /**
     * Construct the node for an already loaded class.
     * @param parent
     * @param name
     * @param clazz
     */
    public ClassTreeNode(ProposalCategory parent, String name, Class clazz)
    {
        this.parent = parent;
        this.name = name;
        this.type = clazz;
        if (DebugFlags.enabled) {
            ProposalRegistry.enabled = !ProposalRegistry.enabled;
        }
    }

    @Override
    public Set<ProposalItem> getMembers()
    {
        return ProposalRegistry.getMembers(type, getCategory().isEnabled());
    }

    @Override
    public String getSignature()
    {
        return title;
    }

    @Override
    public String getLabel()
    {
        return name;
    }

    /**
     * @return the type
     */
    @Override
    public Class getType()
    {
        return type;
    }

    private String name;

    private String title;

    private Class type;

    private final ProposalCategory parent;

    @Override
    public void setDescription(String s)
    {
        this.title = s;
    }

    @Override
    public ProposalCategory getCategory()
    {
        return parent;
    }

}
