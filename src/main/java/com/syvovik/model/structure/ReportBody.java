package com.syvovik.model.structure;

/**
 * The columns of a report's body: their count, width and spacing and the order they are filled in. With the automatic
 * width, the columns share the page's width inside the margins.
 */
public class ReportBody extends ReportElement implements ParentSection {

	/** The ids of the body's properties. */
	public enum Properties {
		COLUMN_COUNT, COLUMN_WIDTH, COLUMN_SPACING, AUTO_COLUMN_WIDTH, PRINT_ORDER
	}

	private final ReportDocument document;

	private int columnCount = 1;

	private Length columnWidth = new Length(0);

	private Length columnSpacing = new Length(0);

	private boolean autoColumnWidth = true;

	private Orientation printOrder = Orientation.getDefaultValue();

	public ReportBody(final ReportDocument document) {
		this.document = document;
		setParent(document);
	}

	public ReportDocument getDocument() {
		return document;
	}

	public String getName() {
		return "Body";
	}

	@Override
	public String getDisplayName() {
		return getName();
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(final int columnCount) {
		if (columnCount < 1) {
			throw new IllegalArgumentException("A report has at least one column");
		}
		int old = this.columnCount;
		this.columnCount = columnCount;
		firePropertyChange(Properties.COLUMN_COUNT, Integer.valueOf(old), Integer.valueOf(columnCount));
	}

	/** The width of a column: the set one, or with the automatic width the page's share. */
	public Length getColumnWidth() {
		if (!autoColumnWidth) {
			return columnWidth;
		}
		Length content = document.getPageSize().getContentWidth(document.getPrintMargins());
		int spacing = columnSpacing.getValue() * (columnCount - 1);
		return new Length(Math.max(0, (content.getValue() - spacing) / columnCount));
	}

	public void setColumnWidth(final Length columnWidth) {
		Length old = this.columnWidth;
		this.columnWidth = columnWidth;
		firePropertyChange(Properties.COLUMN_WIDTH, old, columnWidth);
	}

	public Length getColumnSpacing() {
		return columnSpacing;
	}

	public void setColumnSpacing(final Length columnSpacing) {
		Length old = this.columnSpacing;
		this.columnSpacing = columnSpacing;
		firePropertyChange(Properties.COLUMN_SPACING, old, columnSpacing);
	}

	public boolean isAutoColumnWidth() {
		return autoColumnWidth;
	}

	public void setAutoColumnWidth(final boolean autoColumnWidth) {
		boolean old = this.autoColumnWidth;
		this.autoColumnWidth = autoColumnWidth;
		firePropertyChange(Properties.AUTO_COLUMN_WIDTH, Boolean.valueOf(old), Boolean.valueOf(autoColumnWidth));
	}

	public Orientation getPrintOrder() {
		return printOrder;
	}

	public void setPrintOrder(final Orientation printOrder) {
		Orientation old = this.printOrder;
		this.printOrder = printOrder;
		firePropertyChange(Properties.PRINT_ORDER, old, printOrder);
	}

	/** The width of the page. */
	public Length getPageWidth() {
		return document.getPageWidth();
	}

	/** The offset of the body from the page's left edge: the left margin. */
	public Length getPageOffset() {
		return document.getPrintMargins().getLeft();
	}

	/** The height of the body: its bands' together. */
	public Length getHeight() {
		int height = 0;
		for (ReportElement band : getChildren()) {
			height += ((Band) band).getHeight().getValue();
		}
		return new Length(height);
	}

	@Override
	protected int getChangeId(final Enum<?> property) {
		return PAGE_SIZE;
	}

	// ---------------------------------------------------------------- sections

	private Object nested;

	private DataSection dataSection;

	/** The detail section, innermost of the body's sections. */
	public DataSection getDataSection() {
		if (dataSection == null) {
			dataSection = new DataSection(document);
		}
		return dataSection;
	}

	/** The section the body holds: the outermost group's, or the detail when the report has no groups. */
	@Override
	public Object a() {
		return nested == null ? getDataSection() : nested;
	}

	/** Nests a group's section directly in the body (as the outermost group). */
	@Override
	public void a(final GroupedDataSection section) {
		section.detach();
		section.attach(this, a());
		setNested(section);
	}

	/**
	 * The shown bands of the body top to bottom: the groups' headers outermost first, the detail bands, the groups'
	 * footers innermost first.
	 */
	@Override
	public java.util.List<? extends ReportElement> getChildren() {
		java.util.List<GroupedDataSection> groups = getGroupSections();
		java.util.List<Band> bands = new java.util.ArrayList<Band>();
		for (GroupedDataSection section : groups) {
			bands.add(section.getHeader());
		}
		bands.addAll(getDataSection().getBands());
		for (int i = groups.size() - 1; i >= 0; i--) {
			bands.add(groups.get(i).getFooter());
		}
		// a band that is not enabled is hidden in the design view
		bands.removeIf(band -> !band.isVisible());
		return bands;
	}

	/** The body's elements, as the Outline lists them: its shown bands. */
	@Override
	public java.util.List<Object> getElements() {
		return new java.util.ArrayList<Object>(getChildren());
	}

	/** The sections of the report's groups, outermost first. */
	public java.util.List<GroupedDataSection> getGroupSections() {
		java.util.List<GroupedDataSection> sections = new java.util.ArrayList<GroupedDataSection>();
		for (Object section = a(); section instanceof GroupedDataSection; section = ((GroupedDataSection) section).a()) {
			sections.add((GroupedDataSection) section);
		}
		return sections;
	}

	/** Sets the section the body holds; done by the sections. */
	void setNested(final Object section) {
		nested = section;
		fireElementChanged(CHILDREN, section);
	}
}
