/*
 * Builds the Properties view's sections by loading each editor class named in EDITORS reflectively
 * and grouping the editors that load into one section node per leading name segment, in list
 * order. Each editor becomes a FilterEntry carrying its label, its index in EDITORS, an enabled
 * flag from its Enabled annotation, and a Conditional that decides which selected elements it
 * applies to. The Conditional comes from a name prefix in ELEMENT_KINDS, or else one in
 * CHART_KINDS, which also looks into a chart's dataset, plot and format. Failing both, it comes
 * from getElementType's reflective look at the editor class. Nothing is cached, so every
 * getCategories call instantiates every editor anew.
 */
package com.syvovik;

import com.syvovik.core.shared.extensions.PropertyEditor;
import com.syvovik.core.shared.extensions.SelectionFilter;
import com.syvovik.model.common.Conditional;
import com.syvovik.model.structure.IBoxContainer;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.dataset.ICategoryDataset;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.ITimePeriodDataset;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.IValueDataset;
import com.syvovik.model.structure.chart.dataset.IXYDataset;
import com.syvovik.model.structure.chart.dataset.IXYZDataset;
import com.syvovik.model.structure.chart.format.IValueAxisFormat;
import com.syvovik.model.structure.chart.format.IXAxisFormat;
import com.syvovik.model.structure.chart.format.IYAxisFormat;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.chart.plot.ILinePlot;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.chart.plot.IPiePlot;
import com.syvovik.model.structure.chart.plot.IScatterPlot;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.DisplayChecksumBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.FourStateBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;
import com.syvovik.model.structure.link.IHyperlinkContainer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sections of the Properties view and the property editors in each. The editors live in the packages under
 * {@link #EDITORS_PACKAGE}, one package per section; an editor applies to the elements of the type it edits (the
 * element type argument of its class, or the element type its own value accessors take).
 */
public final class CategoryRegistry {
	/**
	 * Shared instance; the registry holds no state and builds every result per call, so one
	 * instance serves all callers.
	 */
	public static final CategoryRegistry INSTANCE = new CategoryRegistry();

	/**
	 * Joined in front of each EDITORS entry to form a fully qualified class name; the trailing dot
	 * lets the entries begin directly with their section segment, as in
	 * "band.BandsPropertyEditor".
	 */
	private static final String EDITORS_PACKAGE = "com.syvovik.core.gui.eclipse.view.properties.editors.";

	/** The editors in the order they are shown, by package under {@link #EDITORS_PACKAGE}. */
	private static final String[] EDITORS = {
			"band.BandsPropertyEditor",
			"body.ReportColumnWidthEditor",
			"body.ReportPrintOrderEditor",
			"box.color.BoxRightColorEditor",
			"box.color.BoxTopColorEditor",
			"box.line.BoxBottomLineStyleEditor",
			"box.line.BoxLeftLineStyleEditor",
			"box.line.BoxLineStyleEditor",
			"box.line.BoxRightLineStyleEditor",
			"box.line.BoxTopLineStyleEditor",
			"box.padding.BoxBottomPaddingEditor",
			"box.padding.BoxLeftPaddingEditor",
			"box.padding.BoxPaddingEditor",
			"box.padding.BoxRightPaddingEditor",
			"box.padding.BoxTopPaddingEditor",
			"chart.axis.value.ValueAxisLabelExpressionEditor",
			"chart.axis.x.XAxisLabelExpressionEditor",
			"chart.axis.y.YAxisLabelExpressionEditor",
			"chart.dataset.ChartDatasetRunPropertyEditor",
			"chart.dataset.IncrementTimeTypePropertyEditor",
			"chart.dataset.IncrementTimeWhenExpPropertyEditor",
			"chart.dataset.ResetTimeTypePropertyEditor",
			"chart.dataset.category.CategoryExpressionPropertyEditor",
			"chart.dataset.category.CategorySeriesPropertyEditor",
			"chart.dataset.category.LabelExpressionPropertyEditor",
			"chart.dataset.category.SeriesExpressionPropertyEditor",
			"chart.dataset.category.ValueExpressionPropertyEditor",
			"chart.dataset.gantt.EndDateExpressionPropertyEditor",
			"chart.dataset.gantt.GanttSeriesPropertyEditor",
			"chart.dataset.gantt.LabelExpressionPropertyEditor",
			"chart.dataset.gantt.PercentExpressionPropertyEditor",
			"chart.dataset.gantt.SeriesExpressionPropertyEditor",
			"chart.dataset.gantt.StartDateExpressionPropertyEditor",
			"chart.dataset.gantt.SubTaskExpressionPropertyEditor",
			"chart.dataset.gantt.TaskExpressionPropertyEditor",
			"chart.dataset.timeperiod.EndDateExpressionPropertyEditor",
			"chart.dataset.timeperiod.LabelExpressionPropertyEditor",
			"chart.dataset.timeperiod.SeriesExpressionPropertyEditor",
			"chart.dataset.timeperiod.StartDateExpressionPropertyEditor",
			"chart.dataset.timeperiod.TimePeriodSeriesPropertyEditor",
			"chart.dataset.timeperiod.ValueExpressionPropertyEditor",
			"chart.dataset.timeseries.LabelExpressionPropertyEditor",
			"chart.dataset.timeseries.SeriesExpressionPropertyEditor",
			"chart.dataset.timeseries.TimePeriodExpressionPropertyEditor",
			"chart.dataset.timeseries.TimeSeriesPropertyEditor",
			"chart.dataset.timeseries.ValueExpressionPropertyEditor",
			"chart.dataset.value.ValueExpressionPropertyEditor",
			"chart.dataset.xy.LabelExpressionPropertyEditor",
			"chart.dataset.xy.SeriesExpressionPropertyEditor",
			"chart.dataset.xy.XExpressionPropertyEditor",
			"chart.dataset.xy.XYSeriesPropertyEditor",
			"chart.dataset.xy.YExpressionPropertyEditor",
			"chart.dataset.xyz.SeriesExpressionPropertyEditor",
			"chart.dataset.xyz.XExpressionPropertyEditor",
			"chart.dataset.xyz.XYZSeriesPropertyEditor",
			"chart.dataset.xyz.YExpressionPropertyEditor",
			"chart.dataset.xyz.ZExpressionPropertyEditor",
			"chart.legend.LegendFontStyleStrikethroughEditor",
			"chart.legend.LegendFontStyleUnderlineEditor",
			"chart.legend.LegendPDFFontEmbeddedEditor",
			"chart.legend.LegendPDFFontEncodingEditor",
			"chart.legend.LegendPDFFontNameEditor",
			"chart.legend.LegendPositionEditor",
			"chart.legend.LegendReportFontPropertyEditor",
			"chart.legend.ShowLegendEditor",
			"chart.plot.item.label.ItemLabelFontStyleItalicEditor",
			"chart.plot.item.label.ItemLabelFontStyleStrikethroughEditor",
			"chart.plot.item.label.ItemLabelFontStyleUnderlineEditor",
			"chart.plot.item.label.ItemLabelPDFFontEmbeddedEditor",
			"chart.plot.item.label.ItemLabelPDFFontEncodingEditor",
			"chart.plot.item.label.ItemLabelPDFFontNameEditor",
			"chart.plot.item.label.ItemLabelTextColorEditor",
			"chart.plot.line.ShowLinesEditor",
			"chart.plot.line.ShowShapesEditor",
			"chart.plot.meter.HighExpressionPropertyEditor",
			"chart.plot.meter.LowExpressionPropertyEditor",
			"chart.plot.meter.MeterAnglePropertyEditor",
			"chart.plot.meter.MeterBackgroundColorEditor",
			"chart.plot.meter.MeterIntervalsPropertyEditor",
			"chart.plot.meter.TickLabelFontStyleStrikethroughEditor",
			"chart.plot.meter.TickLabelFontStyleUnderlineEditor",
			"chart.plot.meter.TickLabelPDFFontEmbeddedEditor",
			"chart.plot.meter.TickLabelPDFFontEncodingEditor",
			"chart.plot.meter.TickLabelPDFFontNameEditor",
			"chart.plot.pie.CircularEditor",
			"chart.plot.pie.LabelFormatEditor",
			"chart.plot.pie.LegendLabelFormatEditor",
			"chart.plot.scatter.ShowLinesEditor",
			"chart.plot.scatter.ShowShapesEditor",
			"chart.plot.thermometer.HighExpressionPropertyEditor",
			"chart.plot.thermometer.HighRangeHighExpressionPropertyEditor",
			"chart.plot.thermometer.HighRangeLowExpressionPropertyEditor",
			"chart.plot.thermometer.LowExpressionPropertyEditor",
			"chart.plot.thermometer.LowRangeHighExpressionPropertyEditor",
			"chart.plot.thermometer.LowRangeLowExpressionPropertyEditor",
			"chart.plot.thermometer.MediumRangeHighExpressionPropertyEditor",
			"chart.plot.thermometer.MediumRangeLowExpressionPropertyEditor",
			"chart.plot.thermometer.MercuryColorPropertyEditor",
			"chart.plot.thermometer.ValueDisplayColorPropertyEditor",
			"chart.plot.thermometer.ValueDisplayFontNameEditor",
			"chart.plot.thermometer.ValueDisplayFontSizeEditor",
			"chart.plot.thermometer.ValueDisplayFontStyleBoldEditor",
			"chart.plot.thermometer.ValueDisplayFontStyleEditor",
			"chart.plot.thermometer.ValueDisplayFontStyleItalicEditor",
			"chart.plot.thermometer.ValueDisplayFontStyleStrikethroughEditor",
			"chart.plot.thermometer.ValueDisplayFontStyleUnderlineEditor",
			"chart.plot.thermometer.ValueDisplayPDFFontEmbeddedEditor",
			"chart.plot.thermometer.ValueDisplayPDFFontEncodingEditor",
			"chart.plot.thermometer.ValueDisplayPDFFontNameEditor",
			"chart.plot.thermometer.ValueDsiplayMaskPropertyEditor",
			"chart.plot.thermometer.ValueLocationPropertyEditor",
			"chart.title.SubtitleFontStyleUnderlineEditor",
			"chart.title.SubtitlePDFFontEmbeddedEditor",
			"chart.title.SubtitlePDFFontEncodingEditor",
			"chart.title.SubtitlePDFFontNameEditor",
			"chart.title.SubtitleReportFontPropertyEditor",
			"chart.title.TitleColorEditor",
			"chart.title.TitleExpressionEditor",
			"chart.title.TitleFontEditor",
			"chart.title.TitleFontSizeEditor",
			"chart.title.TitleFontStyleBoldEditor",
			"chart.title.TitleFontStyleEditor",
			"chart.title.TitleFontStyleItalicEditor",
			"chart.title.TitleFontStyleStrikethroughEditor",
			"chart.title.TitleFontStyleUnderlineEditor",
			"chart.title.TitlePDFFontEmbeddedEditor",
			"chart.title.TitlePDFFontEncodingEditor",
			"chart.title.TitlePDFFontNameEditor",
			"chart.title.TitlePositionEditor",
			"chart.title.TitleReportFontPropertyEditor",
			"common.ElementKeyProperty",
			"common.FilterExpressionProperty",
			"common.PositionTypeProperty",
			"common.PrintInFirstWholeBandProperty",
			"components.barcode4j.BarcodeChecksumModePropertyEditor",
			"components.barcode4j.BarcodeCodeExpressionPropertyEditor",
			"components.barcode4j.BarcodeDisplayChecksumPropertyEditor",
			"components.barcode4j.BarcodeEvaluationGroupPropertyEditor",
			"components.barcode4j.BarcodeEvaluationTimePropertyEditor",
			"components.barcode4j.BarcodeIntercharGapWidthPropertyEditor",
			"components.barcode4j.BarcodeModuleWidthPropertyEditor",
			"components.barcode4j.BarcodeOrientationPropertyEditor",
			"components.list.IsIgnoreWidthPropertyEditor",
			"components.list.ListContentsHeightPropertyEditor",
			"components.list.ListContentsWidthPropertyEditor",
			"components.list.ListDatasetRunPropertyEditor",
			"components.list.ListPrintOrderPropertyEditor",
			"groupings.GroupingPropertyEditor",
			"hyperlink.HyperlinkParametersEditor",
			"hyperlink.HyperlinkReferenceExpressionEditor",
			"line.DirectionProperty",
			"pagesize.FormatFactoryClassPropertyEditor",
			"pagesize.IgnorePaginationProperty",
			"pagesize.MarginsProperty",
			"pagesize.NoDataProperty",
			"pagesize.PageSizeProperty",
			"pagesize.ReportNameProperty",
			"pagesize.ReportTemplateDocumentToDocument",
			"pagesize.SummaryNewPageProperty",
			"sortings.SortingsProperty",
			"subreport.ReturnValueDialog",
			"subreport.ReturnValueProperty",
			"subreport.ReturnValuesListDialog",
			"subreport.RunToBottomProperty",
			"subreport.SubreportExpressionProperty",
			"subreport.SubreportParametersProperty",
			"text.FontNameEditor",
			"text.FontSizeEditor",
			"text.FontStyleBoldEditor",
			"text.FontStyleEditor",
			"text.FontStyleItalicEditor",
			"text.FontStyleStrikethroughEditor",
			"text.FontStyleUnderlineEditor",
			"text.LineSpacingEditor",
			"text.PDFFontEmbeddedEditor",
			"text.PDFFontEncodingEditor",
			"text.PDFFontNameEditor",
			"text.ReportFontPropertyEditor",
			"text.StaticTextEditor",
			"text.TextHorizontalAlignmentPropertyEditor",
			"text.TextMarkupPropertyEditor",
			"text.TextRotationPropertyEditor",
			"text.TextVerticalAlignmentPropertyEditor",
			"textfield.ExpressionProperty",
			"textfield.IsBlankWhenNullPropertyEditor",
			"textfield.StretchWithOverflowProperty",
			"textfield.TextFieldEvaluationGroupPropertyEditor",
			"textfield.TextFieldEvaluationTimePropertyEditor",
			"textfield.TextFieldPatternEditor",
			"groupings.GroupNamePropertyEditor",
			"groupings.StartGroupFromNewColumnPropertyEditor",
			"groupings.StartGroupFromNewPagePropertyEditor",
			"groupings.ResetPageNumberPropertyEditor",
			"groupings.PrintHeaderOnEachPagePropertyEditor",
			"groupings.KeepTogetherProperty",
			"groupings.MinHeightToStartNewPageProperty",
			"groupings.FooterPositionProperty" };

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private CategoryRegistry() {
	}

	/**
	 * New sections, each with new instances of the editors it shows (a Properties page has editors of its own).
	 */
	public Collection<ReportNode> getCategories() {
		// Each call builds new nodes and new editor instances, so two Properties pages never share
		// an editor; the returned view cannot be used to add or remove sections.
		return Collections.unmodifiableCollection(createCategories());
	}

	private static Collection<ReportNode> createCategories() {
		// The LinkedHashMap keeps sections in the order of their first editor in EDITORS; a later
		// entry for an existing section, such as the groupings entries at the end of the list,
		// joins that node instead of creating a second one.
		final Map<String, ReportNode> nodes = new LinkedHashMap<String, ReportNode>();
		// order is the index in EDITORS, counted over skipped entries too, so the orders within a
		// section can have gaps; "band.BandsPropertyEditor" gets 0.
		for (int order = 0; order < EDITORS.length; order++) {
			final String name = EDITORS[order];
			final PropertyEditor<?, ?> editor = createEditor(EDITORS_PACKAGE + name);
			// Names whose class is missing, abstract, not an editor, or fails to construct are
			// dropped silently, so the list may name more editors than the view shows.
			if (editor == null) {
				continue;
			}
			// The section is the text before the first dot, so "chart.plot.pie.CircularEditor"
			// falls under "chart". Every entry needs at least one dot, because indexOf would
			// return -1 and substring would throw.
			final String section = name.substring(0, name.indexOf('.'));
			ReportNode node = nodes.get(section);
			if (node == null) {
				// The title capitalizes only the first letter, so "pagesize" shows as "Pagesize"
				// and "textfield" as "Textfield".
				node = new ReportNode(section, Character.toUpperCase(section.charAt(0)) + section.substring(1), false);
				nodes.put(section, node);
			}
			// Without an Enabled annotation the entry is marked not enabled; with one, its
			// enabled() value decides.
			final Enabled enabled = editor.getClass().getAnnotation(Enabled.class);
			node.addChild(new FilterEntry(name, editor.getLabel(), order, enabled != null && enabled.enabled(), editor,
					condition(name, editor), SelectionFilter.identity));
		}
		return new ArrayList<ReportNode>(nodes.values());
	}

	/**
	 * The elements the editor applies to: those of its element type, or, where the editors cast the element (or a
	 * chart's dataset) to a narrower kind, those of that kind.
	 */
	private static Conditional condition(final String name, final PropertyEditor<?, ?> editor) {
		// Element kinds are checked before chart kinds. The chart prefixes end with a dot, so
		// "chart.dataset.xy." does not match the "chart.dataset.xyz." names, and no name in
		// EDITORS matches two keys. The unordered iteration of these maps therefore cannot change
		// which entry is chosen.
		for (final Map.Entry<String, List<Class<?>>> kind : ELEMENT_KINDS.entrySet()) {
			if (name.startsWith(kind.getKey())) {
				// For example, "components.barcode4j.BarcodeIntercharGapWidthPropertyEditor" gets
				// a condition over the Code39, Postnet and four-state barcode classes, and every
				// "box." editor gets one over IBoxContainer.
				return new Conditional(kind.getValue().toArray(new Class<?>[0]));
			}
		}
		for (final Map.Entry<String, Class<?>> kind : CHART_KINDS.entrySet()) {
			if (name.startsWith(kind.getKey())) {
				return new Conditional(IChart.class) {
					@Override
					public boolean evaluate(final ReportElement element) {
						// Elements the inherited test rejects are turned away before the element
						// is cast to IChart.
						if (!super.evaluate(element)) {
							return false;
						}
						final IChart chart = (IChart) element;
						// A chart qualifies when its dataset, plot or format is of the kind;
						// isInstance is false for null, so a missing part never matches. For
						// example, "chart.plot.pie.CircularEditor" applies only to charts whose
						// plot is an IPiePlot.
						return kind.getValue().isInstance(chart.getDataset()) || kind.getValue().isInstance(chart.getPlot())
								|| kind.getValue().isInstance(chart.getFormat());
					}
				};
			}
		}
		// Names that match neither map fall back to the editor's own element type, which is
		// ReportElement itself when no narrower type is found.
		return new Conditional(getElementType(editor.getClass()));
	}

	/** The kinds of element the editors under a name edit, narrower than the type they are declared on. */
	private static final Map<String, List<Class<?>>> ELEMENT_KINDS = Map.of(
			"box.", List.of(IBoxContainer.class),
			"hyperlink.", List.of(IHyperlinkContainer.class),
			"components.barcode4j.BarcodeDisplayChecksumPropertyEditor", List.of(DisplayChecksumBarcodeComponent.class),
			"components.barcode4j.BarcodeChecksumModePropertyEditor", List.of(ChecksumBarcodeComponent.class),
			"components.barcode4j.BarcodeIntercharGapWidthPropertyEditor",
			List.of(Code39BarcodeComponent.class, PostnetBarcodeComponent.class, FourStateBarcodeComponent.class));

	/** The kinds of chart dataset, plot or axis format the editors under a name edit. */
	private static final Map<String, Class<?>> CHART_KINDS = Map.ofEntries(
			Map.entry("chart.axis.value.", IValueAxisFormat.class),
			Map.entry("chart.axis.x.", IXAxisFormat.class),
			Map.entry("chart.axis.y.", IYAxisFormat.class),
			Map.entry("chart.plot.item.", IItemsPlot.class),
			Map.entry("chart.plot.line.", ILinePlot.class),
			Map.entry("chart.plot.meter.", IMeterPlot.class),
			Map.entry("chart.plot.pie.", IPiePlot.class),
			Map.entry("chart.plot.scatter.", IScatterPlot.class),
			Map.entry("chart.plot.thermometer.", IThermometerPlot.class),
			Map.entry("chart.dataset.category.", ICategoryDataset.class),
			Map.entry("chart.dataset.gantt.", IGanttDataset.class),
			Map.entry("chart.dataset.timeperiod.", ITimePeriodDataset.class),
			Map.entry("chart.dataset.timeseries.", ITimeSeriesDataset.class),
			Map.entry("chart.dataset.value.", IValueDataset.class),
			Map.entry("chart.dataset.xy.", IXYDataset.class),
			Map.entry("chart.dataset.xyz.", IXYZDataset.class));

	/**
	 * Loads and instantiates one editor by class name, returning null for any class it cannot use.
	 */
	private static PropertyEditor<?, ?> createEditor(final String className) {
		try {
			final Class<?> type = Class.forName(className);
			// Modifier.isAbstract is also true for interfaces, so they are skipped here; a class
			// that does not implement PropertyEditor is skipped rather than failing the cast
			// below.
			if (!PropertyEditor.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
				return null;
			}
			// Needs a public no-argument constructor, since getConstructor finds only public ones;
			// an exception thrown inside the constructor arrives wrapped in
			// InvocationTargetException.
			return (PropertyEditor<?, ?>) type.getConstructor().newInstance();
		} catch (final ReflectiveOperationException | LinkageError e) {
			return null;
		}
	}

	/**
	 * The type of the elements the editor edits.
	 */
	static Class<?> getElementType(final Class<?> editorClass) {
		// Walks from the editor class up through its superclasses, stopping before Object, and
		// returns the first generic type argument that is a ReportElement subtype narrower than
		// ReportElement.
		for (Class<?> type = editorClass; type != null && type != Object.class; type = type.getSuperclass()) {
			final Type superType = type.getGenericSuperclass();
			// Only parameterized superclasses carry type arguments; a plain superclass is passed
			// over and the walk moves one level up.
			if (superType instanceof ParameterizedType) {
				for (final Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
					// Type variables such as EL, and parameterized types, are not Class objects
					// and are skipped; ReportElement itself is skipped as too broad. For example,
					// a class extending AbstractReportEditor<ReportElement, IncrementScope> yields
					// nothing here, because ReportElement is excluded and IncrementScope is not an
					// element type.
					if (argument instanceof Class<?> && ReportElement.class.isAssignableFrom((Class<?>) argument)
							&& argument != ReportElement.class) {
						return (Class<?>) argument;
					}
				}
			}
		}
		// Fallback: the first method declared on the editor class itself, not an inherited one,
		// whose first parameter is a ReportElement type narrower than ReportElement, such as a
		// value accessor taking that type.
		for (final Method method : editorClass.getDeclaredMethods()) {
			final Class<?>[] parameters = method.getParameterTypes();
			if (parameters.length > 0 && ReportElement.class.isAssignableFrom(parameters[0])
					&& parameters[0] != ReportElement.class) {
				return parameters[0];
			}
		}
		// No narrower type was found, so the condition is built on ReportElement itself.
		return ReportElement.class;
	}
}
