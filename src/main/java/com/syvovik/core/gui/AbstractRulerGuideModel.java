package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.RectangleEdge;
import com.syvovik.model.structure.impl.HorizontalGuideImpl;
import com.syvovik.model.structure.impl.VerticalGuideImpl;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.HorizontalRuler;
import com.syvovik.model.structure.rulers.Ruler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;

/**
 * Guide model of a ruler: the ruler's guides, their positions, and the commands that move them. Tells its listeners
 * when the ruler's guides change.
 */
public abstract class AbstractRulerGuideModel extends AbstractElementPolicy {

	/** When set, the guide loops visit their first item without checking for it. */
	public static boolean debugChecks = false;

	protected final Ruler ruler;

	public AbstractRulerGuideModel(final Ruler ruler) {
		this.ruler = ruler;
		ruler.addRulerListener(new GuideListener(this));
	}

	@Override
	public Object getTargetModel() {
		return ruler;
	}

	@Override
	public List getChildModels() {
		return ruler.getGuides();
	}

	@Override
	public int getKeyOf(final Object childModel) {
		return ((Guide) childModel).getPosition().getValue();
	}

	@Override
	public int[] getHandleTypes() {
		final List<Guide> guides = ruler.getGuides();
		final int[] positions = new int[guides.size()];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = guides.get(i).getPosition().getValue();
		}
		return positions;
	}

	@Override
	public Command getCommandAt(final int position) {
		return new GuideCreateCommand(ruler, position);
	}

	@Override
	public Command getCommandFor(final Object guide) {
		return new GuideDeleteCommand(ruler, (Guide) guide);
	}

	/** @return the greatest position a guide of this ruler may take */
	protected abstract int getMaxPosition();

	/** Adds a guide at a position of the ruler; undo removes it. */
	static final class GuideCreateCommand extends Command {

		private final Ruler target;

		private final Guide guide;

		GuideCreateCommand(final Ruler target, final int position) {
			this.target = target;
			guide = target instanceof HorizontalRuler ? new VerticalGuideImpl() : new HorizontalGuideImpl();
			guide.setPosition(new Length(position));
		}

		@Override
		public void execute() {
			target.addGuide(guide);
		}

		@Override
		public void undo() {
			target.removeGuide(guide);
		}
	}

	/**
	 * Removes a guide from the ruler, detaching its elements; undo puts it back with them. A guide of another ruler
	 * (Remove All Guides asks every band's ruler) is left alone, also by undo.
	 */
	static final class GuideDeleteCommand extends Command {

		private final Ruler target;

		private final Guide guide;

		private boolean removed;

		private final Map<MovableReportElement, RectangleEdge> attached = new LinkedHashMap<MovableReportElement, RectangleEdge>();

		GuideDeleteCommand(final Ruler target, final Guide guide) {
			this.target = target;
			this.guide = guide;
		}

		@Override
		public void execute() {
			attached.clear();
			for (Object element : guide.getAttachedElements()) {
				final MovableReportElement movable = (MovableReportElement) element;
				attached.put(movable, guide.getEdge(movable));
			}
			removed = target.getGuides().contains(guide);
			target.removeGuide(guide);
		}

		@Override
		public void undo() {
			if (!removed) {
				return;
			}
			target.addGuide(guide);
			for (Map.Entry<MovableReportElement, RectangleEdge> entry : attached.entrySet()) {
				guide.attach(entry.getKey(), entry.getValue());
			}
		}
	}
}
