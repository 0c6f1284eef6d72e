/*
 * Translates the report model into a JasperDesign, and hands the reverse direction to
 * DesignReader. Each converter owns one fresh design and one template. toDesign writes styles
 * first, then the main dataset and subdatasets, then bands and groups in page order, so
 * writeCommon can attach style objects that are already in the design. Recursive helpers build
 * elements, crosstabs, components and charts into that shared design. Only a property's own value
 * is copied; inherited values become null so JasperReports falls back to styles. Reflection fills
 * plot and barcode setters that only some JasperReports classes have.
 */
package com.syvovik.core;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.ISortField;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.IDatasetDefinition;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.IParameterElement;
import com.syvovik.model.structure.IReportParameter;
import com.syvovik.model.structure.NumberValue;
import com.syvovik.model.structure.Pen;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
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
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IDataRange;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.MeterInterval;
import com.syvovik.model.structure.chart.dataset.IChartDataset;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;
import com.syvovik.model.structure.chart.format.IChartAxis;
import com.syvovik.model.structure.chart.plot.IChartPlot;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.ILinePlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.model.structure.chart.plot.IScatterPlot;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.AbstractCrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.Crosstab;
import com.syvovik.model.structure.impl.crosstab.CrosstabMeasure;
import com.syvovik.model.structure.components.table.IColumn;
import com.syvovik.model.structure.components.table.IGroupColumn;
import com.syvovik.model.structure.components.table.IPlainColumn;
import com.syvovik.model.structure.components.table.ITableCell;
import com.syvovik.model.structure.components.table.impl.TableComponent;
import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.ElementGroup;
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
import com.syvovik.model.structure.impl.chart.dataset.series.PieSeries;
import com.syvovik.model.structure.impl.chart.plot.AxisPlot;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumBarcodeComponent;
import com.syvovik.model.structure.link.HyperlinkParameter;
import com.syvovik.model.structure.link.IHyperlink;
import com.syvovik.model.structure.link.IHyperlinkContainer;
import com.syvovik.model.structure.subreport.ReturnValue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.charts.design.JRDesignCategoryDataset;
import net.sf.jasperreports.charts.design.JRDesignCategorySeries;
import net.sf.jasperreports.charts.design.JRDesignDataRange;
import net.sf.jasperreports.charts.design.JRDesignGanttDataset;
import net.sf.jasperreports.charts.design.JRDesignGanttSeries;
import net.sf.jasperreports.charts.design.JRDesignHighLowDataset;
import net.sf.jasperreports.charts.design.JRDesignItemLabel;
import net.sf.jasperreports.charts.design.JRDesignMeterPlot;
import net.sf.jasperreports.charts.design.JRDesignPieDataset;
import net.sf.jasperreports.charts.design.JRDesignPieSeries;
import net.sf.jasperreports.charts.design.JRDesignThermometerPlot;
import net.sf.jasperreports.charts.design.JRDesignTimePeriodDataset;
import net.sf.jasperreports.charts.design.JRDesignTimePeriodSeries;
import net.sf.jasperreports.charts.design.JRDesignTimeSeries;
import net.sf.jasperreports.charts.design.JRDesignTimeSeriesDataset;
import net.sf.jasperreports.charts.design.JRDesignValueDataset;
import net.sf.jasperreports.charts.design.JRDesignValueDisplay;
import net.sf.jasperreports.charts.design.JRDesignXyDataset;
import net.sf.jasperreports.charts.design.JRDesignXySeries;
import net.sf.jasperreports.charts.design.JRDesignXyzDataset;
import net.sf.jasperreports.charts.design.JRDesignXyzSeries;
import net.sf.jasperreports.charts.util.JRMeterInterval;
import net.sf.jasperreports.components.ComponentsExtensionsRegistryFactory;
import net.sf.jasperreports.components.barbecue.StandardBarbecueComponent;
import net.sf.jasperreports.components.barcode4j.BarcodeComponent;
import net.sf.jasperreports.components.list.DesignListContents;
import net.sf.jasperreports.components.list.StandardListComponent;
import net.sf.jasperreports.components.table.BaseColumn;
import net.sf.jasperreports.components.table.DesignCell;
import net.sf.jasperreports.components.table.StandardBaseColumn;
import net.sf.jasperreports.components.table.StandardColumn;
import net.sf.jasperreports.components.table.StandardColumnGroup;
import net.sf.jasperreports.components.table.StandardTable;
import net.sf.jasperreports.engine.JRChart;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRFont;
import net.sf.jasperreports.engine.JRGroup;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JRPen;
import net.sf.jasperreports.engine.JRReport;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.base.JRBaseFont;
import net.sf.jasperreports.engine.base.JRBaseLineBox;
import net.sf.jasperreports.engine.base.JRBasePen;
import net.sf.jasperreports.engine.base.JRBaseStyle;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignBreak;
import net.sf.jasperreports.engine.design.JRDesignChart;
import net.sf.jasperreports.crosstabs.design.JRDesignCellContents;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstab;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabBucket;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabCell;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabColumnGroup;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabDataset;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabGroup;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabMeasure;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabParameter;
import net.sf.jasperreports.crosstabs.design.JRDesignCrosstabRowGroup;
import net.sf.jasperreports.crosstabs.type.CrosstabTotalPositionEnum;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignConditionalStyle;
import net.sf.jasperreports.engine.design.JRDesignDataset;
import net.sf.jasperreports.engine.design.JRDesignDatasetParameter;
import net.sf.jasperreports.engine.design.JRDesignDatasetRun;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignElementDataset;
import net.sf.jasperreports.engine.design.JRDesignElementGroup;
import net.sf.jasperreports.engine.design.JRDesignEllipse;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignFrame;
import net.sf.jasperreports.engine.design.JRDesignGraphicElement;
import net.sf.jasperreports.engine.design.JRDesignGroup;
import net.sf.jasperreports.engine.design.JRDesignHyperlinkParameter;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JRDesignRectangle;
import net.sf.jasperreports.engine.design.JRDesignReportTemplate;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignSortField;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JRDesignSubreportParameter;
import net.sf.jasperreports.engine.design.JRDesignSubreportReturnValue;
import net.sf.jasperreports.engine.design.JRDesignTextElement;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JRDesignVariable;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.BreakTypeEnum;
import net.sf.jasperreports.engine.type.CalculationEnum;
import net.sf.jasperreports.engine.type.IncrementTypeEnum;
import net.sf.jasperreports.engine.type.LineDirectionEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.ResetTypeEnum;
import net.sf.jasperreports.engine.type.SortFieldTypeEnum;
import net.sf.jasperreports.engine.type.SortOrderEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns the report model into a JasperReports design ({@link JasperDesign}), which is written as JRXML, compiled and
 * filled; and fills the model from a design ({@link #fillTemplate}). Only the values set on an element or style
 * itself are written: the inherited ones stay to the styles.
 */
public class ReportConverter {

    /**
     * Shared by the static helpers. Conversion problems that are not fatal are logged here as
     * warnings, and the conversion goes on.
     */
    private static final Log log = LogFactory.getLog(ReportConverter.class);

    /** The namespace of the JasperReports built-in components (list, table, barcodes). */
    static final String COMPONENTS_NAMESPACE = ComponentsExtensionsRegistryFactory.NAMESPACE;

    /**
     * Prefix paired with COMPONENTS_NAMESPACE in every component key built by componentKey.
     */
    static final String COMPONENTS_PREFIX = "jr";

    /**
     * Encoding handed to JRXmlWriter when a JRXML string is rewritten by convert(String).
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Created with the converter. Every element constructor receives it, and style and group
     * lookups read its maps, so each public entry point builds a new converter instead of reusing
     * one.
     */
    private final JasperDesign design = new JasperDesign();

    private final ReportTemplate template;

    private ReportConverter(final ReportTemplate template) {
        this.template = template;
    }

    /** The design of the report, as it is saved. */
    public static JasperDesign convert(final ReportTemplate template) throws JRException {
        // A new converter per call keeps designs from being shared between conversions.
        return new ReportConverter(template).toDesign();
    }

    /** The design of the report, as it is compiled and filled. */
    public static JasperDesign build(final ReportTemplate template) throws JRException {
        // Same result as convert(ReportTemplate): the saved form and the compiled form are built
        // by identical code.
        return convert(template);
    }

    /** The design of the report, as it is compiled and filled. */
    public static JRReport buildDesign(final ReportTemplate template) throws JRException {
        return convert(template);
    }

    /**
     * The JRXML source in the form the editor saves it (read and written again by JasperReports); a source that does
     * not read is given back as it is.
     */
    public static String convert(final String jrxml) {
        // A null or whitespace-only source comes back unchanged, without calling JasperReports.
        if (jrxml == null || jrxml.trim().length() == 0) {
            return jrxml;
        }
        try {
            // Round trip: the text is parsed as UTF-8 and written back with the same encoding, so
            // the layout of the result is whatever JRXmlWriter produces. A parse failure is logged
            // and the text is returned as it came in.
            JasperDesign source = JRXmlLoader.load(new ByteArrayInputStream(jrxml.getBytes(StandardCharsets.UTF_8)));
            return JRXmlWriter.writeReport(source, ENCODING);
        } catch (JRException e) {
            log.warn(e.getMessage(), e);
            return jrxml;
        }
    }

    /** Fills the (new) report model from a JasperReports design. */
    public static void fillTemplate(final JasperDesign source, final ReportTemplate template) {
        // DesignReader does all the reading; none of this converter's writing state is used in
        // that direction.
        new DesignReader(source, template).read();
    }

    // ---------------------------------------------------------------- report

    private JasperDesign toDesign() throws JRException {
        ReportDocument document = template.getDocument();
        IDataSet main = template.getMainDataSet();
        // A null or empty document name is replaced by "report", so the design always has a name.
        design.setName(document.getName() == null || document.getName().length() == 0 ? "report" : document.getName());
        design.setPageWidth(document.getPageSize().getWidth().getValue());
        design.setPageHeight(document.getPageSize().getHeight().getValue());
        // Only landscape is set explicitly; portrait pages keep the orientation the new design
        // starts with. Width and height are copied as they are in either case.
        if (!document.getPageSize().isPortrait()) {
            design.setOrientation(OrientationEnum.LANDSCAPE);
        }
        design.setLeftMargin(document.getPrintMargins().getLeft().getValue());
        design.setTopMargin(document.getPrintMargins().getTop().getValue());
        design.setRightMargin(document.getPrintMargins().getRight().getValue());
        design.setBottomMargin(document.getPrintMargins().getBottom().getValue());
        design.setColumnCount(document.getBody().getColumnCount());
        design.setColumnWidth(document.getBody().getColumnWidth().getValue());
        design.setColumnSpacing(document.getBody().getColumnSpacing().getValue());
        design.setPrintOrder(JasperConverter.toPrintOrderEnum(document.getBody().getPrintOrder()));
        design.setWhenNoDataType(JasperConverter.toWhenNoDataType(document.getNoDataType()));
        design.setTitleNewPage(document.isTitleNewPage());
        design.setSummaryNewPage(document.isSummaryNewPage());
        design.setIgnorePagination(document.isIgnorePagination().booleanValue());
        design.setFormatFactoryClass(document.getFormatFactoryClass());
        design.setLanguage(document.getScriptLanguage().getName());

        // Styles go in before any band. writeCommon looks each element's style up in the design's
        // style map, and falls back to a name reference when the style is not there yet.
        writeStyles(document);
        // Only the main dataset receives the document. This lets document-level sort fields and
        // the document filter take precedence over the dataset's own (see writeDataSet).
        if (main != null) {
            writeDataSet(main, design.getMainDesignDataset(), document);
        }
        for (IDataSet dataSet : template.getSubDatasets()) {
            // The false argument marks a subdataset. The main dataset already exists inside the
            // design and is filled in place above.
            JRDesignDataset dataset = new JRDesignDataset(false);
            dataset.setName(dataSet.getName());
            writeDataSet(dataSet, dataset, null);
            design.addDataset(dataset);
        }

        // band returns null for a missing or disabled band, so those sections are left unset in
        // the design.
        design.setBackground(band(document.getBackgroundBand()));
        design.setTitle(band(document.getTitleBand()));
        design.setPageHeader(band(document.getPageHeaderBand()));
        design.setColumnHeader(band(document.getColumnHeaderBand()));
        // The design already holds a detail section, so bands are added to it rather than a new
        // section being set.
        JRDesignSection detail = (JRDesignSection) design.getDetailSection();
        // Each enabled detail band becomes one band of the detail section, in model order.
        // Disabled bands are dropped instead of leaving empty slots.
        for (MultiBand band : document.getDetailSection().getBands()) {
            JRDesignBand detailBand = band(band);
            if (detailBand != null) {
                detail.addBand(detailBand);
            }
        }
        for (com.syvovik.model.structure.GroupedDataSection section : document.getBody().getGroupSections()) {
            // Sections are matched to groups by the value b() returns, which is also used as the
            // group name. A second section with the same value reuses the group, so its header and
            // footer bands are appended as further bands of that group.
            JRDesignGroup jrGroup = (JRDesignGroup) design.getGroupsMap().get(section.b());
            if (jrGroup == null) {
                jrGroup = new JRDesignGroup();
                jrGroup.setName(section.b());
                // Only the model Group class carries an expression. For other group kinds, the
                // JasperReports group is created without one.
                if (section.getGroup() instanceof com.syvovik.model.structure.impl.Group) {
                    jrGroup.setExpression(
                        expression(((com.syvovik.model.structure.impl.Group) section.getGroup()).getExpression()));
                }
                design.addGroup(jrGroup);
            }
            // Group flags are copied for every section that maps to the group, so when several
            // sections share a name, the last section's values remain.
            if (section.getGroup() instanceof com.syvovik.model.structure.impl.Group) {
                com.syvovik.model.structure.impl.Group group = (com.syvovik.model.structure.impl.Group) section.getGroup();
                jrGroup.setStartNewColumn(group.isStartNewColumn());
                jrGroup.setStartNewPage(group.isStartNewPage());
                jrGroup.setResetPageNumber(group.isResetPageNumber());
                jrGroup.setReprintHeaderOnEachPage(group.isReprintHeaderOnEachPage());
                jrGroup.setMinHeightToStartNewPage(group.getMinHeightToStartNewPage());
                jrGroup.setFooterPosition(group.getFooterPosition());
                jrGroup.setKeepTogether(group.isKeepTogether());
            }
            // Header and footer sections may hold several bands. Each model section contributes at
            // most one enabled band to each of them.
            JRDesignBand header = band(section.getHeader());
            if (header != null) {
                ((JRDesignSection) jrGroup.getGroupHeaderSection()).addBand(header);
            }
            JRDesignBand footer = band(section.getFooter());
            if (footer != null) {
                ((JRDesignSection) jrGroup.getGroupFooterSection()).addBand(footer);
            }
        }
        design.setColumnFooter(band(document.getColumnFooterBand()));
        design.setPageFooter(band(document.getPageFooterBand()));
        design.setLastPageFooter(band(document.getLastPageFooterBand()));
        design.setSummary(band(document.getSummaryBand()));
        design.setNoData(band(document.getNoDataBand()));
        return design;
    }

    // ---------------------------------------------------------------- datasets

    private void writeDataSet(final IDataSet dataSet, final JRDesignDataset dataset, final ReportDocument document)
        throws JRException {
        // Dataset properties are copied under the same keys into the dataset's property map.
        for (Map.Entry<String, String> property : dataSet.getProperties().entrySet()) {
            dataset.getPropertiesMap().setProperty(property.getKey(), property.getValue());
        }
        IQuery query = dataSet.getQuery();
        // A query with empty text is still written when a data source type is set, so the language
        // is kept. With neither text nor type, the dataset gets no query.
        if (query != null && (query.getText().length() > 0 || query.getDataSourceType() != null)) {
            JRDesignQuery jrQuery = new JRDesignQuery();
            jrQuery.setText(query.getText());
            // Without a type, the query keeps the language that JRDesignQuery starts with.
            if (query.getDataSourceType() != null) {
                jrQuery.setLanguage(query.getDataSourceType());
            }
            dataset.setQuery(jrQuery);
        }
        // The bundle base name is optional, but the missing-resource mode is always written.
        if (dataSet.getResourceBundle().getBaseName() != null) {
            dataset.setResourceBundle(dataSet.getResourceBundle().getBaseName());
        }
        dataset.setWhenResourceMissingType(
            JasperConverter.toWhenResourceMissingType(dataSet.getResourceBundle().getMissingType()));

        for (IReportParameter parameter : dataSet.getParameters().getParameterList()) {
            // Skips system-defined parameters and any name the dataset already holds, such as the
            // built-in parameters JasperReports puts into every new dataset. addParameter would
            // otherwise throw JRException for the duplicate name.
            if (parameter.isSystemDefined() || dataset.getParametersMap().containsKey(parameter.getName())) {
                continue;
            }
            JRDesignParameter jrParameter = new JRDesignParameter();
            jrParameter.setName(parameter.getName());
            jrParameter.setValueClassName(parameter.getValueClassName());
            jrParameter.setNestedTypeName(parameter.getNestedTypeName());
            jrParameter.setDescription(parameter.getDescription());
            jrParameter.setForPrompting(parameter.isForPrompting());
            jrParameter.setDefaultValueExpression(expression(parameter.getDefaultValueExpression()));
            dataset.addParameter(jrParameter);
        }
        // Fields are not checked for duplicates. Two model fields with one name make addField
        // throw, and the JRException leaves toDesign.
        for (IReportField field : dataSet.getFields().getFieldList()) {
            JRDesignField jrField = new JRDesignField();
            jrField.setName(field.getName());
            jrField.setValueClassName(field.getValueClassName());
            jrField.setDescription(field.getDescription());
            dataset.addField(jrField);
        }
        // The document's sort fields replace the dataset's only for the main dataset, and only
        // when the document has any. Example: with two document sort fields, those two are written
        // and the dataset's list is ignored; with an empty document list, the dataset's own list
        // is used.
        List<ISortField> sortFields = document != null && !document.getSortFields().isEmpty()
            ? document.getSortFields() : dataSet.getSortFields();
        for (ISortField sortField : sortFields) {
            // Sort fields always refer to fields. Any order other than Descending is written as
            // ascending, including a null order.
            JRDesignSortField jrSortField = new JRDesignSortField(sortField.getName(), SortFieldTypeEnum.FIELD,
                sortField.getOrder() == ISortField.SortOrder.Descending ? SortOrderEnum.DESCENDING
                    : SortOrderEnum.ASCENDING);
            dataset.addSortField(jrSortField);
        }
        // Same rule as for sort fields: a non-null document filter wins for the main dataset, and
        // subdatasets use their own filter. A null filter expression is written as no filter.
        Expression filter = document != null && document.getFilterExpression() != null
            ? document.getFilterExpression() : dataSet.getFilterExpression();
        dataset.setFilterExpression(expression(filter));
        // Subdataset groups are added before the variables, so a variable scoped to one of them
        // finds it through group(). A name that is not yet in the groups map resolves to null.
        for (ISubDatasetGroup group : dataSet.getSubDatasetGroups()) {
            JRDesignGroup jrGroup = new JRDesignGroup();
            jrGroup.setName(group.getName());
            jrGroup.setExpression(expression(group.getExpression()));
            dataset.addGroup(jrGroup);
        }
        for (Variable variable : dataSet.getVariables().getIdentifiers()) {
            // Same skipping as for parameters: system-defined model variables, and names already
            // present such as the dataset's built-in variables, are not written again.
            if (variable.isSystemDefined() || dataset.getVariablesMap().containsKey(variable.getName())) {
                continue;
            }
            JRDesignVariable jrVariable = new JRDesignVariable();
            jrVariable.setName(variable.getName());
            jrVariable.setValueClassName(variable.getValueClassName());
            // The calculation is matched by the caption of the model's calculation type, so the
            // captions must equal JasperReports' calculation names. getByName yields null when
            // none matches.
            jrVariable.setCalculation(CalculationEnum.getByName(variable.getCalculationType().getCaption()));
            jrVariable.setExpression(expression(variable.getExpression()));
            jrVariable.setInitialValueExpression(expression(variable.getInitialExpression()));
            // Scope codes run from 1 to 5 and index RESET_TYPES from zero. A missing scope gives
            // code 2, so an unscoped variable resets per report (index 1). A code outside 1 to 5
            // throws ArrayIndexOutOfBoundsException.
            int reset = variable.getCalculationScope() == null ? 2 : variable.getCalculationScope().getType();
            jrVariable.setResetType(RESET_TYPES[reset - 1]);
            // Code 5 is the group scope: the scope's name picks the reset group from this
            // dataset's groups map.
            if (reset == 5) {
                jrVariable.setResetGroup(group(dataset, variable.getCalculationScope().getName()));
            }
            // A missing increment scope gives code 1, which picks the first entry,
            // IncrementTypeEnum.NONE. Code 5 again adds a group looked up by the scope's name.
            int increment = variable.getIncrementScope() == null ? 1 : variable.getIncrementScope().getType();
            jrVariable.setIncrementType(INCREMENT_TYPES[increment - 1]);
            if (increment == 5) {
                jrVariable.setIncrementGroup(group(dataset, variable.getIncrementScope().getName()));
            }
            dataset.addVariable(jrVariable);
        }
    }

    /** The reset types of the model's scope codes 1 (none) to 5 (group). */
    static final ResetTypeEnum[] RESET_TYPES = { ResetTypeEnum.NONE, ResetTypeEnum.REPORT, ResetTypeEnum.PAGE,
        ResetTypeEnum.COLUMN, ResetTypeEnum.GROUP };

    /** The increment types of the model's scope codes 1 (none) to 5 (group). */
    static final IncrementTypeEnum[] INCREMENT_TYPES = { IncrementTypeEnum.NONE, IncrementTypeEnum.REPORT,
        IncrementTypeEnum.PAGE, IncrementTypeEnum.COLUMN, IncrementTypeEnum.GROUP };

    /**
     * Looks the group up in the given dataset, not in the report. A null name gives null without
     * touching the map.
     */
    private static JRGroup group(final JRDesignDataset dataset, final String name) {
        return name == null ? null : dataset.getGroupsMap().get(name);
    }

    // ---------------------------------------------------------------- styles

    private void writeStyles(final ReportDocument document) throws JRException {
        // Collects each distinct template used by any style, in order of first use. The contains
        // check relies on StyleTemplate equality to avoid duplicates.
        List<StyleTemplate> templates = new ArrayList<StyleTemplate>();
        for (Style style : document.getStyles()) {
            // A style that comes from a template is not written as a style of its own; the
            // template is referenced instead. Elements using such a style therefore end up with a
            // style name reference in writeCommon.
            if (style.hasTemplate()) {
                if (!templates.contains(style.getTemplate())) {
                    templates.add(style.getTemplate());
                }
                continue;
            }
            JRDesignStyle jrStyle = new JRDesignStyle();
            jrStyle.setName(style.getName());
            // The document's default style is marked as default, as is any style whose useDefault
            // is TRUE. A null useDefault counts as false.
            jrStyle.setDefault(style == document.getDefaultStyle() || Boolean.TRUE.equals(style.getUseDefault()));
            if (style.getParent() != null) {
                // Parent styles are referenced by name, so a parent does not need to come before
                // its child in the list.
                jrStyle.setParentStyleNameReference(style.getParent().getName());
            }
            writeStyle(style, jrStyle);
            // Each conditional style gets its condition expression and the same own-value copy as
            // the style that owns it.
            for (ConditionalStyle conditional : style.getConditionalStyles()) {
                JRDesignConditionalStyle jrConditional = new JRDesignConditionalStyle();
                jrConditional.setConditionExpression(expression(conditional.getConditionExpression()));
                writeStyle(conditional, jrConditional);
                jrStyle.addConditionalStyle(jrConditional);
            }
            // From here on the style is in the design's style map, which writeCommon reads when
            // elements are written.
            design.addStyle(jrStyle);
        }
        for (StyleTemplate styleTemplate : templates) {
            // Only named templates are written as template references. Unnamed templates are
            // collected but produce nothing in the design.
            if (styleTemplate.isNamed()) {
                design.addTemplate(new JRDesignReportTemplate(expression(styleTemplate.getExpression())));
            }
        }
    }

    /**
     * Reads the value a style sets itself. NumberValue wrappers are unwrapped, other values pass
     * through as they are, and null means the style sets nothing for that property.
     */
    private static Object own(final Style style, final Style.Properties property) {
        Object value = style.getOwnValue(property);
        return value instanceof NumberValue<?> ? ((NumberValue<?>) value).getValue() : value;
    }

    private static void writeStyle(final Style style, final JRBaseStyle jr) {
        // Each own value is cast to the type its property holds. A null own value writes null,
        // which leaves the property to the parent style in JasperReports.
        jr.setForecolor(JasperConverter.toColor((Integer) own(style, Style.Properties.FORECOLOR)));
        jr.setBackcolor(JasperConverter.toColor((Integer) own(style, Style.Properties.BACKCOLOR)));
        com.syvovik.model.structure.enums.BackgroundMode mode =
            (com.syvovik.model.structure.enums.BackgroundMode) own(style, Style.Properties.MODE);
        jr.setMode(mode == null ? null : mode.toJasper());
        jr.setScaleImage(JasperConverter.toScaleImageEnum(
            (com.syvovik.model.structure.ScaleImage) own(style, Style.Properties.SCALE_IMAGE)));
        jr.setHorizontalTextAlign(JasperConverter.toHorizontalTextAlign(
            (com.syvovik.model.structure.HorizontalAlignment) own(style, Style.Properties.HORIZONTAL_ALIGNMENT)));
        jr.setVerticalTextAlign(JasperConverter.toVerticalTextAlign(
            (com.syvovik.model.structure.VerticalAlignment) own(style, Style.Properties.VERTICAL_ALIGNMENT)));
        jr.setRotation(JasperConverter.toRotationEnum(
            (com.syvovik.model.structure.enums.TextRotation) own(style, Style.Properties.ROTATION)));
        jr.setMarkup(JasperConverter.toMarkup(
            (com.syvovik.model.structure.enums.TextMarkup) own(style, Style.Properties.MARKUP)));
        jr.setPattern((String) own(style, Style.Properties.PATTERN));
        jr.setBlankWhenNull((Boolean) own(style, Style.Properties.BLANK_WHEN_NULL));
        jr.setFontName((String) own(style, Style.Properties.FONT_NAME));
        // Font sizes are whole numbers in the model and Float in JasperReports: 10 becomes 10.0f,
        // and null stays null.
        Integer size = (Integer) own(style, Style.Properties.FONT_SIZE);
        jr.setFontSize(size == null ? null : Float.valueOf(size.floatValue()));
        jr.setBold((Boolean) own(style, Style.Properties.BOLD));
        jr.setItalic((Boolean) own(style, Style.Properties.ITALIC));
        jr.setUnderline((Boolean) own(style, Style.Properties.UNDERLINE));
        jr.setStrikeThrough((Boolean) own(style, Style.Properties.STRIKETHROUGH));
        jr.setPdfFontName((String) own(style, Style.Properties.PDF_FONT_NAME));
        jr.setPdfEncoding((String) own(style, Style.Properties.PDF_ENCODING));
        jr.setPdfEmbedded((Boolean) own(style, Style.Properties.PDF_EMBEDDED));
        writePen(style.getPen(), jr.getLinePen());
        writeBox(style.getBox(), jr.getLineBox());
        // Line spacing is a style property, while the other paragraph settings come from the
        // style's paragraph object, so both are passed.
        JasperConverter.writeParagraph(style.getParagraph(),
            (com.syvovik.model.structure.enums.LineSpacing) own(style, Style.Properties.LINE_SPACING),
            jr.getParagraph());
    }

    /**
     * Inherited values count as unset: they yield null, so the JasperReports object takes the
     * value from its style and inherited values stay out of the JRXML.
     */
    private static <T> T own(final NumberValue<T> value) {
        return value == null || value.isInherited() ? null : value.getValue();
    }

    static void writePen(final Pen pen, final JRPen target) {
        // The setters used below are those of JRBasePen, so the target must be one.
        JRBasePen jr = (JRBasePen) target;
        jr.setLineColor(JasperConverter.toColor(own(pen.getColor())));
        jr.setLineStyle(JasperConverter.toLineStyleEnum(own(pen.getLineStyle())));
        // Each pen value is written only when the pen sets it itself. A null width, for example,
        // leaves the width to the style.
        jr.setLineWidth(own(pen.getLineWidth()));
    }

    static void writeBox(final IBox box, final JRLineBox target) {
        // The overall padding and pen are written alongside the four sides. Each of them is null
        // unless set on the model box itself.
        JRBaseLineBox jr = (JRBaseLineBox) target;
        jr.setPadding(own(box.getPadding()));
        jr.setTopPadding(own(box.getTopPadding()));
        jr.setLeftPadding(own(box.getLeftPadding()));
        jr.setBottomPadding(own(box.getBottomPadding()));
        jr.setRightPadding(own(box.getRightPadding()));
        writePen(box.getPen(), jr.getPen());
        writePen(box.getTopPen(), jr.getTopPen());
        writePen(box.getLeftPen(), jr.getLeftPen());
        writePen(box.getBottomPen(), jr.getBottomPen());
        writePen(box.getRightPen(), jr.getRightPen());
    }

    /**
     * Used for text elements and chart fonts. Every property follows the own-value rule, and the
     * integer size becomes a Float as in writeStyle.
     */
    private static void writeFont(final IFont font, final JRFont target) {
        target.setFontName(own(font.getFontName()));
        Integer size = own(font.getFontSize());
        target.setFontSize(size == null ? null : Float.valueOf(size.floatValue()));
        target.setBold(own(font.getBold()));
        target.setItalic(own(font.getItalic()));
        target.setUnderline(own(font.getUnderline()));
        target.setStrikeThrough(own(font.getStrikethrough()));
        target.setPdfFontName(own(font.getPdfFontName()));
        target.setPdfEncoding(own(font.getPdfEncoding()));
        target.setPdfEmbedded(own(font.getPdfEmbedded()));
    }

    /** A chart font with the values the model font sets; null when it sets none. */
    private JRFont chartFont(final IFont font) {
        // Writes into a temporary font and then checks the own getters. If every one is null, the
        // model font set nothing, and null is returned so the chart keeps the default font.
        JRBaseFont jr = new JRBaseFont();
        writeFont(font, jr);
        boolean any = jr.getOwnFontName() != null || jr.getOwnFontsize() != null || jr.isOwnBold() != null
            || jr.isOwnItalic() != null || jr.isOwnUnderline() != null || jr.isOwnStrikeThrough() != null
            || jr.getOwnPdfFontName() != null || jr.getOwnPdfEncoding() != null || jr.isOwnPdfEmbedded() != null;
        return any ? jr : null;
    }

    // ---------------------------------------------------------------- bands and elements

    private JRDesignBand band(final Band band) throws JRException {
        // Null and disabled bands both give null. Callers pass that on, so the section is left
        // empty instead of getting a band.
        if (band == null || !band.isEnabled()) {
            return null;
        }
        JRDesignBand jrBand = new JRDesignBand();
        jrBand.setHeight(band.getHeight().getValue());
        // Children keep their model order, which becomes their order in the JRXML.
        for (ReportElement child : band.getChildren()) {
            addChild(jrBand, child);
        }
        return jrBand;
    }

    /** Adds the element to a JasperReports element group (band, frame, element group, cell, list contents). */
    private void addChild(final JRDesignElementGroup container, final ReportElement child) throws JRException {
        // Element groups nest: each becomes a JasperReports element group that is filled
        // recursively. Other children are converted by element and dropped when it returns null.
        // Any other ReportElement is ignored.
        if (child instanceof ElementGroup) {
            JRDesignElementGroup group = new JRDesignElementGroup();
            for (ReportElement grouped : child.getChildren()) {
                addChild(group, grouped);
            }
            container.addElementGroup(group);
        } else if (child instanceof ChildReportElement) {
            JRDesignElement element = element((ChildReportElement) child);
            if (element != null) {
                container.addElement(element);
            }
        }
    }

    /**
     * Same logic as the overload above. A separate method is needed because JRDesignFrame is an
     * element rather than a JRDesignElementGroup, though it has the same add methods.
     */
    private void addChild(final JRDesignFrame container, final ReportElement child) throws JRException {
        if (child instanceof ElementGroup) {
            JRDesignElementGroup group = new JRDesignElementGroup();
            for (ReportElement grouped : child.getChildren()) {
                addChild(group, grouped);
            }
            container.addElementGroup(group);
        } else if (child instanceof ChildReportElement) {
            JRDesignElement element = element((ChildReportElement) child);
            if (element != null) {
                container.addElement(element);
            }
        }
    }

    /** The JasperReports element of a model element; null for a kind JasperReports does not know. */
    private JRDesignElement element(final ChildReportElement element) throws JRException {
        // Only the first branch whose type matches runs, so a model class that is an instance of
        // two tested types gets the earlier conversion. Each branch builds the kind-specific part;
        // pen, hyperlink and common attributes follow after the chain.
        JRDesignElement jr;
        if (element instanceof StaticText) {
            JRDesignStaticText text = new JRDesignStaticText(design);
            text.setText(((StaticText) element).getText());
            writeText((TextElement) element, text);
            jr = text;
        } else if (element instanceof TextField) {
            TextField field = (TextField) element;
            JRDesignTextField text = new JRDesignTextField(design);
            text.setExpression(expression(field.getExpression()));
            text.setPattern(field.getPattern());
            text.setBlankWhenNull(own(field.getBlankWhenNull()));
            // Only TRUE turns stretching on; null and FALSE both write false.
            text.setStretchWithOverflow(Boolean.TRUE.equals(field.getStretchWithOverflow()));
            text.setEvaluationTime(JasperConverter.toEvaluationTimeEnum(field.getEvaluationTime().getEvaluationTime()));
            // The evaluation group is looked up among the report groups already in the design. A
            // null name, or a group not added yet (as for bands written before the group loop in
            // toDesign), gives null.
            text.setEvaluationGroup(mainGroup(field.getEvaluationTime().getEvaluationGroup()));
            writeText(field, text);
            jr = text;
        } else if (element instanceof Image) {
            Image image = (Image) element;
            JRDesignImage jrImage = new JRDesignImage(design);
            jrImage.setExpression(expression(image.getExpression()));
            jrImage.setHorizontalImageAlign(JasperConverter.toHorizontalImageAlign(own(image.getHorizontalAlignment())));
            jrImage.setVerticalImageAlign(
                JasperConverter.toVerticalImageAlign(own(image.getVerticalAlignmentProperty())));
            jrImage.setScaleImage(JasperConverter.toScaleImageEnum(own(image.getScaleImage())));
            writeBox(image.getBox(), jrImage.getLineBox());
            jr = jrImage;
        } else if (element instanceof Line) {
            JRDesignLine line = new JRDesignLine(design);
            // Any direction other than BOTTOM_UP is written as top-down.
            line.setDirection(((Line) element).getDirection() == LineDirection.BOTTOM_UP ? LineDirectionEnum.BOTTOM_UP
                : LineDirectionEnum.TOP_DOWN);
            jr = line;
        } else if (element instanceof Rectangle) {
            JRDesignRectangle rectangle = new JRDesignRectangle(design);
            rectangle.setRadius(own(((Rectangle) element).getRadius()));
            jr = rectangle;
        } else if (element instanceof Ellipse) {
            jr = new JRDesignEllipse(design);
        } else if (element instanceof Frame) {
            JRDesignFrame frame = new JRDesignFrame(design);
            writeBox(((Frame) element).getBox(), frame.getLineBox());
            // Frame children go through the frame overload of addChild, so element groups inside
            // frames are kept.
            for (ReportElement child : element.getChildren()) {
                addChild(frame, child);
            }
            jr = frame;
        } else if (element instanceof Break) {
            JRDesignBreak jrBreak = new JRDesignBreak(design);
            // Any break type other than Column is written as a page break.
            jrBreak.setType(((Break) element).getType() == Break.Type.Column ? BreakTypeEnum.COLUMN
                : BreakTypeEnum.PAGE);
            jr = jrBreak;
        } else if (element instanceof Subreport) {
            jr = subreport((Subreport) element);
        } else if (element instanceof IChart) {
            jr = chart((IChart) element);
        } else if (element instanceof Crosstab) {
            jr = crosstab((Crosstab) element);
        } else if (element instanceof IListComponent) {
            jr = list((IListComponent) element);
        } else if (element instanceof TableComponent) {
            jr = table((TableComponent) element);
        } else if (element instanceof IBarbecueComponent) {
            jr = barbecue((IBarbecueComponent) element);
        } else if (element instanceof IBarcode4JComponent) {
            jr = barcode4j((IBarcode4JComponent) element);
        } else {
            log.warn("Element not written: " + element.getDisplayName());
            return null;
        }
        // Only pens of graphic elements are written here. Text elements and images carry their
        // lines in the box written above.
        if (element instanceof GraphicReportElement && jr instanceof JRDesignGraphicElement) {
            writePen(((GraphicReportElement) element).getPen(), ((JRDesignGraphicElement) jr).getLinePen());
        }
        // Runs for any element that has a hyperlink, but writeHyperlink only writes for text
        // fields, images and charts.
        if (element instanceof IHyperlinkContainer) {
            writeHyperlink(((IHyperlinkContainer) element).getHyperlink(), jr);
        }
        // Common attributes come last for every kind: key, position, size, style and colours.
        writeCommon(element, jr);
        return jr;
    }

    /** The reference and the parameters of a text field's, image's or chart's hyperlink. */
    private static void writeHyperlink(final IHyperlink link, final JRDesignElement jr) {
        // The reference and parameters are built once, then attached to whichever of the three
        // supported element types jr is. For any other type they are built and dropped.
        final JRDesignExpression reference = expression(link.getReferenceExpression());
        final List<JRDesignHyperlinkParameter> parameters = new ArrayList<JRDesignHyperlinkParameter>();
        for (HyperlinkParameter parameter : link.getHyperlinkParameters()) {
            JRDesignHyperlinkParameter jrParameter = new JRDesignHyperlinkParameter();
            jrParameter.setName(parameter.getName());
            jrParameter.setValueExpression(expression(parameter.getExpression()));
            parameters.add(jrParameter);
        }
        if (jr instanceof JRDesignTextField) {
            ((JRDesignTextField) jr).setHyperlinkReferenceExpression(reference);
            parameters.forEach(((JRDesignTextField) jr)::addHyperlinkParameter);
        } else if (jr instanceof JRDesignImage) {
            ((JRDesignImage) jr).setHyperlinkReferenceExpression(reference);
            parameters.forEach(((JRDesignImage) jr)::addHyperlinkParameter);
        } else if (jr instanceof JRDesignChart) {
            ((JRDesignChart) jr).setHyperlinkReferenceExpression(reference);
            parameters.forEach(((JRDesignChart) jr)::addHyperlinkParameter);
        }
    }

    private void writeCommon(final ChildReportElement element, final JRDesignElement jr) {
        // An empty model key becomes null, so no key attribute is written.
        jr.setKey(element.getKey().isEmpty() ? null : element.getKey());
        jr.setX(element.getX().getValue());
        jr.setY(element.getY().getValue());
        jr.setWidth(element.getWidth().getValue());
        jr.setHeight(element.getHeight().getValue());
        // Position type is written only when the model sets one; otherwise the JasperReports
        // default stays.
        if (element.getPositionType() != null) {
            jr.setPositionType(JasperConverter.toPositionTypeEnum(element.getPositionType()));
        }
        // Only a true value is written; false leaves the element's default.
        if (element.isPrintInFirstWholeBand().booleanValue()) {
            jr.setPrintInFirstWholeBand(true);
        }
        // A style already written to this design is attached as an object. A style missing from
        // the style map, such as one that comes from a style template, is kept as a name reference
        // for JasperReports to resolve.
        if (element.getStyle() != null && element.getStyle().getName() != null) {
            JRStyle style = design.getStylesMap().get(element.getStyle().getName());
            if (style != null) {
                jr.setStyle(style);
            } else {
                jr.setStyleNameReference(element.getStyle().getName());
            }
        }
        // Colours and mode follow the own-value rule, so an element without its own colour takes
        // it from its style.
        jr.setForecolor(JasperConverter.toColor(own(element.getColor())));
        jr.setBackcolor(JasperConverter.toColor(own(element.getStyledProperty())));
        com.syvovik.model.structure.enums.BackgroundMode mode = own(element.getBackgroundMode());
        jr.setMode(mode == null ? null : mode.toJasper());
    }

    /**
     * Alignment, rotation and markup come from the element's own values. Font, box and paragraph
     * are written with the same rules as for styles.
     */
    private void writeText(final TextElement element, final JRDesignTextElement jr) {
        jr.setHorizontalTextAlign(JasperConverter.toHorizontalTextAlign(own(element.getHorizontalAlignment())));
        jr.setVerticalTextAlign(JasperConverter.toVerticalTextAlign(own(element.getVerticalAlignment())));
        jr.setRotation(JasperConverter.toRotationEnum(own(element.getRotation())));
        jr.setMarkup(JasperConverter.toMarkup(own(element.getMarkup())));
        writeFont(element.getFont(), jr);
        writeBox(element.getBox(), jr.getLineBox());
        JasperConverter.writeParagraph(element.getParagraph(), own(element.getLineSpacing()), jr.getParagraph());
    }

    /**
     * Report groups only: looks in the design's main group map, so it sees only groups added
     * before this element is written.
     */
    private JRGroup mainGroup(final String name) {
        return name == null ? null : design.getGroupsMap().get(name);
    }

    private JRDesignSubreport subreport(final Subreport subreport) throws JRException {
        JRDesignSubreport jr = new JRDesignSubreport(design);
        jr.setExpression(expression(subreport.getSubreportExpression()));
        jr.setParametersMapExpression(expression(subreport.getParametersMapExpression()));
        // Subreport parameters are added in the iteration order of the model's map.
        for (Map.Entry<String, com.syvovik.model.expressions.JasperExpression> parameter : subreport.getParameters()
            .entrySet()) {
            JRDesignSubreportParameter jrParameter = new JRDesignSubreportParameter();
            jrParameter.setName(parameter.getKey());
            jrParameter.setExpression(expression(parameter.getValue()));
            jr.addParameter(jrParameter);
        }
        jr.setConnectionExpression(expression(subreport.getConnectionExpression()));
        jr.setDataSourceExpression(expression(subreport.getDataSourceExpression()));
        // Each return value copies a subreport variable into a report variable. Its calculation is
        // matched by caption, as for variables.
        for (ReturnValue value : subreport.getReturnValues()) {
            JRDesignSubreportReturnValue jrValue = new JRDesignSubreportReturnValue();
            jrValue.setSubreportVariable(value.getName());
            jrValue.setToVariable(value.getVariable());
            jrValue.setCalculation(CalculationEnum.getByName(value.getCalculation().getCaption()));
            jrValue.setIncrementerFactoryClassName(value.getValue());
            jr.addReturnValue(jrValue);
        }
        jr.setRunToBottom(subreport.getRunToBottom());
        return jr;
    }

    // ---------------------------------------------------------------- crosstabs

    private JRDesignCrosstab crosstab(final Crosstab crosstab) throws JRException {
        // The settings and dataset come first, then parameters, the header cell, row groups,
        // column groups, measures and cells. preprocess runs last so that it sees all of them.
        JRDesignCrosstab jr = new JRDesignCrosstab(design);
        jr.setRepeatColumnHeaders(crosstab.isRepeatColumnHeaders());
        jr.setRepeatRowHeaders(crosstab.isRepeatRowHeaders());
        jr.setColumnBreakOffset(crosstab.getColumnBreakOffset());
        writeBox(crosstab.getBox(), jr.getLineBox());
        JRDesignCrosstabDataset dataset = new JRDesignCrosstabDataset();
        dataset.setDataPreSorted(crosstab.isDataPreSorted());
        // The crosstab's data comes from the model's dataset run; a missing run leaves it null.
        dataset.setDatasetRun(datasetRun(crosstab.getDatasetRun()));
        jr.setDataset(dataset);
        for (IParameterElement parameter : crosstab.getParameters()) {
            // A parameter whose name the crosstab already has is skipped instead of being added a
            // second time.
            if (jr.getParametersMap().containsKey(parameter.getName())) {
                continue;
            }
            JRDesignCrosstabParameter jrParameter = new JRDesignCrosstabParameter();
            jrParameter.setName(parameter.getName());
            // Without an expression, the parameter is typed as Object.
            jrParameter.setValueClassName(parameter.getExpression() == null ? Object.class.getName()
                : parameter.getExpression().getValueClassName());
            jrParameter.setExpression(expression(parameter.getExpression()));
            jr.addParameter(jrParameter);
        }
        jr.setParametersMapExpression(expression(crosstab.getParametersMapExpression()));
        // An empty header cell is left out instead of being written as empty contents.
        if (!crosstab.getHeaderCell().getChildren().isEmpty()) {
            jr.setHeaderCell(cellContents(crosstab.getHeaderCell()));
        }
        for (ICrosstabGroup group : crosstab.getRowGroups()) {
            JRDesignCrosstabRowGroup jrGroup = new JRDesignCrosstabRowGroup();
            // A row group's width is its header cell's width. For column groups, the header cell's
            // height is used instead.
            jrGroup.setWidth(group.getHeaderCell().getWidth());
            writeGroup(group, jrGroup);
            jr.addRowGroup(jrGroup);
        }
        for (ICrosstabGroup group : crosstab.getColumnGroups()) {
            JRDesignCrosstabColumnGroup jrGroup = new JRDesignCrosstabColumnGroup();
            jrGroup.setHeight(group.getHeaderCell().getHeight());
            writeGroup(group, jrGroup);
            jr.addColumnGroup(jrGroup);
        }
        for (CrosstabMeasure measure : crosstab.getMeasures()) {
            // Measures keep model order, and their calculations are matched by caption as for
            // variables.
            JRDesignCrosstabMeasure jrMeasure = new JRDesignCrosstabMeasure();
            jrMeasure.setName(measure.getName());
            jrMeasure.setValueClassName(measure.getValueClassName());
            jrMeasure.setCalculation(CalculationEnum.getByName(measure.getCalculation().getCaption()));
            jrMeasure.setValueExpression(expression(measure.getExpression()));
            jr.addMeasure(jrMeasure);
        }
        for (ICrosstabCell cell : crosstab.getCells()) {
            ICrosstabGroup row = cell.getRowTotalGroup();
            ICrosstabGroup column = cell.getColumnTotalGroup();
            // Skips cells that total a group whose total is hidden. Such groups are written with
            // total position NONE in writeGroup, so the crosstab has no place for these cells. A
            // cell with neither total group is the detail cell and is always written.
            if (row != null && !row.isTotalVisible() || column != null && !column.isTotalVisible()) {
                continue;
            }
            JRDesignCrosstabCell jrCell = new JRDesignCrosstabCell();
            jrCell.setRowTotalGroup(row == null ? null : row.getName());
            jrCell.setColumnTotalGroup(column == null ? null : column.getName());
            jrCell.setWidth(Integer.valueOf(cell.getWidth()));
            jrCell.setHeight(Integer.valueOf(cell.getHeight()));
            jrCell.setContents(cellContents(cell));
            jr.addCell(jrCell);
        }
        // Called only after every group, measure and cell has been added.
        jr.preprocess();
        return jr;
    }

    /** Name, bucket, total and header cells of a crosstab group. */
    private void writeGroup(final ICrosstabGroup group, final JRDesignCrosstabGroup jr) throws JRException {
        jr.setName(group.getName());
        // A hidden total gives NONE. A visible total whose model position has no JasperReports
        // value defaults to END; otherwise the mapped position is used.
        jr.setTotalPosition(!group.isTotalVisible() ? CrosstabTotalPositionEnum.NONE
            : group.getTotalPosition().toJasper() == null ? CrosstabTotalPositionEnum.END
                : group.getTotalPosition().toJasper());
        JRDesignCrosstabBucket bucket = new JRDesignCrosstabBucket();
        // Only AbstractCrosstabGroup supplies a bucket expression and order. Other groups get an
        // empty bucket of class Object.
        if (group instanceof AbstractCrosstabGroup) {
            AbstractCrosstabGroup modelGroup = (AbstractCrosstabGroup) group;
            com.syvovik.model.expressions.JasperExpression bucketExpression = modelGroup.getBucketExpression();
            if (bucketExpression != null) {
                bucket.setValueClassName(bucketExpression.getValueClassName());
                // A null or blank bucket text leaves the bucket without an expression, while its
                // value class is still taken from the model expression.
                if (bucketExpression.getText() != null && bucketExpression.getText().trim().length() > 0) {
                    bucket.setExpression(new JRDesignExpression(bucketExpression.getText()));
                }
            }
            // Any bucket order other than Descending is ascending.
            bucket.setOrder(modelGroup.getBucketOrder() == ISortField.SortOrder.Descending
                ? net.sf.jasperreports.engine.analytics.dataset.BucketOrder.DESCENDING
                : net.sf.jasperreports.engine.analytics.dataset.BucketOrder.ASCENDING);
        }
        // Object is the fallback when no value class was set above.
        if (bucket.getValueClassName() == null) {
            bucket.setValueClassName(Object.class.getName());
        }
        jr.setBucket(bucket);
        // Header and total header cells are always written, even when they are empty.
        jr.setHeader(cellContents(group.getHeaderCell()));
        jr.setTotalHeader(cellContents(group.getTotalHeaderCell()));
    }

    /** The contents of a crosstab cell: its elements. */
    private JRDesignCellContents cellContents(final com.syvovik.model.structure.IReportElementContainer cell)
        throws JRException {
        // Crosstab cell contents are element groups, so the JRDesignElementGroup overload of
        // addChild fills them.
        JRDesignCellContents contents = new JRDesignCellContents();
        for (ReportElement child : cell.getChildren()) {
            addChild(contents, child);
        }
        return contents;
    }

    // ---------------------------------------------------------------- components

    private static ComponentKey componentKey(final String name) {
        // All built-in components share the same namespace and prefix. Only the name differs, for
        // example "list" or "table".
        return new ComponentKey(COMPONENTS_NAMESPACE, COMPONENTS_PREFIX, name);
    }

    private JRDesignDatasetRun datasetRun(final DatasetRun run) throws JRException {
        // A missing run gives null, so the component or crosstab gets no dataset run.
        if (run == null) {
            return null;
        }
        JRDesignDatasetRun jr = new JRDesignDatasetRun();
        // The run names its dataset. Parameters are passed in model order, then the connection and
        // data source expressions follow.
        jr.setDatasetName(run.getDatasetName());
        for (IParameterElement parameter : run.getParameters()) {
            JRDesignDatasetParameter jrParameter = new JRDesignDatasetParameter();
            jrParameter.setName(parameter.getName());
            jrParameter.setExpression(expression(parameter.getExpression()));
            jr.addParameter(jrParameter);
        }
        jr.setConnectionExpression(expression(run.getConnectionExpression()));
        jr.setDataSourceExpression(expression(run.getDataSourceExpression()));
        return jr;
    }

    private JRDesignComponentElement list(final IListComponent list) throws JRException {
        StandardListComponent component = new StandardListComponent();
        // A list without its own dataset run gets null here.
        component.setDatasetRun(datasetRun(list.getDatasetRun()));
        component.setPrintOrderValue(list.getPrintOrder().toJasper());
        component.setIgnoreWidth(list.isIgnoreWidth());
        DesignListContents contents = new DesignListContents();
        // The contents height falls back to the list element's own height when the model has none.
        // The width is written only when it is set.
        contents.setHeight(list.getContentsHeight() != null ? list.getContentsHeight().intValue()
            : list.getHeight().getValue());
        if (list.getContentsWidth() != null) {
            contents.setWidth(list.getContentsWidth());
        }
        for (ReportElement child : list.getChildren()) {
            addChild(contents, child);
        }
        component.setContents(contents);
        JRDesignComponentElement jr = new JRDesignComponentElement(design);
        jr.setComponentKey(componentKey("list"));
        jr.setComponent(component);
        return jr;
    }

    private JRDesignComponentElement table(final TableComponent table) throws JRException {
        StandardTable component = new StandardTable();
        component.setDatasetRun(datasetRun(table.getDatasetRun()));
        // Columns keep model order; column groups are converted recursively by column.
        for (IColumn column : table.getColumns()) {
            component.addColumn(column(column));
        }
        JRDesignComponentElement jr = new JRDesignComponentElement(design);
        jr.setComponentKey(componentKey("table"));
        jr.setComponent(component);
        return jr;
    }

    private BaseColumn column(final IColumn column) throws JRException {
        StandardBaseColumn jr;
        // A group column holds only its child columns. Anything that is not a group is cast to
        // IPlainColumn and gets a detail cell.
        if (column instanceof IGroupColumn) {
            StandardColumnGroup group = new StandardColumnGroup();
            for (IColumn child : ((IGroupColumn) column).getColumns()) {
                group.addColumn(column(child));
            }
            jr = group;
        } else {
            StandardColumn plain = new StandardColumn();
            plain.setDetailCell(cell(((IPlainColumn) column).getDetailCell()));
            jr = plain;
        }
        // Width and the four header and footer cells are common to both kinds. A missing or empty
        // cell becomes null.
        jr.setWidth(Integer.valueOf(column.getWidth()));
        jr.setTableHeader(cell(column.getTableHeader()));
        jr.setTableFooter(cell(column.getTableFooter()));
        jr.setColumnHeader(cell(column.getColumnHeader()));
        jr.setColumnFooter(cell(column.getColumnFooter()));
        return jr;
    }

    private DesignCell cell(final ITableCell cell) throws JRException {
        // Null or empty cells give null, so that table section is absent from the column.
        if (cell == null || cell.isEmpty()) {
            return null;
        }
        DesignCell jr = new DesignCell();
        jr.setHeight(Integer.valueOf(cell.getHeight()));
        if (cell.getColumnSpan() > 1) {
            jr.setRowSpan(Integer.valueOf(cell.getColumnSpan()));
        }
        for (ReportElement child : cell.getChildren()) {
            addChild(jr, child);
        }
        return jr;
    }

    private JRDesignComponentElement barbecue(final IBarbecueComponent barcode) {
        StandardBarbecueComponent component = new StandardBarbecueComponent();
        component.setType(barcode.getType() == null ? null : barcode.getType().toJasper());
        component.setCodeExpression(expression(barcode.getCodeExpression()));
        component.setApplicationIdentifierExpression(expression(barcode.getApplicationIdentifierExpression()));
        // Drawing the text and requiring a checksum are on only when the model value is TRUE; null
        // counts as false.
        component.setDrawText(Boolean.TRUE.equals(barcode.getDrawText()));
        component.setChecksumRequired(Boolean.TRUE.equals(barcode.getChecksumRequired()));
        component.setBarWidth(barcode.getBarWidth());
        component.setBarHeight(barcode.getBarHeight());
        component.setRotation(JasperConverter.toRotationEnum(barcode.getRotation()));
        component.setEvaluationTimeValue(
            JasperConverter.toEvaluationTimeEnum(barcode.getEvaluationTime().getEvaluationTime()));
        // The evaluation group is passed by name here, unlike text fields and charts, which look
        // it up as a group object.
        component.setEvaluationGroup(barcode.getEvaluationTime().getEvaluationGroup());
        JRDesignComponentElement jr = new JRDesignComponentElement(design);
        jr.setComponentKey(componentKey("barbecue"));
        jr.setComponent(component);
        return jr;
    }

    /** The JasperReports class of each Barcode4J symbology (by its element name). */
    static Class<? extends BarcodeComponent> barcode4jClass(final String name) {
        // Keys are the symbology names produced by the model's toJasper. An unknown name gives
        // null, and a null name makes the string switch throw NullPointerException.
        switch (name) {
        case "Codabar":
            return net.sf.jasperreports.components.barcode4j.CodabarComponent.class;
        case "Code128":
            return net.sf.jasperreports.components.barcode4j.Code128Component.class;
        case "EAN128":
            return net.sf.jasperreports.components.barcode4j.EAN128Component.class;
        case "DataMatrix":
            return net.sf.jasperreports.components.barcode4j.DataMatrixComponent.class;
        case "Code39":
            return net.sf.jasperreports.components.barcode4j.Code39Component.class;
        case "Interleaved2Of5":
            return net.sf.jasperreports.components.barcode4j.Interleaved2Of5Component.class;
        case "UPCA":
            return net.sf.jasperreports.components.barcode4j.UPCAComponent.class;
        case "UPCE":
            return net.sf.jasperreports.components.barcode4j.UPCEComponent.class;
        case "EAN13":
            return net.sf.jasperreports.components.barcode4j.EAN13Component.class;
        case "EAN8":
            return net.sf.jasperreports.components.barcode4j.EAN8Component.class;
        case "USPSIntelligentMail":
            return net.sf.jasperreports.components.barcode4j.USPSIntelligentMailComponent.class;
        case "RoyalMailCustomer":
            return net.sf.jasperreports.components.barcode4j.RoyalMailCustomerComponent.class;
        case "POSTNET":
            return net.sf.jasperreports.components.barcode4j.POSTNETComponent.class;
        case "PDF417":
            return net.sf.jasperreports.components.barcode4j.PDF417Component.class;
        case "QRCode":
            return net.sf.jasperreports.components.barcode4j.QRCodeComponent.class;
        default:
            return null;
        }
    }

    /**
     * The properties the model's Barcode4J components and JasperReports' share, by their common bean name; each is
     * copied when both sides have it (the symbologies differ in which they have).
     */
    static final String[] BARCODE4J_PROPERTIES = { "ModuleWidth", "QuietZone", "VerticalQuietZone", "WideFactor",
        "DisplayChecksum", "DisplayStartStop", "ExtendedCharSetEnabled", "IntercharGapWidth", "Shape",
        "AscenderHeight", "TrackHeight", "ShortBarHeight", "BaselinePosition", "MinColumns", "MaxColumns", "MinRows",
        "MaxRows", "WidthToHeightRatio", "ErrorCorrectionLevel" };

    /** Copies the bean property {@code name} from one object to the other when both have it. */
    static void copyProperty(final Object from, final Object to, final String name) {
        // The getter takes no arguments, and the setter must take exactly the getter's return
        // type. getMethod does no boxing or widening, so a setter taking double does not match a
        // getter returning Double, and that property is skipped.
        Method getter = method(from.getClass(), "get" + name);
        if (getter == null) {
            return;
        }
        Method setter = method(to.getClass(), "set" + name, getter.getReturnType());
        if (setter == null) {
            return;
        }
        try {
            // A failing getter or setter is logged and the property skipped, so one property does
            // not stop the rest of the barcode.
            setter.invoke(to, getter.invoke(from));
        } catch (ReflectiveOperationException e) {
            log.warn(e.getMessage(), e);
        }
    }

    private static Method method(final Class<?> type, final String name, final Class<?>... parameters) {
        try {
            // Only public methods are found, inherited ones included. Absence is reported as null
            // instead of an exception.
            return type.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private JRDesignComponentElement barcode4j(final IBarcode4JComponent barcode) throws JRException {
        // The name picks both the component class and the component key, so it must be one of the
        // names barcode4jClass knows.
        String name = barcode.getBarcodeType().toJasper();
        BarcodeComponent component;
        try {
            component = barcode4jClass(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new JRException("No Barcode4J component " + name, e);
        }
        component.setCodeExpression(expression(barcode.getCodeExpression()));
        component.setEvaluationTimeValue(
            JasperConverter.toEvaluationTimeEnum(barcode.getEvaluationTime().getEvaluationTime()));
        component.setEvaluationGroup(barcode.getEvaluationTime().getEvaluationGroup());
        // Pattern, orientation and text position are set only on Barcode4jComponent subclasses.
        if (component instanceof net.sf.jasperreports.components.barcode4j.Barcode4jComponent) {
            net.sf.jasperreports.components.barcode4j.Barcode4jComponent jr =
                (net.sf.jasperreports.components.barcode4j.Barcode4jComponent) component;
            jr.setPatternExpression(expression(barcode.getPatternExpression()));
            jr.setOrientation(barcode.getOrientation().toJasper());
            jr.setTextPosition(barcode.getTextPosition());
        }
        // Every shared property is tried on every barcode. Those that the model or the
        // JasperReports class lacks are skipped by copyProperty.
        for (String property : BARCODE4J_PROPERTIES) {
            copyProperty(barcode, component, property);
        }
        // The checksum mode is set by reflection, since only some JasperReports barcode classes
        // have setChecksumMode. Where it is missing, the mode is not written.
        if (barcode instanceof ChecksumBarcodeComponent) {
            String mode = ((ChecksumBarcodeComponent) barcode).getChecksumMode().toJasper();
            Method setter = method(component.getClass(), "setChecksumMode", String.class);
            if (setter != null) {
                try {
                    setter.invoke(component, mode);
                } catch (ReflectiveOperationException e) {
                    log.warn(e.getMessage(), e);
                }
            }
        }
        // The cast takes for granted that the EAN128 model type always maps, through its name, to
        // the EAN128Component class.
        if (barcode instanceof com.syvovik.model.structure.impl.components.barcode4j.EAN128BarcodeComponent) {
            ((net.sf.jasperreports.components.barcode4j.EAN128Component) component).setTemplateExpression(expression(
                ((com.syvovik.model.structure.impl.components.barcode4j.EAN128BarcodeComponent) barcode)
                    .getTemplateExpression()));
        }
        JRDesignComponentElement jr = new JRDesignComponentElement(design);
        jr.setComponentKey(componentKey(name));
        jr.setComponent(component);
        return jr;
    }

    // ---------------------------------------------------------------- charts

    /** The JasperReports chart type of each model chart kind (same order as {@code ChartType}). */
    static byte chartType(final com.syvovik.model.structure.chart.ChartType type) {
        // Each listed kind maps to the JasperReports constant of the same name. Any other kind
        // falls to the default and becomes a Gantt chart, while a null type makes the switch throw
        // NullPointerException.
        switch (type) {
        case CHART_TYPE_AREA:
            return JRChart.CHART_TYPE_AREA;
        case CHART_TYPE_BAR3D:
            return JRChart.CHART_TYPE_BAR3D;
        case CHART_TYPE_BAR:
            return JRChart.CHART_TYPE_BAR;
        case CHART_TYPE_BUBBLE:
            return JRChart.CHART_TYPE_BUBBLE;
        case CHART_TYPE_CANDLESTICK:
            return JRChart.CHART_TYPE_CANDLESTICK;
        case CHART_TYPE_HIGHLOW:
            return JRChart.CHART_TYPE_HIGHLOW;
        case CHART_TYPE_LINE:
            return JRChart.CHART_TYPE_LINE;
        case CHART_TYPE_PIE3D:
            return JRChart.CHART_TYPE_PIE3D;
        case CHART_TYPE_PIE:
            return JRChart.CHART_TYPE_PIE;
        case CHART_TYPE_SCATTER:
            return JRChart.CHART_TYPE_SCATTER;
        case CHART_TYPE_STACKEDBAR3D:
            return JRChart.CHART_TYPE_STACKEDBAR3D;
        case CHART_TYPE_STACKEDBAR:
            return JRChart.CHART_TYPE_STACKEDBAR;
        case CHART_TYPE_XYAREA:
            return JRChart.CHART_TYPE_XYAREA;
        case CHART_TYPE_XYBAR:
            return JRChart.CHART_TYPE_XYBAR;
        case CHART_TYPE_XYLINE:
            return JRChart.CHART_TYPE_XYLINE;
        case CHART_TYPE_TIMESERIES:
            return JRChart.CHART_TYPE_TIMESERIES;
        case CHART_TYPE_METER:
            return JRChart.CHART_TYPE_METER;
        case CHART_TYPE_THERMOMETER:
            return JRChart.CHART_TYPE_THERMOMETER;
        case CHART_TYPE_MULTI_AXIS:
            return JRChart.CHART_TYPE_MULTI_AXIS;
        case CHART_TYPE_STACKEDAREA:
            return JRChart.CHART_TYPE_STACKEDAREA;
        default:
            return JRChart.CHART_TYPE_GANTT;
        }
    }

    private JRDesignChart chart(final IChart chart) throws JRException {
        byte type = chartType(chart.getChartType());
        // The plot and dataset read further down come from the chart object created for this type.
        JRDesignChart jr = new JRDesignChart(design, type);
        jr.setTitleExpression(expression(chart.getTitleExpression()));
        jr.setTitleColor(JasperConverter.toColor(chart.getTitleColor()));
        jr.setTitlePosition(JasperConverter.toEdgeEnum(chart.getTitlePosition()));
        jr.setShowLegend(chart.getShowLegend());
        jr.setEvaluationTime(JasperConverter.toEvaluationTimeEnum(chart.getEvaluationTime().getEvaluationTime()));
        // Chart evaluation groups are resolved like those of text fields: only report groups
        // already in the design are found.
        jr.setEvaluationGroup(mainGroup(chart.getEvaluationTime().getEvaluationGroup()));
        jr.setLegendPosition(JasperConverter.toEdgeEnum(chart.getLegendPosition()));
        // Each font is null when the model font sets nothing, which leaves JasperReports' default.
        jr.setTitleFont(chartFont(chart.getTitleFont()));
        jr.setSubtitleFont(chartFont(chart.getSubtitleFont()));
        jr.setLegendFont(chartFont(chart.getLegendFont()));
        writeBox(chart.getBox(), jr.getLineBox());
        // An XY bar chart can show time period or time series data. Its dataset is replaced with
        // the matching JasperReports kind before the series are written, so the casts in
        // writeChartDataset fit.
        if (type == JRChart.CHART_TYPE_XYBAR && chart.getDataset() instanceof TimePeriodChartDataset) {
            jr.setDataset(new JRDesignTimePeriodDataset(null));
        } else if (type == JRChart.CHART_TYPE_XYBAR && chart.getDataset() instanceof TimeSeriesChartDataset) {
            jr.setDataset(new JRDesignTimeSeriesDataset(null));
        }
        // Series are written only when both sides have a dataset.
        if (chart.getDataset() != null && jr.getDataset() != null) {
            writeChartDataset(chart.getDataset(), (JRDesignElementDataset) jr.getDataset());
        }
        // The plot is passed as Object. writePlot sets most values by reflection, so plot classes
        // without a given setter simply skip that value.
        if (chart.getPlot() != null) {
            writePlot(chart.getPlot(), jr.getPlot());
        }
        return jr;
    }

    private void writeChartDataset(final IChartDataset dataset, final JRDesignElementDataset jr) throws JRException {
        // Run and reset type are common to every chart dataset. The branches below then cast jr to
        // the JasperReports dataset class expected for the model dataset, so the two must match or
        // a ClassCastException follows.
        IDatasetDefinition definition = dataset;
        jr.setDatasetRun(datasetRun(definition.getDatasetRun()));
        jr.setResetType(JasperConverter.toResetTypeEnum(definition.getResetType()));
        if (dataset instanceof CategoryChartDataset) {
            for (ICategorySeries series : ((CategoryChartDataset) dataset).getSeries()) {
                JRDesignCategorySeries s = new JRDesignCategorySeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setCategoryExpression(expression(series.getCategoryExpression()));
                s.setValueExpression(expression(series.getValueExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignCategoryDataset) jr).addCategorySeries(s);
            }
        } else if (dataset instanceof XYChartDataset) {
            for (IXYSeries series : ((XYChartDataset) dataset).getSeries()) {
                JRDesignXySeries s = new JRDesignXySeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setXValueExpression(expression(series.getXExpression()));
                s.setYValueExpression(expression(series.getYExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignXyDataset) jr).addXySeries(s);
            }
        } else if (dataset instanceof XYZChartDataset) {
            for (IXYZSeries series : ((XYZChartDataset) dataset).<IXYZSeries> getSeriesList()) {
                JRDesignXyzSeries s = new JRDesignXyzSeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setXValueExpression(expression(series.getXExpression()));
                s.setYValueExpression(expression(series.getYExpression()));
                s.setZValueExpression(expression(series.getZExpression()));
                ((JRDesignXyzDataset) jr).addXyzSeries(s);
            }
        } else if (dataset instanceof TimeSeriesChartDataset) {
            for (ITimeSeries series : ((TimeSeriesChartDataset) dataset).getSeries()) {
                JRDesignTimeSeries s = new JRDesignTimeSeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setTimePeriodExpression(expression(series.getTimePeriodExpression()));
                s.setValueExpression(expression(series.getValueExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignTimeSeriesDataset) jr).addTimeSeries(s);
            }
        } else if (dataset instanceof TimePeriodChartDataset) {
            for (ITimePeriodSeries series : ((TimePeriodChartDataset) dataset).getSeries()) {
                JRDesignTimePeriodSeries s = new JRDesignTimePeriodSeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setStartDateExpression(expression(series.getStartDateExpression()));
                s.setEndDateExpression(expression(series.getEndDateExpression()));
                s.setValueExpression(expression(series.getValueExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignTimePeriodDataset) jr).addTimePeriodSeries(s);
            }
        } else if (dataset instanceof GanttChartDataset) {
            for (IGanttSeries series : ((GanttChartDataset) dataset).getSeries()) {
                JRDesignGanttSeries s = new JRDesignGanttSeries();
                s.setSeriesExpression(expression(series.getSeriesExpression()));
                s.setTaskExpression(expression(series.getTaskExpression()));
                s.setSubtaskExpression(expression(series.getSubtaskExpression()));
                s.setStartDateExpression(expression(series.getStartDateExpression()));
                s.setEndDateExpression(expression(series.getEndDateExpression()));
                s.setPercentExpression(expression(series.getPercentExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignGanttDataset) jr).addGanttSeries(s);
            }
        } else if (dataset instanceof PieChartDataset) {
            for (PieSeries series : ((PieChartDataset) dataset).getSeriesList()) {
                JRDesignPieSeries s = new JRDesignPieSeries();
                // Pie series use the series expression as their key.
                s.setKeyExpression(expression(series.getSeriesExpression()));
                s.setValueExpression(expression(series.getValueExpression()));
                s.setLabelExpression(expression(series.getLabelExpression()));
                ((JRDesignPieDataset) jr).addPieSeries(s);
            }
        } else if (dataset instanceof HighLowChartDataset) {
            // High-low data is a single set of expressions rather than a list of series.
            HighLowChartDataset highLow = (HighLowChartDataset) dataset;
            JRDesignHighLowDataset d = (JRDesignHighLowDataset) jr;
            d.setSeriesExpression(expression(highLow.getSeriesExpression()));
            d.setDateExpression(expression(highLow.getDateExpression()));
            d.setHighExpression(expression(highLow.getHighExpression()));
            d.setLowExpression(expression(highLow.getLowExpression()));
            d.setOpenExpression(expression(highLow.getOpenExpression()));
            d.setCloseExpression(expression(highLow.getCloseExpression()));
            d.setVolumeExpression(expression(highLow.getVolumeExpression()));
        } else if (dataset instanceof ValueChartDataset) {
            ((JRDesignValueDataset) jr).setValueExpression(expression(((ValueChartDataset) dataset).getValueExpression()));
        }
    }

    private static JRDesignDataRange range(final IDataRange range) {
        JRDesignDataRange jr = new JRDesignDataRange(null);
        jr.setLowExpression(expression(range.getLowExpression()));
        jr.setHighExpression(expression(range.getHighExpression()));
        return jr;
    }

    private static boolean isEmpty(final IDataRange range) {
        // A range counts as empty when neither end converts to an expression, for example when
        // both are null. Empty ranges are not written for meter and thermometer plots.
        return expression(range.getLowExpression()) == null && expression(range.getHighExpression()) == null;
    }

    private JRDesignValueDisplay valueDisplay(final IValueDisplay display, final JRChart chart) {
        // The display is tied to the chart of the plot it belongs to. Its font is null when the
        // model sets none.
        JRDesignValueDisplay jr = new JRDesignValueDisplay(null, chart);
        jr.setColor(JasperConverter.toColor(display.getColor()));
        jr.setMask(display.getMask());
        jr.setFont(chartFont(display.getFont()));
        return jr;
    }

    /** Names of the axes of the JasperReports plots: domain axis first, then range axis. */
    private static String[] axisNames(final Object plot) {
        // The names are the stems of the plot setters: for example, "CategoryAxis" gives
        // setCategoryAxisLabelExpression. Any other plot gets null, and no axis labels are written
        // for it.
        if (plot instanceof net.sf.jasperreports.charts.JRCategoryPlot || plot instanceof net.sf.jasperreports.charts.JRAreaPlot
            || plot instanceof net.sf.jasperreports.charts.JRBarPlot || plot instanceof net.sf.jasperreports.charts.JRBar3DPlot
            || plot instanceof net.sf.jasperreports.charts.JRLinePlot) {
            return new String[] { "CategoryAxis", "ValueAxis" };
        }
        if (plot instanceof net.sf.jasperreports.charts.JRTimeSeriesPlot
            || plot instanceof net.sf.jasperreports.charts.JRHighLowPlot
            || plot instanceof net.sf.jasperreports.charts.JRCandlestickPlot) {
            return new String[] { "TimeAxis", "ValueAxis" };
        }
        if (plot instanceof net.sf.jasperreports.charts.JRScatterPlot
            || plot instanceof net.sf.jasperreports.charts.JRBubblePlot) {
            return new String[] { "XAxis", "YAxis" };
        }
        return null;
    }

    private static void invoke(final Object target, final String name, final Class<?> type, final Object value) {
        // Used for setters that only some plot classes have. A missing setter is skipped silently,
        // a failing call is logged, and a null value is passed on as null.
        Method setter = method(target.getClass(), name, type);
        if (setter == null) {
            return;
        }
        try {
            setter.invoke(target, value);
        } catch (ReflectiveOperationException e) {
            log.warn(e.getMessage(), e);
        }
    }

    private void writeAxis(final IChartAxis axis, final Object plot, final String name) {
        // For a bar plot with the stem "CategoryAxis", this calls setCategoryAxisLabelExpression,
        // setCategoryAxisLabelFont and setCategoryAxisTickLabelFont.
        invoke(plot, "set" + name + "LabelExpression", JRExpression.class, expression(axis.getLabelExpression()));
        invoke(plot, "set" + name + "LabelFont", JRFont.class, chartFont(axis.getLabelFont()));
        invoke(plot, "set" + name + "TickLabelFont", JRFont.class, chartFont(axis.getTickLabelFont()));
    }

    private void writePlot(final IChartPlot plot, final Object jr) {
        if (plot instanceof AxisPlot) {
            AxisPlot axisPlot = (AxisPlot) plot;
            String[] names = axisNames(jr);
            // Axis formats come through the plot's adapter. Without a format or known axis names,
            // only the domain range below is written.
            AxisPlot.PlotFormat format = (AxisPlot.PlotFormat) axisPlot.getAdapter(AxisPlot.PlotFormat.class);
            if (names != null && format != null) {
                writeAxis(format.getXAxis(), jr, names[0]);
                writeAxis(format.getYAxis(), jr, names[1]);
            }
            IDataRange range = axisPlot.getDomainRange();
            // Plots without domain axis range setters skip these calls inside invoke.
            invoke(jr, "setDomainAxisMinValueExpression", JRExpression.class, expression(range.getLowExpression()));
            invoke(jr, "setDomainAxisMaxValueExpression", JRExpression.class, expression(range.getHighExpression()));
        }
        if (plot instanceof IItemsPlot && ((IItemsPlot) plot).getItemLabel() != null) {
            IItemLabel label = ((IItemsPlot) plot).getItemLabel();
            JRFont font = chartFont(label.getFont());
            // An item label is written only when it sets a font or a colour, so an empty model
            // label adds nothing.
            if (font != null || label.getTextColor() != null) {
                // The cast to JRChart selects the constructor that takes a chart. The label is
                // built without a parent or chart.
                JRDesignItemLabel jrLabel = new JRDesignItemLabel(null, (JRChart) null);
                jrLabel.setColor(JasperConverter.toColor(label.getTextColor()));
                jrLabel.setFont(font);
                invoke(jr, "setItemLabel", net.sf.jasperreports.charts.JRItemLabel.class, jrLabel);
            }
        }
        if (plot instanceof ILinePlot) {
            // Boolean.class is the parameter type looked up, so these calls match only setters
            // that take Boolean.
            invoke(jr, "setShowLines", Boolean.class, ((ILinePlot) plot).getShowLines());
            invoke(jr, "setShowShapes", Boolean.class, ((ILinePlot) plot).getShowShapes());
        }
        if (plot instanceof IScatterPlot) {
            invoke(jr, "setShowLines", Boolean.class, ((IScatterPlot) plot).getShowLines());
            invoke(jr, "setShowShapes", Boolean.class, ((IScatterPlot) plot).getShowShapes());
        }
        // Pie settings also go through invoke, so any plot class that has these setters receives
        // them.
        if (plot instanceof IPiePlot) {
            IPiePlot pie = (IPiePlot) plot;
            invoke(jr, "setCircular", Boolean.class, pie.getCircular());
            invoke(jr, "setLabelFormat", String.class, pie.getLabelFormat());
            invoke(jr, "setLegendLabelFormat", String.class, pie.getLegendLabelFormat());
        }
        // Both sides must be meter types. A meter model on any other JasperReports plot class
        // writes nothing here.
        if (plot instanceof IMeterPlot && jr instanceof JRDesignMeterPlot) {
            IMeterPlot meter = (IMeterPlot) plot;
            JRDesignMeterPlot jrMeter = (JRDesignMeterPlot) jr;
            // A failing data range is logged, and the meter is still written with its intervals
            // and value display.
            try {
                if (!isEmpty(meter.getDataRange())) {
                    jrMeter.setDataRange(range(meter.getDataRange()));
                }
            } catch (JRException e) {
                log.warn(e.getMessage(), e);
            }
            // Interval ranges are written even when empty, unlike the plot's own data range.
            for (MeterInterval interval : meter.getIntervals()) {
                JRMeterInterval jrInterval = new JRMeterInterval();
                jrInterval.setLabel(interval.getLabel());
                jrInterval.setBackgroundColor(JasperConverter.toColor(interval.getBackgroundColor()));
                jrInterval.setAlpha(interval.getAlpha());
                jrInterval.setDataRange(range(interval.getDataRange()));
                jrMeter.addInterval(jrInterval);
            }
            jrMeter.setValueDisplay(valueDisplay(meter.getValueDisplay(), jrMeter.getChart()));
            jrMeter.setMeterAngle(meter.getMeterAngle());
            jrMeter.setMeterBackgroundColor(JasperConverter.toColor(meter.getMeterBackgroundColor()));
            jrMeter.setTickLabelFont(chartFont(meter.getTickLabelFont()));
        }
        if (plot instanceof IThermometerPlot && jr instanceof JRDesignThermometerPlot) {
            IThermometerPlot thermometer = (IThermometerPlot) plot;
            JRDesignThermometerPlot jrThermometer = (JRDesignThermometerPlot) jr;
            // Each of the four ranges is written only when it has a low or a high expression.
            if (!isEmpty(thermometer.getDataRange())) {
                jrThermometer.setDataRange(range(thermometer.getDataRange()));
            }
            if (!isEmpty(thermometer.getLowRange())) {
                jrThermometer.setLowRange(range(thermometer.getLowRange()));
            }
            if (!isEmpty(thermometer.getMediumRange())) {
                jrThermometer.setMediumRange(range(thermometer.getMediumRange()));
            }
            if (!isEmpty(thermometer.getHighRange())) {
                jrThermometer.setHighRange(range(thermometer.getHighRange()));
            }
            jrThermometer.setValueDisplay(valueDisplay(thermometer.getValueDisplay(), jrThermometer.getChart()));
            jrThermometer.setMercuryColor(JasperConverter.toColor(thermometer.getMercuryColor()));
            jrThermometer.setValueLocation(JasperConverter.toValueLocationEnum(thermometer.getValueLocation()));
        }
    }

    // ---------------------------------------------------------------- expressions

    static JRDesignExpression expression(final Expression expression) {
        // The cast relies on JasperConverter returning design expressions; null stays null.
        return (JRDesignExpression) JasperConverter.toExpression(expression);
    }
}
