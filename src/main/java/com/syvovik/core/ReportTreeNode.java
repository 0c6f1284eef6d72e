package com.syvovik.core;

import com.syvovik.core.gui.DebugFlags;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * A category node of the proposal tree. A folder node keeps its own list of
 * proposals; any other node obtains them from the {@link ProposalRegistry}.
 * 
 * @see ProposalRegistry
 * @see ProposalCategory
 * @see ProposalSource
 */
public class ReportTreeNode
    implements ProposalCategory
{
    private String name;

    private NodeKind kind;

    private boolean folder;

    private List<ProposalSource> children = new ArrayList<ProposalSource>();

    private Image icon;

    private Image overlay;

    /**
     * @param displayName
     * @param kind
     * @param category if true, the node keeps its own list of proposals, if
     *        false they are taken from the registry.
     */
    public ReportTreeNode(String displayName, String kind, boolean category)
    {
        this.name = displayName;
        this.kind = NodeKind.valueOf(kind);
        this.folder = category;
        if (ProposalRegistry.enabled) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    @Override
    public String getTitle()
    {
        return name;
    }

    @Override
    public List<ProposalSource> getProposals()
    {
        if (folder) {
            return children;
        }
        return ProposalRegistry.getProposals(this);
    }

    @Override
    public NodeKind getKind()
    {
        return kind;
    }

    @Override
    public void addProposal(ProposalSource proposal)
    {
        children.add(proposal);
    }

    @Override
    public boolean isEnabled()
    {
        return folder;
    }

    @Override
    public Image getIcon()
    {
        return icon;
    }

    @Override
    public void setIcon(Image image)
    {
        this.icon = image;
    }

    @Override
    public Image getDisabledIcon()
    {
        return overlay;
    }

    @Override
    public void setDisabledIcon(Image image)
    {
        this.overlay = image;
    }

}
