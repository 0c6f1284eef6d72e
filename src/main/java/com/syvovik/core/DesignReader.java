/*
 * Rebuilds a template's document and data sets from a JasperDesign in one call to read, after
 * first emptying the default content the template was created with. Styles are read first, from
 * style templates and then from the design, into a name map; element reading later resolves style
 * references through that map. Then come the main and sub datasets, the bands with their elements
 * (built by type, recursively for frames, groups, crosstab cells, lists and table cells), and the
 * group sections. Parts that cannot be read are logged and skipped, so one unknown element or
 * barcode does not stop the rest.
 */
package com.syvovik.core;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISortField;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.QueryImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.data.impl.ResourceBundleSupport;
import com.syvovik.model.data.impl.SortFieldImpl;
import com.syvovik.model.data.impl.SubDatasetGroupImpl;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.CalculationTypes;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.GroupingIncrementScope;
import com.syvovik.model.structure.GroupingScope;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.IncrementScope;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.PageSize;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportParameterImpl;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ScriptLanguage;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.band.MultiBand;
import com.syvovik.model.structure.basic.Break;
import com.syvovik.model.structure.basic.Ellipse;
import com.syvovik.model.structure.basic.Frame;
import com.syvovik.model.structure.basic.Image;
import com.syvovik.model.structure.basic.Line;
import com.syvovik.model.structure.basic.LineDirection;
import com.syvovik.model.structure.basic.Rectangle;
import com.syvovik.model.structure.basic.StaticText;
import com.syvovik.model.structure.basic.Subreport;
import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.ChartType;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.MeterInterval;
import com.syvovik.model.structure.chart.dataset.IChartDataset;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.plot.IChartPlot;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.ILinePlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.model.structure.chart.plot.IScatterPlot;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.impl.GroupColumn;
import com.syvovik.model.structure.components.table.impl.PlainColumn;
import com.syvovik.model.structure.components.table.impl.TableComponent;
import com.syvovik.model.structure.enums.BackgroundMode;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.enums.CrosstabGroupTotalPosition;
import com.syvovik.model.structure.enums.EnumValue;
import com.syvovik.model.structure.enums.PrintOrder;
import com.syvovik.model.structure.impl.BreakImpl;
import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.ElementGroup;
import com.syvovik.model.structure.impl.ParameterElement;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.AbstractCrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.Crosstab;
import com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabMeasure;
import com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.StyleTemplate;
import com.syvovik.model.structure.impl.chart.dataset.AbstractChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.CategoryChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.GanttChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.HighLowChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.PieChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.TimePeriodChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.TimeSeriesChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.ValueChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.XYZChartDataset;
import com.syvovik.model.structure.impl.chart.dataset.series.CategorySeries;
import com.syvovik.model.structure.impl.chart.dataset.series.GanttSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.PieSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.TimePeriodSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.TimeSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYSeries;
import com.syvovik.model.structure.impl.chart.dataset.series.XYZSeries;
import com.syvovik.model.structure.impl.chart.plot.AxisPlot;
import com.syvovik.model.structure.impl.components.barcode4j.Barcode4JComponentFactory;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumModes;
import com.syvovik.model.structure.impl.components.barcode4j.EAN128BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Orientations;
import com.syvovik.model.structure.subreport.Calculation;
import com.syvovik.model.structure.link.HyperlinkParameter;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;
import com.syvovik.model.structure.subreport.ReturnValue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.charts.JRCategoryDataset;
import net.sf.jasperreports.charts.JRCategorySeries;
import net.sf.jasperreports.charts.JRDataRange;
import net.sf.jasperreports.charts.JRGanttDataset;
import net.sf.jasperreports.charts.JRGanttSeries;
import net.sf.jasperreports.charts.JRHighLowDataset;
import net.sf.jasperreports.charts.JRItemLabel;
import net.sf.jasperreports.charts.JRMeterPlot;
import net.sf.jasperreports.charts.JRPieDataset;
import net.sf.jasperreports.charts.JRPieSeries;
import net.sf.jasperreports.charts.JRThermometerPlot;
import net.sf.jasperreports.charts.JRTimePeriodDataset;
import net.sf.jasperreports.charts.JRTimePeriodSeries;
import net.sf.jasperreports.charts.JRTimeSeriesDataset;
import net.sf.jasperreports.charts.JRValueDataset;
import net.sf.jasperreports.charts.JRValueDisplay;
import net.sf.jasperreports.charts.JRXyDataset;
import net.sf.jasperreports.charts.JRXySeries;
import net.sf.jasperreports.charts.JRXyzDataset;
import net.sf.jasperreports.charts.JRXyzSeries;
import net.sf.jasperreports.charts.util.JRMeterInterval;
import net.sf.jasperreports.components.barbecue.BarbecueComponent;
import net.sf.jasperreports.components.barcode4j.Barcode4jComponent;
import net.sf.jasperreports.components.barcode4j.BarcodeComponent;
import net.sf.jasperreports.components.barcode4j.EAN128Component;
import net.sf.jasperreports.components.list.ListComponent;
import net.sf.jasperreports.components.list.ListContents;
import net.sf.jasperreports.components.table.BaseColumn;
import net.sf.jasperreports.components.table.Cell;
import net.sf.jasperreports.components.table.Column;
import net.sf.jasperreports.components.table.ColumnGroup;
import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRBreak;
import net.sf.jasperreports.engine.JRChart;
import net.sf.jasperreports.engine.JRChild;
import net.sf.jasperreports.engine.JRComponentElement;
import net.sf.jasperreports.engine.JRConditionalStyle;
import net.sf.jasperreports.engine.JRDataset;
import net.sf.jasperreports.engine.JRDatasetParameter;
import net.sf.jasperreports.engine.JRDatasetRun;
import net.sf.jasperreports.crosstabs.JRCellContents;
import net.sf.jasperreports.crosstabs.JRCrosstab;
import net.sf.jasperreports.crosstabs.JRCrosstabCell;
import net.sf.jasperreports.crosstabs.JRCrosstabColumnGroup;
import net.sf.jasperreports.crosstabs.JRCrosstabGroup;
import net.sf.jasperreports.crosstabs.JRCrosstabMeasure;
import net.sf.jasperreports.crosstabs.JRCrosstabParameter;
import net.sf.jasperreports.crosstabs.JRCrosstabRowGroup;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstab;
import net.sf.jasperreports.crosstabs.type.CrosstabTotalPositionEnum;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRElementDataset;
import net.sf.jasperreports.engine.JRElementGroup;
import net.sf.jasperreports.engine.JREllipse;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRFont;
import net.sf.jasperreports.engine.JRFrame;
import net.sf.jasperreports.engine.JRGraphicElement;
import net.sf.jasperreports.engine.JRGroup;
import net.sf.jasperreports.engine.JRHyperlink;
import net.sf.jasperreports.engine.JRHyperlinkParameter;
import net.sf.jasperreports.engine.JRImage;
import net.sf.jasperreports.engine.JRLine;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPen;
import net.sf.jasperreports.engine.JRRectangle;
import net.sf.jasperreports.engine.JRReportTemplate;
import net.sf.jasperreports.engine.JRSortField;
import net.sf.jasperreports.engine.JRStaticText;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.JRSubreport;
import net.sf.jasperreports.engine.JRSubreportParameter;
import net.sf.jasperreports.engine.JRSubreportReturnValue;
import net.sf.jasperreports.engine.JRTemplate;
import net.sf.jasperreports.engine.JRTextElement;
import net.sf.jasperreports.engine.JRTextField;
import net.sf.jasperreports.engine.JRVariable;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.BreakTypeEnum;
import net.sf.jasperreports.engine.type.LineDirectionEnum;
import net.sf.jasperreports.engine.type.SortOrderEnum;
import net.sf.jasperreports.engine.xml.JRXmlTemplateLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills a report model from a JasperReports design: the counterpart of {@link ReportConverter}. Only the values set
 * on a design element or style itself are set on the model; the others stay inherited.
 */
final class DesignReader {

    /**
     * Logger for design parts that are skipped; each of these is reported with a warning and
     * reading goes on.
     */
    private static final Log log = LogFactory.getLog(DesignReader.class);

    /**
     * Design being read; read never changes it.
     */
    private final JasperDesign design;

    /**
     * Target template. It supplies the document, the main dataset and the list of sub datasets
     * that read refills.
     */
    private final ReportTemplate template;

    private final ReportDocument document;

    /**
     * Styles read so far, by name. readStyles and readStyleTemplate fill it; readCommon and the
     * parent-linking pass look names up in it. A later style with the same name replaces the
     * earlier entry.
     */
    private final Map<String, Style> styles = new HashMap<String, Style>();

    DesignReader(final JasperDesign design, final ReportTemplate template) {
        this.design = design;
        this.template = template;
        this.document = template.getDocument();
    }

    /**
     * Must be called once per reader, on a template whose document read may empty. clear runs
     * first so no default content survives. readStyles runs before any band, because readCommon
     * resolves an element's style through the styles map, and a style not yet read would come back
     * as null.
     */
    void read() {
        clear();
        document.setName(design.getName());
        document.setPageSize(new PageSize(new Length(design.getPageWidth()), new Length(design.getPageHeight())));
        document.setPrintMargins(new PrintMargins(design.getLeftMargin(), design.getTopMargin(),
            design.getRightMargin(), design.getBottomMargin()));
        // A design column count of 0 (or less) is stored as 1.
        document.getBody().setColumnCount(Math.max(1, design.getColumnCount()));
        document.getBody().setColumnSpacing(new Length(design.getColumnSpacing()));
        document.getBody().setPrintOrder(JasperConverter.toOrientation(design.getPrintOrderValue()));
        // Auto width is switched on first so the model computes its own column width. The design
        // width is stored, and auto width switched off, only when the two differ: a computed 555
        // against a design width of 270 keeps 270 as a fixed width.
        document.getBody().setAutoColumnWidth(true);
        if (document.getBody().getColumnWidth().getValue() != design.getColumnWidth()) {
            document.getBody().setColumnWidth(new Length(design.getColumnWidth()));
            document.getBody().setAutoColumnWidth(false);
        }
        document.setNoDataType(JasperConverter.toNoDataType(design.getWhenNoDataTypeValue()));
        document.setTitleNewPage(design.isTitleNewPage());
        document.setSummaryNewPage(design.isSummaryNewPage());
        document.setIgnorePagination(design.isIgnorePagination());
        document.setFormatFactoryClass(design.getFormatFactoryClass());
        // Only a language equal to the Groovy name gives Groovy; any other value, null included,
        // gives Java.
        document.setScriptLanguage(ScriptLanguage.GROOVY.getName().equals(design.getLanguage()) ? ScriptLanguage.GROOVY
            : ScriptLanguage.JAVA);

        readStyles();

        IDataSet main = template.getMainDataSet();
        readDataSet(design.getMainDataset(), main);
        // Besides being stored on the main data set, the main dataset's sort fields and filter are
        // copied onto the document itself.
        document.setSortFields(main.getSortFields());
        document.setFilterExpression(main.getFilterExpression());
        for (JRDataset dataset : design.getDatasetsList()) {
            // Each design sub dataset is read into a new data set named like it and then added to
            // the template; the old sub datasets were removed by clear.
            IDataSet dataSet = new DefaultDataSetImpl(dataset.getName(), template);
            readDataSet(dataset, dataSet);
            template.addDataSet(dataSet);
        }

        // readBand disables a model band when its design band is null, so every band the design
        // lacks ends up disabled rather than keeping old content.
        readBand(design.getBackground(), document.getBackgroundBand());
        readBand(design.getTitle(), document.getTitleBand());
        readBand(design.getPageHeader(), document.getPageHeaderBand());
        readBand(design.getColumnHeader(), document.getColumnHeaderBand());
        // Each design detail band gets a new band in the detail section, in design order; clear
        // removed all earlier detail bands.
        if (design.getDetailSection() != null && design.getDetailSection().getBands() != null) {
            for (JRBand band : design.getDetailSection().getBands()) {
                MultiBand detail = document.getDetailSection().createBand();
                readBand(band, detail);
            }
        }
        // Each design group becomes a model group, copied property by property, inside a new group
        // section whose header and footer are read from the group's sections.
        for (JRGroup jrGroup : design.getGroups()) {
            com.syvovik.model.structure.impl.Group group =
                new com.syvovik.model.structure.impl.Group(expression(jrGroup.getExpression()));
            group.setName(jrGroup.getName());
            group.setStartNewColumn(jrGroup.isStartNewColumn());
            group.setStartNewPage(jrGroup.isStartNewPage());
            group.setResetPageNumber(jrGroup.isResetPageNumber());
            group.setReprintHeaderOnEachPage(jrGroup.isReprintHeaderOnEachPage());
            group.setMinHeightToStartNewPage(jrGroup.getMinHeightToStartNewPage());
            group.setFooterPosition(jrGroup.getFooterPositionValue());
            group.setKeepTogether(jrGroup.isKeepTogether());
            com.syvovik.model.structure.impl.SimpleGroupedDataSection section =
                new com.syvovik.model.structure.impl.SimpleGroupedDataSection(document.getBody(), group);
            readSectionBand(jrGroup.getGroupHeaderSection(), section.getHeader());
            readSectionBand(jrGroup.getGroupFooterSection(), section.getFooter());
            // The new section is handed to the body when the body has no group section yet,
            // otherwise to the last section in the body's list at that moment.
            List<com.syvovik.model.structure.GroupedDataSection> sections = document.getBody().getGroupSections();
            if (sections.isEmpty()) {
                document.getBody().a(section);
            } else {
                sections.get(sections.size() - 1).a(section);
            }
        }
        readBand(design.getColumnFooter(), document.getColumnFooterBand());
        readBand(design.getPageFooter(), document.getPageFooterBand());
        readBand(design.getLastPageFooter(), document.getLastPageFooterBand());
        readBand(design.getSummary(), document.getSummaryBand());
        readBand(design.getNoData(), document.getNoDataBand());
    }

    /** Reads the (first) band of a group's header or footer section; the model's group has one of each. */
    private void readSectionBand(final net.sf.jasperreports.engine.JRSection source, final Band band) {
        JRBand[] bands = source == null ? null : source.getBands();
        // Extra bands of a section are dropped: with three bands only bands[0] is read, and the
        // warning reports the count 3. A null section or an empty band array passes null to
        // readBand, which disables the model band.
        if (bands != null && bands.length > 1) {
            log.warn("Only the first of " + bands.length + " bands of a group section read");
        }
        readBand(bands == null || bands.length == 0 ? null : bands[0], band);
    }

    /** Empties a template made with default content. */
    private void clear() {
        // Group sections are detached so that read can rebuild the groups from the design alone.
        for (com.syvovik.model.structure.GroupedDataSection section : document.getBody().getGroupSections()) {
            section.detach();
        }
        // Styles are removed over a copy of the list, so the removals do not disturb the
        // iteration.
        for (Style style : new ArrayList<Style>(document.getStyles())) {
            document.removeStyle(style);
        }
        // removeBand is called until it returns null, which is taken as the detail section having
        // no band left.
        while (document.getDetailSection().removeBand() != null) {
            continue;
        }
        for (Band band : document.getBands()) {
            // Elements are removed over a copy as well. The bands themselves stay; read later
            // refills them or disables them.
            for (Object child : new ArrayList<Object>(band.getElements())) {
                band.removeElement(child);
            }
        }
        // Only sub datasets are removed; the main dataset stays and is refilled by readDataSet.
        for (IDataSet dataSet : template.getSubDatasets()) {
            template.removeDataSet(dataSet);
        }
    }

    // ---------------------------------------------------------------- values

    private static JasperExpression expression(final JRExpression expression) {
        // Every design expression goes through JasperConverter, so all model expressions come from
        // one conversion rule.
        return JasperConverter.toModelExpression(expression);
    }

    /**
     * Wraps a number, colour or similar value in the model's property-value holder that the
     * setters below take.
     */
    private static <T> NumberValue<T> value(final T value) {
        return new NumberValue<T>(value);
    }

    private static <T> EnumValue<T> enumValue(final T value) {
        return new EnumValue<T>(value);
    }

    /**
     * Font sizes are rounded to whole points: 10.5 gives 11 and 10.4 gives 10. A null size stays
     * null, so an unset size is passed on as unset.
     */
    private static Integer size(final Float size) {
        return size == null ? null : Integer.valueOf(Math.round(size.floatValue()));
    }

    /**
     * Copies only the pen's own colour, line style and width. A null pen returns at once and
     * leaves the model pen, and what it inherits, unchanged.
     */
    static void readPen(final JRPen source, final Pen pen) {
        if (source == null) {
            return;
        }
        if (source.getOwnLineColor() != null) {
            pen.setColor(value(JasperConverter.toRgb(source.getOwnLineColor())));
        }
        if (source.getOwnLineStyleValue() != null) {
            pen.setLineStyle(enumValue(JasperConverter.toLineStyle(source.getOwnLineStyleValue())));
        }
        if (source.getOwnLineWidth() != null) {
            pen.setLineWidth(value(source.getOwnLineWidth()));
        }
    }

    /**
     * Own paddings are copied first, then the overall pen and the four side pens through readPen.
     * A null box returns at once and leaves the model box as it was.
     */
    static void readBox(final JRLineBox source, final IBox box) {
        if (source == null) {
            return;
        }
        if (source.getOwnPadding() != null) {
            box.setPadding(value(source.getOwnPadding()));
        }
        if (source.getOwnTopPadding() != null) {
            box.setTopPadding(value(source.getOwnTopPadding()));
        }
        if (source.getOwnLeftPadding() != null) {
            box.setLeftPadding(value(source.getOwnLeftPadding()));
        }
        if (source.getOwnBottomPadding() != null) {
            box.setBottomPadding(value(source.getOwnBottomPadding()));
        }
        if (source.getOwnRightPadding() != null) {
            box.setRightPadding(value(source.getOwnRightPadding()));
        }
        readPen(source.getPen(), box.getPen());
        readPen(source.getTopPen(), box.getTopPen());
        readPen(source.getLeftPen(), box.getLeftPen());
        readPen(source.getBottomPen(), box.getBottomPen());
        readPen(source.getRightPen(), box.getRightPen());
    }

    /**
     * Shared by text elements, chart fonts, axes and value displays. Each own font attribute that
     * is set is copied; one that is not set stays inherited in the model. A null font returns
     * without changes.
     */
    static void readFont(final JRFont source, final IFont font) {
        if (source == null) {
            return;
        }
        if (source.getOwnFontName() != null) {
            font.setFontName(new StringPropertyValue(source.getOwnFontName()));
        }
        if (source.getOwnFontsize() != null) {
            font.setFontSize(value(size(source.getOwnFontsize())));
        }
        if (source.isOwnBold() != null) {
            font.setBold(new BooleanValue(source.isOwnBold()));
        }
        if (source.isOwnItalic() != null) {
            font.setItalic(new BooleanValue(source.isOwnItalic()));
        }
        if (source.isOwnUnderline() != null) {
            font.setUnderline(new BooleanValue(source.isOwnUnderline()));
        }
        if (source.isOwnStrikeThrough() != null) {
            font.setStrikethrough(new BooleanValue(source.isOwnStrikeThrough()));
        }
        if (source.getOwnPdfFontName() != null) {
            font.setPdfFontName(new StringPropertyValue(source.getOwnPdfFontName()));
        }
        if (source.getOwnPdfEncoding() != null) {
            font.setPdfEncoding(new StringPropertyValue(source.getOwnPdfEncoding()));
        }
        if (source.isOwnPdfEmbedded() != null) {
            font.setPdfEmbedded(new BooleanValue(source.isOwnPdfEmbedded()));
        }
    }

    // ---------------------------------------------------------------- styles

    private void readStyles() {
        // Style templates are read first, so their styles are already in the map. A report style
        // with the same name then replaces the template's style in the map, and elements resolve
        // to the report's style.
        for (JRReportTemplate reportTemplate : design.getTemplatesList()) {
            readStyleTemplate(reportTemplate);
        }
        for (JRStyle jrStyle : design.getStylesList()) {
            Style style = new Style(jrStyle.getName());
            readStyle(jrStyle, style);
            // A style without conditional styles can give null here; that is read as an empty
            // array.
            JRConditionalStyle[] conditionals = jrStyle.getConditionalStyles();
            for (JRConditionalStyle jrConditional : conditionals == null ? new JRConditionalStyle[0] : conditionals) {
                ConditionalStyle conditional = new ConditionalStyle(expression(jrConditional.getConditionExpression()));
                readStyle(jrConditional, conditional);
                style.addConditionalStyle(conditional);
            }
            styles.put(style.getName(), style);
            document.addStyle(style);
            // A default style is flagged and also made the document's default. If several design
            // styles are marked default, the last one read becomes the document's default.
            if (jrStyle.isDefault()) {
                style.setDefault(Boolean.TRUE);
                document.setDefaultStyle(style);
            }
        }
        // Parents are linked in a second pass, after every style exists, so a style may name a
        // parent declared after it. The parent name comes from the style object when set, else
        // from the name reference. A name not in the map, including one from an unreadable
        // template, leaves the style without a parent.
        for (JRStyle jrStyle : design.getStylesList()) {
            String parent = jrStyle.getStyle() != null ? jrStyle.getStyle().getName() : jrStyle.getStyleNameReference();
            if (parent != null && styles.containsKey(parent)) {
                styles.get(jrStyle.getName()).setParent(styles.get(parent));
            }
        }
    }

    /** Reads the styles of a style template (.jrtx) whose location is a literal path the report can reach. */
    private void readStyleTemplate(final JRReportTemplate reportTemplate) {
        // A template without a source expression adds nothing.
        JasperExpression location = expression(reportTemplate.getSourceExpression());
        if (location == null) {
            return;
        }
        StyleTemplate styleTemplate = new StyleTemplate(location);
        String text = location.getText().trim();
        // Only a literal in double quotes is loaded: a source text of "styles/base.jrtx" with its
        // quotes gives the path styles/base.jrtx. The length check keeps out a lone quote
        // character, which both starts and ends with a quote but has no path between. Computed
        // locations add no styles.
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            String path = text.substring(1, text.length() - 1);
            File file = new File(path);
            // A relative path is resolved against the template's base directory when it has one;
            // otherwise File resolves it against the process's working directory.
            if (!file.isAbsolute() && template.getBaseDirectory() != null) {
                file = new File(template.getBaseDirectory(), path);
            }
            // A path that is not an existing file is skipped without a warning, and the template
            // keeps only its location.
            if (file.isFile()) {
                try {
                    JRTemplate jrTemplate = JRXmlTemplateLoader.load(file);
                    for (JRStyle jrStyle : jrTemplate.getStyles()) {
                        Style style = new Style(jrStyle.getName());
                        readStyle(jrStyle, style);
                        styleTemplate.addStyle(style);
                        styles.put(style.getName(), style);
                        document.addStyle(style);
                    }
                } catch (RuntimeException e) {
                    // A failure while loading or reading is logged, and the styles added before it
                    // stay in the map and the document.
                    log.warn(e.getMessage(), e);
                }
            }
        }
        styleTemplate.setModified(false);
    }

    private static void readStyle(final JRStyle source, final Style style) {
        if (source.getOwnForecolor() != null) {
            style.setColor(value(JasperConverter.toRgb(source.getOwnForecolor())));
        }
        if (source.getOwnBackcolor() != null) {
            style.setBackgroundColor(value(JasperConverter.toRgb(source.getOwnBackcolor())));
        }
        if (source.getOwnModeValue() != null) {
            style.setBackgroundMode(enumValue(BackgroundMode.fromJasper(source.getOwnModeValue())));
        }
        if (source.getOwnScaleImageValue() != null) {
            style.setScaleImage(enumValue(JasperConverter.toScaleImage(source.getOwnScaleImageValue())));
        }
        // When both are set, text alignment wins over image alignment; image alignment is used
        // only when no text alignment is set.
        Enum<?> horizontal = source.getOwnHorizontalTextAlign() != null ? source.getOwnHorizontalTextAlign()
            : source.getOwnHorizontalImageAlign();
        if (horizontal != null) {
            style.setHorizontalAlignment(enumValue(JasperConverter.toHorizontalAlignment(horizontal)));
        }
        // Same rule as horizontal alignment: the vertical text alignment first, then the vertical
        // image alignment.
        Enum<?> vertical = source.getOwnVerticalTextAlign() != null ? source.getOwnVerticalTextAlign()
            : source.getOwnVerticalImageAlign();
        if (vertical != null) {
            style.setVerticalAlignment(enumValue(JasperConverter.toVerticalAlignment(vertical)));
        }
        if (source.getOwnRotationValue() != null) {
            style.setRotation(enumValue(JasperConverter.toTextRotation(source.getOwnRotationValue())));
        }
        // Markup is set only when the converter knows it; a markup it maps to null stays
        // inherited.
        if (source.getOwnMarkup() != null && JasperConverter.toTextMarkup(source.getOwnMarkup()) != null) {
            style.setMarkup(enumValue(JasperConverter.toTextMarkup(source.getOwnMarkup())));
        }
        if (source.getOwnPattern() != null) {
            style.setPattern(source.getOwnPattern());
        }
        if (source.isOwnBlankWhenNull() != null) {
            style.setFormatFlag(new BooleanValue(source.isOwnBlankWhenNull()));
        }
        if (source.getOwnFontName() != null) {
            style.setPattern(new StringPropertyValue(source.getOwnFontName()));
        }
        if (source.getOwnFontsize() != null) {
            style.setFontSize(value(size(source.getOwnFontsize())));
        }
        if (source.isOwnBold() != null) {
            style.setBold(new BooleanValue(source.isOwnBold()));
        }
        if (source.isOwnItalic() != null) {
            style.setItalic(new BooleanValue(source.isOwnItalic()));
        }
        if (source.isOwnUnderline() != null) {
            style.setUnderline(new BooleanValue(source.isOwnUnderline()));
        }
        if (source.isOwnStrikeThrough() != null) {
            style.setStrikeThrough(new BooleanValue(source.isOwnStrikeThrough()));
        }
        if (source.getOwnPdfFontName() != null) {
            style.setFormat(new StringPropertyValue(source.getOwnPdfFontName()));
        }
        if (source.getOwnPdfEncoding() != null) {
            style.setFormatName(new StringPropertyValue(source.getOwnPdfEncoding()));
        }
        if (source.isOwnPdfEmbedded() != null) {
            style.setPdfEmbedded(new BooleanValue(source.isOwnPdfEmbedded()));
        }
        // The line pen, the box and the paragraph go through the same own-value readers as
        // elements, so unset sub-values stay inherited.
        readPen(source.getLinePen(), style.getPen());
        readBox(source.getLineBox(), style.getBox());
        JasperConverter.readParagraph(source.getParagraph(), style.getParagraph());
        // Line spacing is taken only from the paragraph's own spacing; a null paragraph or unset
        // spacing leaves it inherited.
        if (source.getParagraph() != null && source.getParagraph().getOwnLineSpacing() != null) {
            style.setLineSpacing(enumValue(JasperConverter.toLineSpacing(source.getParagraph().getOwnLineSpacing())));
        }
    }

    // ---------------------------------------------------------------- datasets

    private void readDataSet(final JRDataset dataset, final IDataSet dataSet) {
        // Properties are cleared before copying, so the data set ends with exactly the design's
        // property names.
        dataSet.getProperties().clear();
        for (String name : dataset.getPropertiesMap().getPropertyNames()) {
            dataSet.getProperties().put(name, dataset.getPropertiesMap().getProperty(name));
        }
        // The query is replaced only when the design has one.
        if (dataset.getQuery() != null) {
            dataSet.setQuery(new QueryImpl(dataSet, dataset.getQuery().getText(), dataset.getQuery().getLanguage()));
        }
        dataSet.setResourceBundle(new ResourceBundleSupport(dataset.getResourceBundle(),
            JasperConverter.toResourceMissingType(dataset.getWhenResourceMissingTypeValue())));

        ReportTemplate.Parameters parameters = dataSet.getParameters();
        // Old parameters are removed over a copy of the list so the removal does not disturb the
        // iteration.
        for (Object old : new ArrayList<Object>(parameters.getParameterList())) {
            parameters.removeParameter((com.syvovik.model.structure.IReportParameter) old);
        }
        // Every design parameter, system-defined ones included, becomes a model parameter with its
        // class, description, prompting flag, nested type and default expression.
        for (JRParameter jrParameter : dataset.getParameters()) {
            ReportParameterImpl parameter = new ReportParameterImpl(parameters, jrParameter.getName(),
                jrParameter.getValueClassName());
            parameter.setSystemDefined(jrParameter.isSystemDefined());
            parameter.setDescription(jrParameter.getDescription());
            parameter.setForPrompting(jrParameter.isForPrompting());
            parameter.setNestedTypeName(jrParameter.getNestedTypeName());
            parameter.setDefaultValueExpression(expression(jrParameter.getDefaultValueExpression()));
            parameters.addParameter(parameter);
        }
        ReportTemplate.Fields fields = dataSet.getFields();
        for (Object old : new ArrayList<Object>(fields.getFieldList())) {
            fields.remove((com.syvovik.model.data.IReportField) old);
        }
        // A design without fields adds none; the old fields are gone either way.
        if (dataset.getFields() != null) {
            for (JRField jrField : dataset.getFields()) {
                ReportFieldImpl field = new ReportFieldImpl(fields, jrField.getName(), jrField.getValueClassName());
                field.setDescription(jrField.getDescription());
                fields.add(field);
            }
        }
        List<ISortField> sortFields = new ArrayList<ISortField>();
        if (dataset.getSortFields() != null) {
            for (JRSortField jrSortField : dataset.getSortFields()) {
                // Only DESCENDING gives Descending; every other order value gives Ascending.
                sortFields.add(new SortFieldImpl(jrSortField.getName(),
                    jrSortField.getOrderValue() == SortOrderEnum.DESCENDING ? ISortField.SortOrder.Descending
                        : ISortField.SortOrder.Ascending));
            }
        }
        dataSet.setSortFields(sortFields);
        dataSet.setFilterExpression(expression(dataset.getFilterExpression()));
        List<ISubDatasetGroup> groups = new ArrayList<ISubDatasetGroup>();
        // Count variables of the groups are collected here so the variable loop below can tell
        // them from the others.
        List<JRVariable> countVariables = new ArrayList<JRVariable>();
        if (dataset.getGroups() != null) {
            for (JRGroup jrGroup : dataset.getGroups()) {
                groups.add(new SubDatasetGroupImpl(jrGroup.getName(), expression(jrGroup.getExpression())));
                countVariables.add(jrGroup.getCountVariable());
            }
        }
        dataSet.setSubDatasetGroups(groups);
        ReportTemplate.Variables variables = dataSet.getVariables();
        for (Variable old : new ArrayList<Variable>(variables.getIdentifiers())) {
            variables.removeVariable(old);
        }
        for (JRVariable jrVariable : dataset.getVariables()) {
            ReportTemplate.Variables target = variables;
            if (countVariables.contains(jrVariable) && dataSet.getGroups() instanceof ReportTemplate.Variables) {
                target = (ReportTemplate.Variables) dataSet.getGroups();
            }
            // A name already present in the target is skipped, so for duplicate names only the
            // first design variable is added.
            if (target.contains(jrVariable.getName())) {
                continue;
            }
            Variable variable = new Variable(target, jrVariable.getName());
            variable.setValueClassName(jrVariable.getValueClassName());
            variable.setSystemDefined(jrVariable.isSystemDefined());
            variable.setExpression(expression(jrVariable.getExpression()));
            variable.setInitialExpression(expression(jrVariable.getInitialValueExpression()));
            // The calculation is matched by its name; see calculation for the fallback.
            variable.setCalculationType(calculation(jrVariable.getCalculationValue().getName()));
            variable.setCalculationScope(calculationScope(jrVariable));
            variable.setIncrementScope(incrementScope(jrVariable));
            target.addVariable(variable);
        }
    }

    /**
     * Finds the type whose caption equals the given name by linear search; a name no caption
     * equals gives NOTHING.
     */
    private static CalculationTypes calculation(final String name) {
        for (CalculationTypes type : CalculationTypes.values()) {
            if (type.getCaption().equals(name)) {
                return type;
            }
        }
        return CalculationTypes.NOTHING;
    }

    /**
     * Maps the reset type: NONE gives NO_INITIAL_EXPRESSION, PAGE and COLUMN keep their names, and
     * GROUP gives a scope naming the reset group. GROUP without a group, and any other type such
     * as REPORT, give DEFAULT.
     */
    private static CalculationScope calculationScope(final JRVariable variable) {
        switch (variable.getResetTypeValue()) {
        case NONE:
            return CalculationScope.NO_INITIAL_EXPRESSION;
        case PAGE:
            return CalculationScope.PAGE;
        case COLUMN:
            return CalculationScope.COLUMN;
        case GROUP:
            return variable.getResetGroup() == null ? CalculationScope.DEFAULT
                : new GroupingScope(variable.getResetGroup().getName());
        default:
            return CalculationScope.DEFAULT;
        }
    }

    /**
     * Maps the increment type: REPORT, PAGE and COLUMN keep their names, and GROUP names the
     * increment group. GROUP without a group, and NONE, give DEFAULT.
     */
    private static IncrementScope incrementScope(final JRVariable variable) {
        switch (variable.getIncrementTypeValue()) {
        case REPORT:
            return IncrementScope.REPORT;
        case PAGE:
            return IncrementScope.PAGE;
        case COLUMN:
            return IncrementScope.COLUMN;
        case GROUP:
            return variable.getIncrementGroup() == null ? IncrementScope.DEFAULT
                : new GroupingIncrementScope(variable.getIncrementGroup().getName());
        default:
            return IncrementScope.DEFAULT;
        }
    }

    // ---------------------------------------------------------------- bands and elements

    private void readBand(final JRBand source, final Band band) {
        // The enabled flag records whether the design has the band. A null band only disables the
        // model band and leaves its height as it was.
        band.setEnabled(source != null);
        if (source == null) {
            return;
        }
        band.setHeight(new Length(source.getHeight()));
        readChildren(source.getChildren(), band);
    }

    private void readChildren(final List<JRChild> children, final ReportElement container) {
        if (children == null) {
            return;
        }
        for (JRChild child : children) {
            // Plain element groups become nested ElementGroups read recursively. A frame is both a
            // JRElementGroup and a JRElement, so it takes the element branch and is built by
            // element.
            if (child instanceof JRElementGroup && !(child instanceof JRElement)) {
                ElementGroup group = new ElementGroup(container, document);
                container.addElement(group);
                readChildren(((JRElementGroup) child).getChildren(), group);
            } else if (child instanceof JRElement) {
                // element returns null for a type it cannot read; that child has already been
                // warned about and is not added.
                ChildReportElement element = element((JRElement) child);
                if (element != null) {
                    // Common properties are read before the element is added to its container.
                    readCommon((JRElement) child, element);
                    container.addElement(element);
                }
            }
        }
    }

    /**
     * Builds the model element for each known design type, with the type-specific properties only;
     * readCommon adds the shared ones. Any other type is logged and gives null.
     */
    private ChildReportElement element(final JRElement source) {
        if (source instanceof JRStaticText) {
            StaticText text = new StaticText();
            text.setText(((JRStaticText) source).getText());
            readText((JRTextElement) source, text);
            return text;
        }
        if (source instanceof JRTextField) {
            JRTextField jr = (JRTextField) source;
            TextField field = new TextField();
            field.setExpression(expression(jr.getExpression()));
            // Only the field's own pattern is taken, so null means the pattern is inherited.
            field.setPattern(jr.getOwnPattern());
            if (jr.isOwnBlankWhenNull() != null) {
                field.setBlankWhenNull(new BooleanValue(jr.isOwnBlankWhenNull()));
            }
            field.setStretchWithOverflow(Boolean.valueOf(jr.isStretchWithOverflow()));
            field.getEvaluationTime().setEvaluationTime(JasperConverter.toEvaluationTime(jr.getEvaluationTimeValue()));
            field.getEvaluationTime().setEvaluationGroup(
                jr.getEvaluationGroup() == null ? null : jr.getEvaluationGroup().getName());
            readText(jr, field);
            return field;
        }
        if (source instanceof JRImage) {
            JRImage jr = (JRImage) source;
            Image image = new Image();
            image.setExpression(expression(jr.getExpression()));
            if (jr.getOwnHorizontalImageAlign() != null) {
                image.setHorizontalAlignment(
                    enumValue(JasperConverter.toHorizontalAlignment(jr.getOwnHorizontalImageAlign())));
            }
            if (jr.getOwnVerticalImageAlign() != null) {
                image.setVerticalAlignment(enumValue(JasperConverter.toVerticalAlignment(jr.getOwnVerticalImageAlign())));
            }
            if (jr.getOwnScaleImageValue() != null) {
                image.setScaleImage(enumValue(JasperConverter.toScaleImage(jr.getOwnScaleImageValue())));
            }
            readBox(jr.getLineBox(), image.getBox());
            return image;
        }
        if (source instanceof JRLine) {
            Line line = new Line();
            // Only BOTTOM_UP gives BOTTOM_UP; every other direction gives TOP_DOWN.
            line.setDirection(((JRLine) source).getDirectionValue() == LineDirectionEnum.BOTTOM_UP
                ? LineDirection.BOTTOM_UP : LineDirection.TOP_DOWN);
            return line;
        }
        if (source instanceof JRRectangle) {
            Rectangle rectangle = new Rectangle();
            if (((JRRectangle) source).getOwnRadius() != null) {
                rectangle.setRadius(value(((JRRectangle) source).getOwnRadius()));
            }
            return rectangle;
        }
        if (source instanceof JREllipse) {
            return new Ellipse();
        }
        if (source instanceof JRFrame) {
            Frame frame = new Frame();
            readBox(((JRFrame) source).getLineBox(), frame.getBox());
            // Frame children are read recursively into the frame, so frames may nest to any depth.
            readChildren(((JRFrame) source).getChildren(), frame);
            return frame;
        }
        if (source instanceof JRBreak) {
            Break element = new BreakImpl();
            // Only COLUMN gives a column break; every other break type gives a page break.
            element.setType(((JRBreak) source).getTypeValue() == BreakTypeEnum.COLUMN ? Break.Type.Column
                : Break.Type.Page);
            return element;
        }
        if (source instanceof JRSubreport) {
            return subreport((JRSubreport) source);
        }
        if (source instanceof JRChart) {
            return chart((JRChart) source);
        }
        if (source instanceof JRCrosstab) {
            return crosstab((JRCrosstab) source);
        }
        if (source instanceof JRComponentElement) {
            return component((JRComponentElement) source);
        }
        log.warn("Element not read: " + source.getClass().getName());
        return null;
    }

    private void readCommon(final JRElement source, final ChildReportElement element) {
        // For elements that carry a hyperlink, the parameter list is always replaced: it is empty
        // when the design has no hyperlink parameters.
        if (source instanceof JRHyperlink && element instanceof IHyperlinkContainer) {
            final IHyperlink link = ((IHyperlinkContainer) element).getHyperlink();
            link.setReferenceExpression(expression(((JRHyperlink) source).getHyperlinkReferenceExpression()));
            final List<HyperlinkParameter> parameters = new ArrayList<HyperlinkParameter>();
            if (((JRHyperlink) source).getHyperlinkParameters() != null) {
                for (JRHyperlinkParameter parameter : ((JRHyperlink) source).getHyperlinkParameters()) {
                    parameters.add(new HyperlinkParameter(parameter.getName(), expression(parameter.getValueExpression())));
                }
            }
            link.setHyperlinkParameters(parameters);
        }
        element.setKey(source.getKey());
        element.setX(new Length(source.getX()));
        element.setY(new Length(source.getY()));
        element.setWidth(new Length(source.getWidth()));
        element.setHeight(new Length(source.getHeight()));
        element.setPositionType(JasperConverter.toPositionType(source.getPositionTypeValue()));
        element.setPrintInFirstWholeBand(source.isPrintInFirstWholeBand());
        // The style name comes from the style object first, else from the name reference. A name
        // missing from the styles map makes get return null, so the element is set to no style.
        String styleName = source.getStyle() != null ? source.getStyle().getName() : source.getStyleNameReference();
        if (styleName != null) {
            element.setStyle(styles.get(styleName));
        }
        if (source.getOwnForecolor() != null) {
            element.setColor(value(JasperConverter.toRgb(source.getOwnForecolor())));
        }
        if (source.getOwnBackcolor() != null) {
            element.setBackcolor(value(JasperConverter.toRgb(source.getOwnBackcolor())));
        }
        if (source.getOwnModeValue() != null) {
            element.setBackgroundMode(enumValue(BackgroundMode.fromJasper(source.getOwnModeValue())));
        }
        // The pen is read only when both the design element and the model element are graphic
        // ones.
        if (source instanceof JRGraphicElement && element instanceof GraphicReportElement) {
            readPen(((JRGraphicElement) source).getLinePen(), ((GraphicReportElement) element).getPen());
        }
    }

    private static void readText(final JRTextElement source, final TextElement text) {
        if (source.getOwnHorizontalTextAlign() != null) {
            text.setHorizontalAlignment(enumValue(JasperConverter.toHorizontalAlignment(source.getOwnHorizontalTextAlign())));
        }
        if (source.getOwnVerticalTextAlign() != null) {
            text.setVerticalAlignment(enumValue(JasperConverter.toVerticalAlignment(source.getOwnVerticalTextAlign())));
        }
        if (source.getOwnRotationValue() != null) {
            text.setRotation(enumValue(JasperConverter.toTextRotation(source.getOwnRotationValue())));
        }
        // Markup is set only when the converter knows it; otherwise the element keeps its
        // inherited markup.
        if (source.getOwnMarkup() != null && JasperConverter.toTextMarkup(source.getOwnMarkup()) != null) {
            text.setMarkup(enumValue(JasperConverter.toTextMarkup(source.getOwnMarkup())));
        }
        // The text element itself is passed as the font, since a JRTextElement is also a JRFont,
        // so its own font attributes land in the model font.
        readFont(source, text.getFont());
        readBox(source.getLineBox(), text.getBox());
        JasperConverter.readParagraph(source.getParagraph(), text.getParagraph());
        if (source.getParagraph() != null && source.getParagraph().getOwnLineSpacing() != null) {
            text.setLineSpacing(enumValue(JasperConverter.toLineSpacing(source.getParagraph().getOwnLineSpacing())));
        }
    }

    private Subreport subreport(final JRSubreport source) {
        Subreport subreport = new Subreport();
        subreport.setSubreportExpression(expression(source.getExpression()));
        subreport.setParametersMapExpression(expression(source.getParametersMapExpression()));
        // A LinkedHashMap keeps the design's parameter order.
        Map<String, JasperExpression> parameters = new LinkedHashMap<String, JasperExpression>();
        if (source.getParameters() != null) {
            for (JRSubreportParameter parameter : source.getParameters()) {
                parameters.put(parameter.getName(), expression(parameter.getExpression()));
            }
        }
        subreport.setParameters(parameters);
        // The connection and data source expressions are set only when the design has them.
        if (source.getConnectionExpression() != null) {
            subreport.setConnectionExpression(expression(source.getConnectionExpression()));
        }
        if (source.getDataSourceExpression() != null) {
            subreport.setDataSourceExpression(expression(source.getDataSourceExpression()));
        }
        List<ReturnValue> values = new ArrayList<ReturnValue>();
        if (source.getReturnValues() != null) {
            for (JRSubreportReturnValue jrValue : source.getReturnValues()) {
                ReturnValue value = new ReturnValue();
                value.setName(jrValue.getSubreportVariable());
                value.setVariable(jrValue.getToVariable());
                // All calculations are checked without stopping, so the last one whose caption
                // matches is set; with no match the return value keeps its calculation.
                for (Calculation calculation : Calculation.values()) {
                    if (calculation.getCaption().equals(jrValue.getCalculationValue().getName())) {
                        value.setCalculation(calculation);
                    }
                }
                value.setValue(jrValue.getIncrementerFactoryClassName());
                values.add(value);
            }
        }
        subreport.setReturnValues(values);
        subreport.setRunToBottom(source.isRunToBottom());
        return subreport;
    }

    // ---------------------------------------------------------------- crosstabs

    private Crosstab crosstab(final JRCrosstab source) {
        Crosstab crosstab = new Crosstab();
        crosstab.setRepeatColumnHeaders(source.isRepeatColumnHeaders());
        crosstab.setRepeatRowHeaders(source.isRepeatRowHeaders());
        crosstab.setColumnBreakOffset(source.getColumnBreakOffset());
        readBox(source.getLineBox(), crosstab.getBox());
        if (source.getDataset() != null) {
            crosstab.setDataPreSorted(source.getDataset().isDataPreSorted());
            crosstab.setDatasetRun(datasetRun(source.getDataset().getDatasetRun()));
        }
        if (source.getParameters() != null) {
            // The names of the parameters a new JRDesignCrosstab defines by itself are collected,
            // so that only parameters declared in the design become model parameters.
            java.util.Set<String> builtIn = new JRDesignCrosstab().getParametersMap().keySet();
            for (JRCrosstabParameter jrParameter : source.getParameters()) {
                if (builtIn.contains(jrParameter.getName())) {
                    continue;
                }
                ParameterElement parameter = new ParameterElement();
                parameter.setName(jrParameter.getName());
                // A parameter without an expression gets one with empty text, typed by the
                // parameter's value class.
                parameter.setExpression(new JasperExpression(jrParameter.getValueClassName(),
                    jrParameter.getExpression() == null ? "" : jrParameter.getExpression().getText()));
                crosstab.addParameter(parameter);
            }
        }
        crosstab.setParametersMapExpression(expression(source.getParametersMapExpression()));
        readContents(source.getHeaderCell(), crosstab.getHeaderCell());
        for (JRCrosstabRowGroup jrGroup : source.getRowGroups()) {
            CrosstabRowGroup group = new CrosstabRowGroup(jrGroup.getName(), crosstab);
            // Row groups take the width of their header cells from the design; the column groups
            // below take the height of theirs.
            group.getHeader().setWidth(jrGroup.getWidth());
            group.getTotalHeader().setWidth(jrGroup.getWidth());
            readGroup(jrGroup, group);
            crosstab.getRowGroups().add(group);
        }
        for (JRCrosstabColumnGroup jrGroup : source.getColumnGroups()) {
            CrosstabColumnGroup group = new CrosstabColumnGroup(jrGroup.getName(), crosstab);
            group.getHeader().setHeight(jrGroup.getHeight());
            group.getTotalHeader().setHeight(jrGroup.getHeight());
            readGroup(jrGroup, group);
            crosstab.getColumnGroups().add(group);
        }
        for (JRCrosstabMeasure jrMeasure : source.getMeasures()) {
            // A measure without a value expression gets one with empty text, typed by the
            // measure's value class.
            JasperExpression expression = new JasperExpression(jrMeasure.getValueClassName(),
                jrMeasure.getValueExpression() == null ? "" : jrMeasure.getValueExpression().getText());
            crosstab.addMeasure(new CrosstabMeasure(jrMeasure.getName(), expression,
                calculation(jrMeasure.getCalculationValue().getName())));
        }
        List<JRCrosstabCell> cells = new ArrayList<JRCrosstabCell>();
        // A design crosstab lists its cells directly. Otherwise the cell matrix is flattened,
        // skipping empty positions and any cell already taken, since the same cell can appear at
        // several positions.
        if (source instanceof JRDesignCrosstab) {
            cells.addAll(((JRDesignCrosstab) source).getCellsList());
        } else if (source.getCells() != null) {
            for (JRCrosstabCell[] row : source.getCells()) {
                for (JRCrosstabCell cell : row) {
                    if (cell != null && !cells.contains(cell)) {
                        cells.add(cell);
                    }
                }
            }
        }
        for (JRCrosstabCell jrCell : cells) {
            // A cell's total group names pick the model groups; when findGroup gives null for
            // both, the cell is the detail cell.
            ICrosstabGroup row = crosstab.findGroup(jrCell.getRowTotalGroup());
            ICrosstabGroup column = crosstab.findGroup(jrCell.getColumnTotalGroup());
            ICrosstabCell cell = crosstab.getCell(row, column);
            // A missing width or height is stored as 0.
            cell.setWidth(jrCell.getWidth() == null ? 0 : jrCell.getWidth().intValue());
            cell.setHeight(jrCell.getHeight() == null ? 0 : jrCell.getHeight().intValue());
            readContents(jrCell.getContents(), cell);
            // the group headers span the cells: their other size is that of the detail or the total cells
            if (row == null && column == null) {
                // For example, a detail cell of 60×25 sets the header cell height of each row
                // group to 25 and the header cell width of each column group to 60. A row total
                // cell of height 20 sets that group's total header height to 20. A cell with both
                // totals changes no header.
                for (ICrosstabGroup group : crosstab.getRowGroups()) {
                    group.getHeaderCell().setHeight(cell.getHeight());
                }
                for (ICrosstabGroup group : crosstab.getColumnGroups()) {
                    group.getHeaderCell().setWidth(cell.getWidth());
                }
            } else if (row != null && column == null) {
                row.getTotalHeaderCell().setHeight(cell.getHeight());
            } else if (row == null) {
                column.getTotalHeaderCell().setWidth(cell.getWidth());
            }
        }
        return crosstab;
    }

    /** Bucket, total and header cells of a crosstab group. */
    private void readGroup(final JRCrosstabGroup source, final AbstractCrosstabGroup group) {
        CrosstabTotalPositionEnum position = source.getTotalPositionValue();
        // Totals are visible unless the position is null or NONE. The position is copied only when
        // totals are visible, so a hidden total keeps its earlier position.
        group.setTotalVisible(position != null && position != CrosstabTotalPositionEnum.NONE);
        if (group.isTotalVisible()) {
            group.setTotalPosition(CrosstabGroupTotalPosition.fromJasper(position));
        }
        if (source.getBucket() != null) {
            group.setBucketExpression(new JasperExpression(source.getBucket().getValueClassName(),
                source.getBucket().getExpression() == null ? "" : source.getBucket().getExpression().getText()));
            // Only DESCENDING gives Descending; every other bucket order gives Ascending. Without
            // a bucket, the expression and order are left as they were.
            group.setBucketOrder(source.getBucket().getOrder() == net.sf.jasperreports.engine.analytics.dataset.BucketOrder.DESCENDING
                ? ISortField.SortOrder.Descending : ISortField.SortOrder.Ascending);
        }
        readContents(source.getHeader(), group.getHeaderCell());
        readContents(source.getTotalHeader(), group.getTotalHeaderCell());
    }

    private void readContents(final JRCellContents source,
        final com.syvovik.model.structure.IReportElementContainer cell) {
        // A null cell content adds nothing. The target must also be a ReportElement, since it is
        // cast to one.
        if (source != null) {
            readChildren(source.getChildren(), (ReportElement) cell);
        }
    }

    // ---------------------------------------------------------------- components

    private DatasetRun datasetRun(final JRDatasetRun source) {
        // No dataset run gives null, so the caller's element is left without a run.
        if (source == null) {
            return null;
        }
        DatasetRun run = new DatasetRun(source.getDatasetName());
        if (source.getParameters() != null) {
            for (JRDatasetParameter jrParameter : source.getParameters()) {
                ParameterElement parameter = new ParameterElement();
                parameter.setName(jrParameter.getName());
                parameter.setExpression(expression(jrParameter.getExpression()));
                run.addParameter(parameter);
            }
        }
        // Both expressions are set whether or not the design has them.
        run.setConnectionExpression(expression(source.getConnectionExpression()));
        run.setDataSourceExpression(expression(source.getDataSourceExpression()));
        return run;
    }

    private ChildReportElement component(final JRComponentElement source) {
        // Name of the component key, or null when there is none. It selects the barcode type and
        // appears in the warnings.
        String name = source.getComponentKey() == null ? null : source.getComponentKey().getName();
        Object component = source.getComponent();
        if (component instanceof ListComponent) {
            ListComponent jr = (ListComponent) component;
            IListComponent list = new IListComponent();
            list.setDatasetRun(datasetRun(jr.getDatasetRun()));
            list.setPrintOrder(PrintOrder.fromJasper(jr.getPrintOrderValue()));
            list.setIgnoreWidth(jr.getIgnoreWidth());
            ListContents contents = jr.getContents();
            if (contents != null) {
                // The list's content size comes from its contents; without contents the list has
                // no size or children read.
                list.setContentsHeight(Integer.valueOf(contents.getHeight()));
                list.setContentsWidth(contents.getWidth());
                readChildren(contents.getChildren(), list);
            }
            return list;
        }
        if (component instanceof net.sf.jasperreports.components.table.TableComponent) {
            net.sf.jasperreports.components.table.TableComponent jr =
                (net.sf.jasperreports.components.table.TableComponent) component;
            TableComponent table = new TableComponent();
            table.setDatasetRun(datasetRun(jr.getDatasetRun()));
            for (BaseColumn column : jr.getColumns()) {
                // Each top-level column is added at the current column count, i.e. appended, so
                // the design order is kept.
                table.addColumn(column(table, null, column), table.getColumns().size());
            }
            return table;
        }
        if (component instanceof BarbecueComponent) {
            BarbecueComponent jr = (BarbecueComponent) component;
            com.syvovik.model.structure.impl.components.BarbecueComponent barcode =
                new com.syvovik.model.structure.impl.components.BarbecueComponent(
                    BarbecueBarcodeTypes.fromJasper(jr.getType()));
            barcode.setCodeExpression(expression(jr.getCodeExpression()));
            barcode.setApplicationIdentifierExpression(expression(jr.getApplicationIdentifierExpression()));
            barcode.setDrawText(Boolean.valueOf(jr.isDrawText()));
            barcode.setChecksumRequired(Boolean.valueOf(jr.isChecksumRequired()));
            barcode.setBarWidth(jr.getBarWidth());
            barcode.setBarHeight(jr.getBarHeight());
            barcode.setRotation(JasperConverter.toTextRotation(jr.getOwnRotation()));
            barcode.getEvaluationTime().setEvaluationTime(JasperConverter.toEvaluationTime(jr.getEvaluationTimeValue()));
            barcode.getEvaluationTime().setEvaluationGroup(jr.getEvaluationGroup());
            return barcode;
        }
        if (component instanceof BarcodeComponent) {
            // The barcode type comes from the key name. An unknown name, or one the factory
            // rejects with IllegalArgumentException, leaves barcode null, and the component is
            // logged and skipped.
            Barcode4JBarcodeTypes type = Barcode4JBarcodeTypes.fromJasper(name);
            IBarcode4JComponent barcode;
            try {
                barcode = type == null ? null : Barcode4JComponentFactory.create(type);
            } catch (IllegalArgumentException e) {
                barcode = null;
            }
            if (barcode == null) {
                log.warn("Barcode not read: " + name);
                return null;
            }
            BarcodeComponent jr = (BarcodeComponent) component;
            barcode.setCodeExpression(expression(jr.getCodeExpression()));
            barcode.getEvaluationTime().setEvaluationTime(JasperConverter.toEvaluationTime(jr.getEvaluationTimeValue()));
            barcode.getEvaluationTime().setEvaluationGroup(jr.getEvaluationGroup());
            if (jr instanceof Barcode4jComponent) {
                Barcode4jComponent jr4 = (Barcode4jComponent) jr;
                barcode.setPatternExpression(expression(jr4.getPatternExpression()));
                barcode.setOrientation(Orientations.fromJasper(jr4.getOrientationValue()));
                barcode.setTextPosition(jr4.getTextPositionValue());
            }
            // The properties named in BARCODE4J_PROPERTIES are copied by name through
            // ReportConverter.copyProperty, the helper the converter in the other direction also
            // uses.
            for (String property : ReportConverter.BARCODE4J_PROPERTIES) {
                ReportConverter.copyProperty(jr, barcode, property);
            }
            if (barcode instanceof ChecksumBarcodeComponent) {
                // The checksum mode is read by reflection, since the getter is looked up by name
                // on the design component's class. When the getter is missing or fails, this is
                // logged at debug level and the mode stays as it was.
                try {
                    Method getter = jr.getClass().getMethod("getChecksumMode");
                    ((ChecksumBarcodeComponent) barcode).setChecksumMode(
                        ChecksumModes.fromJasper((String) getter.invoke(jr)));
                } catch (ReflectiveOperationException e) {
                    log.debug(e.getMessage());
                }
            }
            if (barcode instanceof EAN128BarcodeComponent && jr instanceof EAN128Component) {
                ((EAN128BarcodeComponent) barcode).setTemplateExpression(
                    expression(((EAN128Component) jr).getTemplateExpression()));
            }
            return barcode;
        }
        // Any other component type is logged and gives null, and readChildren then skips it.
        log.warn("Component not read: " + name);
        return null;
    }

    private IColumn column(final TableComponent table, final GroupColumn parent, final BaseColumn source) {
        IColumn column;
        // Group columns are built recursively, each child with the group as its parent; any other
        // column is read as a plain Column with a detail cell.
        if (source instanceof ColumnGroup) {
            GroupColumn group = new GroupColumn(table, parent);
            for (BaseColumn child : ((ColumnGroup) source).getColumns()) {
                group.addColumn(column(table, group, child));
            }
            column = group;
        } else {
            PlainColumn plain = new PlainColumn(table, parent);
            // A missing width leaves the plain column's width as it was.
            if (source.getWidth() != null) {
                plain.setWidth(source.getWidth().intValue());
            }
            readCell(((Column) source).getDetailCell(), plain.getDetailCell());
            column = plain;
        }
        // Both kinds of column get their table and column header and footer cells.
        readCell(source.getTableHeader(), column.getTableHeader());
        readCell(source.getTableFooter(), column.getTableFooter());
        readCell(source.getColumnHeader(), column.getColumnHeader());
        readCell(source.getColumnFooter(), column.getColumnFooter());
        return column;
    }

    private void readCell(final Cell source, final ITableCell cell) {
        // A missing design cell marks the model cell empty and reads nothing else.
        if (source == null) {
            cell.setEmpty(true);
            return;
        }
        cell.setEmpty(false);
        cell.setHeight(source.getHeight() == null ? 0 : source.getHeight().intValue());
        // The row span becomes the cell's child count only when the design sets one.
        if (source.getRowSpan() != null) {
            cell.setChildCount(source.getRowSpan().intValue());
        }
        readChildren(source.getChildren(), (ReportElement) cell);
    }

    // ---------------------------------------------------------------- charts

    private static ChartType chartType(final byte type) {
        // Finds the model type whose converter code equals the design's byte by linear search; a
        // code none of them matches gives a bar chart.
        for (ChartType value : ChartType.values()) {
            if (ReportConverter.chartType(value) == type) {
                return value;
            }
        }
        return ChartType.CHART_TYPE_BAR;
    }

    private IChart chart(final JRChart source) {
        IChart chart = new IChart();
        chart.setChartType(chartType(source.getChartType()));
        chart.setTitleExpression(expression(source.getTitleExpression()));
        chart.setTitleColor(JasperConverter.toRgb(source.getOwnTitleColor()));
        chart.setTitlePosition(JasperConverter.toEdgeType(source.getTitlePositionValue()));
        // A legend flag that is not set counts as shown.
        chart.setShowLegend(source.getShowLegend() == null || source.getShowLegend().booleanValue());
        chart.getEvaluationTime().setEvaluationTime(JasperConverter.toEvaluationTime(source.getEvaluationTimeValue()));
        chart.getEvaluationTime().setEvaluationGroup(
            source.getEvaluationGroup() == null ? null : source.getEvaluationGroup().getName());
        chart.setLegendPosition(JasperConverter.toEdgeType(source.getLegendPositionValue()));
        readFont(source.getTitleFont(), chart.getTitleFont());
        readFont(source.getSubtitleFont(), chart.getSubtitleFont());
        readFont(source.getLegendFont(), chart.getLegendFont());
        readBox(source.getLineBox(), chart.getBox());
        // A time-period or time-series design dataset replaces the model's dataset when that is of
        // another kind. For every other kind, the dataset the model chart already returns is
        // filled, and a null on either side skips the dataset.
        if (source.getDataset() instanceof JRTimePeriodDataset && !(chart.getDataset() instanceof TimePeriodChartDataset)) {
            chart.setDataset(new TimePeriodChartDataset());
        } else if (source.getDataset() instanceof JRTimeSeriesDataset
            && !(chart.getDataset() instanceof TimeSeriesChartDataset)) {
            chart.setDataset(new TimeSeriesChartDataset());
        }
        if (chart.getDataset() != null && source.getDataset() != null) {
            readChartDataset(source.getDataset(), chart.getDataset());
        }
        if (chart.getPlot() != null && source.getPlot() != null) {
            readPlot(source.getPlot(), chart.getPlot());
        }
        return chart;
    }

    private void readChartDataset(final JRElementDataset source, final IChartDataset dataset) {
        // The dataset run and reset type are always read. Series are read only when the model
        // dataset and the design dataset are of the same kind; otherwise no series are added.
        dataset.setDatasetRun(datasetRun(source.getDatasetRun()));
        dataset.setResetType(JasperConverter.toResetType(source.getResetTypeValue()));
        if (dataset instanceof CategoryChartDataset && source instanceof JRCategoryDataset) {
            for (JRCategorySeries jr : ((JRCategoryDataset) source).getSeries()) {
                CategorySeries series = new CategorySeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setCategoryExpression(expression(jr.getCategoryExpression()));
                series.setValueExpression(expression(jr.getValueExpression()));
                series.setLabelExpression(expression(jr.getLabelExpression()));
                ((CategoryChartDataset) dataset).getSeriesList().add(series);
            }
        } else if (dataset instanceof XYChartDataset && source instanceof JRXyDataset) {
            for (JRXySeries jr : ((JRXyDataset) source).getSeries()) {
                XYSeries series = new XYSeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setXExpression(expression(jr.getXValueExpression()));
                series.setYExpression(expression(jr.getYValueExpression()));
                series.setLabelExpression(expression(jr.getLabelExpression()));
                ((XYChartDataset) dataset).getSeriesList().add(series);
            }
        } else if (dataset instanceof XYZChartDataset && source instanceof JRXyzDataset) {
            for (JRXyzSeries jr : ((JRXyzDataset) source).getSeries()) {
                XYZSeries series = new XYZSeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setXExpression(expression(jr.getXValueExpression()));
                series.setYExpression(expression(jr.getYValueExpression()));
                series.setZExpression(expression(jr.getZValueExpression()));
                ((XYZChartDataset) dataset).<XYZSeries> getSeriesList().add(series);
            }
        } else if (dataset instanceof TimeSeriesChartDataset && source instanceof JRTimeSeriesDataset) {
            for (net.sf.jasperreports.charts.JRTimeSeries jr : ((JRTimeSeriesDataset) source).getSeries()) {
                TimeSeries series = new TimeSeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setTimePeriodExpression(expression(jr.getTimePeriodExpression()));
                series.setValueExpression(expression(jr.getValueExpression()));
                series.setLabelExpression(expression(jr.getLabelExpression()));
                ((TimeSeriesChartDataset) dataset).getSeriesList().add(series);
            }
        } else if (dataset instanceof TimePeriodChartDataset && source instanceof JRTimePeriodDataset) {
            for (JRTimePeriodSeries jr : ((JRTimePeriodDataset) source).getSeries()) {
                TimePeriodSeries series = new TimePeriodSeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setStartDateExpression(expression(jr.getStartDateExpression()));
                series.setEndDateExpression(expression(jr.getEndDateExpression()));
                series.setValueExpression(expression(jr.getValueExpression()));
                series.setLabelExpression(expression(jr.getLabelExpression()));
                ((TimePeriodChartDataset) dataset).getSeries().add(series);
            }
        } else if (dataset instanceof GanttChartDataset && source instanceof JRGanttDataset) {
            for (JRGanttSeries jr : ((JRGanttDataset) source).getSeries()) {
                GanttSeries series = new GanttSeries();
                series.setSeriesExpression(expression(jr.getSeriesExpression()));
                series.setTaskExpression(expression(jr.getTaskExpression()));
                series.setSubtaskExpression(expression(jr.getSubtaskExpression()));
                series.setStartDateExpression(expression(jr.getStartDateExpression()));
                series.setEndDateExpression(expression(jr.getEndDateExpression()));
                series.setPercentExpression(expression(jr.getPercentExpression()));
                series.setLabelExpression(expression(jr.getLabelExpression()));
                ((GanttChartDataset) dataset).getSeriesList().add(series);
            }
        } else if (dataset instanceof PieChartDataset && source instanceof JRPieDataset) {
            JRPieSeries[] seriesList = ((JRPieDataset) source).getSeries();
            // A pie dataset may have no series array; then no series are added.
            if (seriesList != null) {
                for (JRPieSeries jr : seriesList) {
                    PieSeries series = new PieSeries();
                    series.setSeriesExpression(expression(jr.getKeyExpression()));
                    series.setValueExpression(expression(jr.getValueExpression()));
                    series.setLabelExpression(expression(jr.getLabelExpression()));
                    ((PieChartDataset) dataset).getSeriesList().add(series);
                }
            }
        } else if (dataset instanceof HighLowChartDataset && source instanceof JRHighLowDataset) {
            JRHighLowDataset jr = (JRHighLowDataset) source;
            HighLowChartDataset highLow = (HighLowChartDataset) dataset;
            highLow.setSeriesExpression(expression(jr.getSeriesExpression()));
            highLow.setDateExpression(expression(jr.getDateExpression()));
            highLow.setHighExpression(expression(jr.getHighExpression()));
            highLow.setLowExpression(expression(jr.getLowExpression()));
            highLow.setOpenExpression(expression(jr.getOpenExpression()));
            highLow.setCloseExpression(expression(jr.getCloseExpression()));
            highLow.setVolumeExpression(expression(jr.getVolumeExpression()));
        } else if (dataset instanceof ValueChartDataset && source instanceof JRValueDataset) {
            ((ValueChartDataset) dataset).setValueExpression(expression(((JRValueDataset) source).getValueExpression()));
        }
    }

    /**
     * Calls a public no-argument getter by name through reflection. A missing method or a failing
     * call gives null, so the plot readers treat a property the design's plot class does not have
     * as unset.
     */
    private static Object get(final Object target, final String name) {
        try {
            Method getter = target.getClass().getMethod(name);
            return getter.invoke(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void readRange(final JRDataRange source, final IDataRange range) {
        if (source != null) {
            range.setLowExpression(expression(source.getLowExpression()));
            range.setHighExpression(expression(source.getHighExpression()));
        }
    }

    private static void readValueDisplay(final JRValueDisplay source, final IValueDisplay display) {
        if (source != null) {
            display.setColor(JasperConverter.toRgb(source.getColor()));
            display.setMask(source.getMask());
            readFont(source.getFont(), display.getFont());
        }
    }

    private static void readAxis(final Object plot, final String name, final IChartAxis axis) {
        // With name "CategoryAxis" this calls getCategoryAxisLabelExpression,
        // getCategoryAxisLabelFont and getCategoryAxisTickLabelFont. A missing getter gives null,
        // and readFont returns without changes on null.
        axis.setLabelExpression(expression((JRExpression) get(plot, "get" + name + "LabelExpression")));
        readFont((JRFont) get(plot, "get" + name + "LabelFont"), axis.getLabelFont());
        readFont((JRFont) get(plot, "get" + name + "TickLabelFont"), axis.getTickLabelFont());
    }

    private void readPlot(final Object source, final IChartPlot plot) {
        if (plot instanceof AxisPlot) {
            AxisPlot axisPlot = (AxisPlot) plot;
            // Time-series, high-low and candlestick plots use the TimeAxis and ValueAxis getters;
            // scatter and bubble plots use XAxis and YAxis; every other axis plot uses
            // CategoryAxis and ValueAxis. The first name feeds the model's X axis, the second its
            // Y axis.
            String[] names = source instanceof net.sf.jasperreports.charts.JRTimeSeriesPlot
                || source instanceof net.sf.jasperreports.charts.JRHighLowPlot
                || source instanceof net.sf.jasperreports.charts.JRCandlestickPlot ? new String[] { "TimeAxis",
                    "ValueAxis" }
                : source instanceof net.sf.jasperreports.charts.JRScatterPlot
                    || source instanceof net.sf.jasperreports.charts.JRBubblePlot ? new String[] { "XAxis", "YAxis" }
                    : new String[] { "CategoryAxis", "ValueAxis" };
            AxisPlot.PlotFormat format = (AxisPlot.PlotFormat) axisPlot.getAdapter(AxisPlot.PlotFormat.class);
            // When the plot has no format adapter the axes are skipped, but the domain range below
            // is still read.
            if (format != null) {
                readAxis(source, names[0], format.getXAxis());
                readAxis(source, names[1], format.getYAxis());
            }
            // The domain range is read by reflection; plots without these getters get null
            // expressions.
            axisPlot.getDomainRange().setLowExpression(
                expression((JRExpression) get(source, "getDomainAxisMinValueExpression")));
            axisPlot.getDomainRange().setHighExpression(
                expression((JRExpression) get(source, "getDomainAxisMaxValueExpression")));
        }
        if (plot instanceof IItemsPlot && ((IItemsPlot) plot).getItemLabel() != null) {
            // Item labels are read only when the model plot has one and the design plot returns
            // one.
            JRItemLabel jr = (JRItemLabel) get(source, "getItemLabel");
            if (jr != null) {
                IItemLabel label = ((IItemsPlot) plot).getItemLabel();
                label.setTextColor(JasperConverter.toRgb(jr.getColor()));
                readFont(jr.getFont(), label.getFont());
            }
        }
        if (plot instanceof ILinePlot) {
            ((ILinePlot) plot).setShowLines((Boolean) get(source, "getShowLines"));
            ((ILinePlot) plot).setShowShapes((Boolean) get(source, "getShowShapes"));
        }
        if (plot instanceof IScatterPlot) {
            ((IScatterPlot) plot).setShowLines((Boolean) get(source, "getShowLines"));
            ((IScatterPlot) plot).setShowShapes((Boolean) get(source, "getShowShapes"));
        }
        if (plot instanceof IPiePlot) {
            ((IPiePlot) plot).setCircular((Boolean) get(source, "getCircular"));
            ((IPiePlot) plot).setLabelFormat((String) get(source, "getLabelFormat"));
            ((IPiePlot) plot).setLegendLabelFormat((String) get(source, "getLegendLabelFormat"));
        }
        if (plot instanceof IMeterPlot && source instanceof JRMeterPlot) {
            IMeterPlot meter = (IMeterPlot) plot;
            JRMeterPlot jr = (JRMeterPlot) source;
            readRange(jr.getDataRange(), meter.getDataRange());
            if (jr.getIntervals() != null) {
                // Each design interval is appended to the meter's intervals with its label,
                // colour, alpha and data range.
                for (JRMeterInterval jrInterval : jr.getIntervals()) {
                    MeterInterval interval = new MeterInterval();
                    interval.setLabel(jrInterval.getLabel());
                    interval.setBackgroundColor(JasperConverter.toRgb(jrInterval.getBackgroundColor()));
                    interval.setAlpha(jrInterval.getAlphaDouble());
                    readRange(jrInterval.getDataRange(), interval.getDataRange());
                    meter.getIntervals().add(interval);
                }
            }
            readValueDisplay(jr.getValueDisplay(), meter.getValueDisplay());
            meter.setMeterAngle(jr.getMeterAngleInteger());
            meter.setMeterBackgroundColor(JasperConverter.toRgb(jr.getMeterBackgroundColor()));
            readFont(jr.getTickLabelFont(), meter.getTickLabelFont());
        }
        if (plot instanceof IThermometerPlot && source instanceof JRThermometerPlot) {
            IThermometerPlot thermometer = (IThermometerPlot) plot;
            JRThermometerPlot jr = (JRThermometerPlot) source;
            // Each of the four ranges is read only when the design has it; a null range leaves the
            // model range as it was.
            readRange(jr.getDataRange(), thermometer.getDataRange());
            readRange(jr.getLowRange(), thermometer.getLowRange());
            readRange(jr.getMediumRange(), thermometer.getMediumRange());
            readRange(jr.getHighRange(), thermometer.getHighRange());
            readValueDisplay(jr.getValueDisplay(), thermometer.getValueDisplay());
            thermometer.setMercuryColor(JasperConverter.toRgb(jr.getMercuryColor()));
            thermometer.setValueLocation(JasperConverter.toValueLocation(jr.getValueLocationValue()));
        }
    }
}
