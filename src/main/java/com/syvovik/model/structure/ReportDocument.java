package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syvovik.model.data.ISortField;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.band.MultiBand;
import com.syvovik.model.structure.band.MultiBandContainer;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.StyleTemplate;

/**
 * The design of a report (JRXML {@code <jasperReport>}): page size and margins, the bands, the styles and fonts, and
 * the report's settings. Changes of the page size, margins and styles tell the element listeners with the ids
 * {@link #PAGE_SIZE}, {@link #PRINT_MARGINS} and {@link #STYLES}; bands enabled, added or removed with
 * {@link #CHILDREN}.
 */
public class ReportDocument extends ReportElement {

	/** The ids of the document's properties. */
	public enum Properties {
		NAME, PAGE_SIZE, PRINT_MARGINS, NO_DATA_TYPE, IGNORE_PAGINATION, IS_SUMMARY_NEW_PAGE, IS_TITLE_NEW_PAGE,
		FORMAT_FACTORY_CLASS, FILTER_EXPRESSION, SORT_FIELDS, STYLES, DEFAULT_STYLE, FONTS, LANGUAGE
	}

	private String name = "";

	private PageSize pageSize = new PageSize(new Length(595), new Length(842));

	private PrintMargins printMargins = new PrintMargins(20, 20, 20, 20);

	private NoDataType noDataType = NoDataType.NO_PAGES;

	private boolean ignorePagination;

	private boolean summaryNewPage;

	private boolean titleNewPage;

	private String formatFactoryClass;

	private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA;

	private Expression filterExpression;

	private List<ISortField> sortFields = new ArrayList<ISortField>();

	private final List<Style> styles = new ArrayList<Style>();

	private Style defaultStyle;

	private final Map<String, IReportFont> fonts = new LinkedHashMap<String, IReportFont>();

	private IReportFont defaultFont;

	private final Band background = band("Background", 0);

	private final Band title = band("Title", 1);

	private final Band pageHeader = band("Page Header", 2);

	private final Band columnHeader = band("Column Header", 3);

	private final MultiBandContainer<MultiBand> detail = new MultiBandContainer<MultiBand>(this, "Detail", 5);

	private final Band columnFooter = band("Column Footer", 7);

	private final Band pageFooter = band("Page Footer", 8);

	private final Band lastPageFooter = band("Last Page Footer", 9);

	private final Band summary = band("Summary", 10);

	private final Band noData = band("No Data", 11);

	private final ReportBody body = new ReportBody(this);

	private Band band(final String bandName, final int id) {
		Band band = new Band(bandName, id);
		band.setOwner(this);
		return band;
	}

	// ---------------------------------------------------------------- settings

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	public PageSize getPageSize() {
		return pageSize;
	}

	public void setPageSize(final PageSize pageSize) {
		PageSize old = this.pageSize;
		this.pageSize = pageSize;
		firePropertyChange(Properties.PAGE_SIZE, old, pageSize);
	}

	public Length getPageWidth() {
		return pageSize.getWidth();
	}

	public Length getPageHeight() {
		return pageSize.getHeight();
	}

	public PrintMargins getPrintMargins() {
		return printMargins;
	}

	public PrintMargins getMargins() {
		return printMargins;
	}

	public void setPrintMargins(final PrintMargins printMargins) {
		PrintMargins old = this.printMargins;
		this.printMargins = printMargins;
		firePropertyChange(Properties.PRINT_MARGINS, old, printMargins);
	}

	/** The left margin in points. */
	public int getLeftMargin() {
		return printMargins.getLeft().getValue();
	}

	public Length getRightMargin() {
		return printMargins.getRight();
	}

	/** The width of a column of the body. */
	public Length getColumnsWidth() {
		return body.getColumnWidth();
	}

	public ReportBody getBody() {
		return body;
	}

	public NoDataType getNoDataType() {
		return noDataType;
	}

	public void setNoDataType(final NoDataType noDataType) {
		NoDataType old = this.noDataType;
		this.noDataType = noDataType;
		firePropertyChange(Properties.NO_DATA_TYPE, old, noDataType);
	}

	public Boolean isIgnorePagination() {
		return Boolean.valueOf(ignorePagination);
	}

	public void setIgnorePagination(final boolean ignorePagination) {
		boolean old = this.ignorePagination;
		this.ignorePagination = ignorePagination;
		firePropertyChange(Properties.IGNORE_PAGINATION, Boolean.valueOf(old), Boolean.valueOf(ignorePagination));
	}

	public boolean isSummaryNewPage() {
		return summaryNewPage;
	}

	public void setSummaryNewPage(final boolean summaryNewPage) {
		boolean old = this.summaryNewPage;
		this.summaryNewPage = summaryNewPage;
		firePropertyChange(Properties.IS_SUMMARY_NEW_PAGE, Boolean.valueOf(old), Boolean.valueOf(summaryNewPage));
	}

	public boolean isTitleNewPage() {
		return titleNewPage;
	}

	public void setTitleNewPage(final boolean titleNewPage) {
		boolean old = this.titleNewPage;
		this.titleNewPage = titleNewPage;
		firePropertyChange(Properties.IS_TITLE_NEW_PAGE, Boolean.valueOf(old), Boolean.valueOf(titleNewPage));
	}

	public String getFormatFactoryClass() {
		return formatFactoryClass;
	}

	public void setFormatFactoryClass(final String formatFactoryClass) {
		String old = this.formatFactoryClass;
		this.formatFactoryClass = formatFactoryClass;
		firePropertyChange(Properties.FORMAT_FACTORY_CLASS, old, formatFactoryClass);
	}

	/** The language of the report's expressions (JRXML {@code language}); Java unless set. */
	public ScriptLanguage getScriptLanguage() {
		return scriptLanguage;
	}

	public void setScriptLanguage(final ScriptLanguage scriptLanguage) {
		ScriptLanguage old = this.scriptLanguage;
		this.scriptLanguage = scriptLanguage;
		firePropertyChange(Properties.LANGUAGE, old, scriptLanguage);
	}

	public Expression getFilterExpression() {
		return filterExpression;
	}

	public void setFilterExpression(final Expression filterExpression) {
		Expression old = this.filterExpression;
		this.filterExpression = filterExpression;
		firePropertyChange(Properties.FILTER_EXPRESSION, old, filterExpression);
	}

	public List<ISortField> getSortFields() {
		return Collections.unmodifiableList(sortFields);
	}

	public void setSortFields(final List<ISortField> sortFields) {
		List<ISortField> old = this.sortFields;
		this.sortFields = new ArrayList<ISortField>(sortFields);
		firePropertyChange(Properties.SORT_FIELDS, old, this.sortFields);
	}

	// ---------------------------------------------------------------- styles and fonts

	/** The report's styles, in order. */
	public List<Style> getStyles() {
		return Collections.unmodifiableList(styles);
	}

	/** The style templates (.jrtx) the report's styles come from, each once, in the order of the styles. */
	public List<StyleTemplate> getStyleTemplates() {
		List<StyleTemplate> templates = new ArrayList<StyleTemplate>();
		for (Style style : styles) {
			if (style.hasTemplate() && !templates.contains(style.getTemplate())) {
				templates.add(style.getTemplate());
			}
		}
		return templates;
	}

	/** The report's styles (short form used by the style views). */
	public Style[] y() {
		return styles.toArray(new Style[styles.size()]);
	}

	/** The report's styles by name. */
	public Map<String, Style> getStyleMap() {
		Map<String, Style> map = new LinkedHashMap<String, Style>();
		for (Style style : styles) {
			map.put(style.getName(), style);
		}
		return map;
	}

	public void addStyle(final Style style) {
		if (styles.contains(style)) {
			return;
		}
		styles.add(style);
		firePropertyEvent(Properties.STYLES, null, style);
	}

	public void removeStyle(final Style style) {
		if (!styles.remove(style)) {
			return;
		}
		if (style == defaultStyle) {
			setDefaultStyle(null);
		}
		firePropertyEvent(Properties.STYLES, style, null);
	}

	/** The style of the elements that have none; null if the report has no default style. */
	public Style getDefaultStyle() {
		return defaultStyle;
	}

	/** The default style (short form used by the style resolvers). */
	public Style B() {
		return defaultStyle;
	}

	public void setDefaultStyle(final Style style) {
		Style old = this.defaultStyle;
		this.defaultStyle = style;
		firePropertyChange(Properties.DEFAULT_STYLE, old, style);
	}

	/** The report's fonts by name. */
	public Map<String, IReportFont> getFonts() {
		return Collections.unmodifiableMap(fonts);
	}

	public void addFont(final IReportFont font) {
		fonts.put(font.getName(), font);
		firePropertyEvent(Properties.FONTS, null, font);
	}

	public void removeFont(final IReportFont font) {
		if (fonts.remove(font.getName()) == null) {
			return;
		}
		if (font == defaultFont) {
			defaultFont = null;
		}
		firePropertyEvent(Properties.FONTS, font, null);
	}

	/** The font of the elements that name none; null if the report has no default font. */
	public IReportFont getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(final IReportFont font) {
		IReportFont old = this.defaultFont;
		this.defaultFont = font;
		firePropertyChange(Properties.FONTS, old, font);
	}

	// ---------------------------------------------------------------- bands

	public Band getBackgroundBand() {
		return background;
	}

	public Band getTitleBand() {
		return title;
	}

	public Band getPageHeaderBand() {
		return pageHeader;
	}

	public Band getColumnHeaderBand() {
		return columnHeader;
	}

	/** The detail bands. */
	public MultiBandContainer<MultiBand> getDetailSection() {
		return detail;
	}

	public Band getColumnFooterBand() {
		return columnFooter;
	}

	public Band getPageFooterBand() {
		return pageFooter;
	}

	public Band getLastPageFooterBand() {
		return lastPageFooter;
	}

	public Band getSummaryBand() {
		return summary;
	}

	public Band getNoDataBand() {
		return noData;
	}

	/** The band printed when the data source is empty. */
	public Band getNoDataSection() {
		return noData;
	}

	/** All the bands of the report, top to bottom. */
	public List<Band> getBands() {
		List<Band> bands = new ArrayList<Band>();
		bands.add(background);
		bands.add(title);
		bands.add(pageHeader);
		bands.add(columnHeader);
		bands.addAll(detail.getBands());
		bands.add(columnFooter);
		bands.add(pageFooter);
		bands.add(lastPageFooter);
		bands.add(summary);
		bands.add(noData);
		return bands;
	}

	/** The bands shown in the design view, top to bottom. */
	@Override
	public List<Band> getChildren() {
		List<Band> visible = new ArrayList<Band>();
		for (Band band : getBands()) {
			if (band.isVisible()) {
				visible.add(band);
			}
		}
		return visible;
	}

	@Override
	protected int getChangeId(final Enum<?> property) {
		switch ((Properties) property) {
		case PAGE_SIZE:
			return PAGE_SIZE;
		case PRINT_MARGINS:
			return PRINT_MARGINS;
		case STYLES:
		case DEFAULT_STYLE:
		case FONTS:
			return STYLES;
		default:
			return PROPERTY;
		}
	}
}
