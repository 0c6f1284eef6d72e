/*
 * Builds a collapsible panel inside a section container: a full-width label header above a content
 * composite that exists only while the panel is expanded. A mouse adapter is attached to the
 * label, and toggle flips the state. setExpanded creates or disposes the content, swaps the header
 * image and calls back the registered ControlSection listeners. Redraw on the owner is suspended
 * during the change, and the owner's minimum size is recomputed afterwards. Expanded state is
 * never stored; it is derived from the content composite.
 */
package com.syvovik.core.gui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class DecoratedLabelPanel {
    /**
     * The header image for the collapsed state. setNormalImage also shows it at once.
     */
    protected Image normalImage;

    /**
     * The header image shown on expansion. Setting it does not change the image currently shown.
     */
    protected Image selectedImage;

    /**
     * Listeners are notified in registration order. Duplicates are kept, and each copy is called.
     */
    protected List<ControlSection> listeners;
    protected final Composite container;
    /**
     * Created on expansion and disposed on collapse; it stays null until the first expansion.
     */
    protected Composite contentComposite;
    protected final SectionContainer owner;
    protected final CLabel label;

    protected DecoratedLabelPanel(SectionContainer owner) {
        super();
        int instanceCount = SectionContainer.instanceCount;
        this.listeners = new LinkedList();
        this.owner = owner;
        // A zero-margin, single-column grid lets the header and the content stack flush and fill
        // the container's width.
        this.container = new Composite(owner.getContentComposite(), SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.makeColumnsEqualWidth = true;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.verticalSpacing = 0;
        this.container.setLayout(gridLayout);

        this.container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        this.label = new CLabel(this.container, SWT.NONE);
        this.label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        this.label.addMouseListener(new ToolPanelMouseAdapter(this));
        if (instanceCount != 0) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
    }

    public void addListener(ControlSection listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * Disposing the container also disposes the label and any content composite, because SWT
     * disposes children along with their parent.
     */
    public void dispose() {
        this.container.dispose();
        detachListeners();
    }

    /**
     * Sets expand / collapse state of the panel. Expand panel shows panel's content while collapse panel hides
     * content.<br>
     *
     * @param expanded
     *            true - expand, false - collapse
     */
    public void setExpanded(boolean expanded) {
        // Returns early when the state already matches, so repeated calls neither rebuild the
        // content nor notify the listeners again.
        if (isExpanded() == expanded) {
            return;
        }
        // Redraw is switched off before the widget tree changes and switched back on only after
        // updateMinSize, so the owner repaints once for the whole change.
        owner.setRedrawEnabled(false);
        if (expanded) {
            // The content is created before the listeners run, so createControls receives a live
            // composite.
            createContent();
            if (this.selectedImage != null) {
                showImage(this.selectedImage);
            }
            activateListeners();
            if (SectionContainer.instanceCount == 0) {
                owner.updateMinSize();
                owner.setRedrawEnabled(true);
                return;
            }
        }
        // On the collapse path the content is disposed, the normal image is restored, and dispose
        // is called on each listener.
        disposeContent();
        if (this.normalImage != null) {
            showImage(this.normalImage);
        }
        attachListeners();
        owner.updateMinSize();
        owner.setRedrawEnabled(true);
    }

    /**
     * @return true - expanded, false - collapsed
     */
    public boolean isExpanded() {
        // Expanded means a content composite exists and is not disposed, so content disposed by
        // any other route also reads as collapsed.
        return this.contentComposite != null && !this.contentComposite.isDisposed();
    }

    public void removeListener(ControlSection listener) {
        this.listeners.remove(listener);
    }

    public void setBackgroundColor(ColorStripes paintBackground) {
        // SWT throws on calls to a disposed widget, so each label setter checks the label first.
        if (!this.label.isDisposed()) {
            this.label.setBackground(paintBackground.getColors(), paintBackground.getPositions(), paintBackground.isReversed());
        }
    }

    public void setNormalImage(Image image) {
        this.normalImage = image;
        showImage(image);
    }

    public void setSelectedImage(Image selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setText(String text) {
        if (!this.label.isDisposed()) {
            this.label.setText(text);
        }
    }

    public void setForeground(Color foregroundColor) {
        if (!this.label.isDisposed()) {
            this.label.setForeground(foregroundColor);
        }
    }

    /**
     * Alternates a hasNext check with one setupControls call on the next listener, passing the
     * current content composite.
     */
    private void detachListeners() {
        int instanceCount = SectionContainer.instanceCount;
        Iterator iterator = this.listeners.iterator();
        boolean checkNext = instanceCount == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((ControlSection)iterator.next()).setupControls(this.contentComposite);
            checkNext = true;
        }
    }

    /**
     * Uses the same stepping as detachListeners but calls dispose on each listener; setExpanded
     * uses it when collapsing.
     */
    protected void attachListeners() {
        int instanceCount = SectionContainer.instanceCount;
        Iterator iterator = this.listeners.iterator();
        boolean checkNext = instanceCount == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((ControlSection)iterator.next()).dispose();
            checkNext = true;
        }
    }

    /**
     * Uses the same stepping and calls createControls with the content composite that setExpanded
     * has just created.
     */
    protected void activateListeners() {
        int instanceCount = SectionContainer.instanceCount;
        Iterator iterator = this.listeners.iterator();
        boolean checkNext = instanceCount == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((ControlSection)iterator.next()).createControls(this.contentComposite);
            checkNext = true;
        }
    }

    protected void toggle() {
        setExpanded(!isExpanded());
    }

    protected void onCreated() {
    }

    protected void showImage(Image image) {
        if (!this.label.isDisposed()) {
            this.label.setImage(image);
        }
    }

    void createContent() {
        // A live content composite is reused; a new one is created only when none exists or the
        // last one was disposed.
        if (isContentDisposed()) {
            this.contentComposite = new Composite(this.container, SWT.NONE);

            // The content is added after the label, so it sits below the header and fills the
            // remaining space in both directions.
            this.contentComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

            this.contentComposite.setLayout(new GridLayout(1, false));

        }
    }

    void disposeContent() {
        // The null check covers a panel that was never expanded. SWT treats disposing an already
        // disposed composite as a no-op.
        if (this.contentComposite != null) {
            this.contentComposite.dispose();
        }
    }

    boolean isContentDisposed() {
        return this.contentComposite == null || this.contentComposite.isDisposed();
    }
}
