package com.syvovik.model.structure;

/**
 * The section of a report group (JRXML {@code <group>} of the report): the group, its header and footer bands, and
 * the section nested in it (the next group's, or the detail). Nesting and detaching fire a {@link #CHILDREN} change
 * to the element listeners of the report.
 */
public abstract class GroupedDataSection extends ReportElement implements ParentSection {

	/** The id of group header bands, between the column header and the detail. */
	public static final int HEADER_ID = 4;

	/** The id of group footer bands, between the detail and the column footer. */
	public static final int FOOTER_ID = 6;

	private final ReportDocument document;

	private final IGroup group;

	private final Band header;

	private final Band footer;

	private ParentSection parent;

	private Object nested;

	protected GroupedDataSection(final ReportDocument document, final IGroup group) {
		this.document = document;
		this.group = group;
		header = new Band(group.getName() + " Header", HEADER_ID);
		header.setOwner(this);
		footer = new Band(group.getName() + " Footer", FOOTER_ID);
		footer.setOwner(this);
	}

	public IGroup getGroup() {
		return group;
	}

	/** The group (short form used by the grouping editor). */
	public IGroup f() {
		return group;
	}

	/** The group's name. */
	public String b() {
		return group.getName();
	}

	public Band getHeader() {
		return header;
	}

	public Band getFooter() {
		return footer;
	}

	/** The section this one is nested in (the body or an outer group's section); null when detached. */
	public ParentSection getParentSection() {
		return parent;
	}

	@Override
	public Object a() {
		return nested;
	}

	@Override
	public void a(final GroupedDataSection section) {
		section.detach();
		section.parent = this;
		section.nested = nested;
		if (nested instanceof GroupedDataSection) {
			((GroupedDataSection) nested).parent = section;
		}
		nested = section;
		fireElementChanged(CHILDREN, section);
	}

	/** The detail section: the innermost of the sections nested in this one. */
	public Object getDataSection() {
		Object section = nested;
		while (section instanceof GroupedDataSection) {
			section = ((GroupedDataSection) section).a();
		}
		return section;
	}

	/** Takes the section out of the chain: its parent then holds the section nested in this one. */
	public void detach() {
		if (parent == null) {
			return;
		}
		ParentSection oldParent = parent;
		if (nested instanceof GroupedDataSection) {
			((GroupedDataSection) nested).parent = oldParent;
		}
		if (oldParent instanceof GroupedDataSection) {
			((GroupedDataSection) oldParent).nested = nested;
			((GroupedDataSection) oldParent).fireElementChanged(CHILDREN, null);
		} else if (oldParent instanceof ReportBody) {
			((ReportBody) oldParent).setNested(nested);
		}
		parent = null;
		nested = null;
	}

	/** Detaches the section (short form used by the grouping editor). */
	public void c() {
		detach();
	}

	/** Nests the section in the given one; done by the parent. */
	void attach(final ParentSection parentSection, final Object nestedSection) {
		parent = parentSection;
		nested = nestedSection;
		if (nestedSection instanceof GroupedDataSection) {
			((GroupedDataSection) nestedSection).parent = this;
		}
	}

	@Override
	public ReportDocument getReport() {
		return document;
	}

	@Override
	public String getDisplayName() {
		return group.getName();
	}
}
