/*
 * Takes JRXML through JasperDeserializer into the ReportTemplate model and back out through
 * JasperReportSerializer and ReportConverter. It checks that the design survives round trips, that
 * broken input and undeclared fields are reported, that evaluation groups and the script language
 * are written, and that a built design compiles and fills. Resources are read from this class's
 * package by resource(). Designs are compared as JRXML text through canonical(), so two loads of
 * the same report compare equal. Sale provides the bean rows that the fill test's
 * JRBeanCollectionDataSource reads through its getters.
 */
package com.syvovik.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.model.export.SerializerException;
import com.syvovik.model.export.SerializerValidationException;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.CalculationScope;
import com.syvovik.model.structure.EvaluationTime;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ScriptLanguage;
import com.syvovik.model.structure.basic.TextField;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.components.table.impl.TableComponent;
import com.syvovik.model.structure.impl.BreakImpl;
import com.syvovik.model.structure.impl.Group;
import com.syvovik.model.structure.impl.crosstab.Crosstab;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.FooterPositionEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.junit.jupiter.api.Test;

/** JRXML ⇄ model: round trips, faults, and the built design compiling and filling. */
class ReportConverterTest {

    /**
     * Reads the whole resource; relative names resolve against this class's package.
     */
    private static byte[] resource(final String name) throws IOException {
        try (InputStream in = ReportConverterTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /** The design as JRXML without the element ids JasperReports makes up on each load. */
    private static String canonical(final JasperDesign design) throws Exception {
        // Each " uuid=..." attribute is removed together with its leading space, so the remaining
        // attributes line up exactly.
        return JRXmlWriter.writeReport(design, "UTF-8").replaceAll(" uuid=\"[^\"]*\"", "");
    }

    @Test
    void loadSaveLoadKeepsTheDesign() throws Exception {
        byte[] source = resource("all-elements.jrxml");
        ReportTemplate template = new JasperDeserializer().deserialize(source);
        // A template that has just been loaded has no unsaved change.
        assertFalse(template.isDirty());
        assertEquals(1, template.getSubDatasets().size());
        assertEquals(2, template.getDocument().getDetailSection().getBands().size());
        assertTrue(template.getDocument().getPageHeaderBand().getChildren().stream()
            .anyMatch(e -> e instanceof IListComponent));
        assertTrue(template.getDocument().getPageHeaderBand().getChildren().stream()
            .anyMatch(e -> e instanceof TableComponent));
        assertEquals(9, template.getDocument().getSummaryBand().getChildren().stream()
            .filter(e -> e instanceof IChart).count());
        assertTrue(template.getDocument().getDetailSection().getBands().get(0).getChildren().get(1)
            instanceof BreakImpl);
        Crosstab crosstab = (Crosstab) template.getDocument().getSummaryBand().getChildren().stream()
            .filter(e -> e instanceof Crosstab).findFirst().get();
        assertEquals(1, crosstab.getRowGroups().size());
        assertEquals(1, crosstab.getColumnGroups().size());
        // One row group and one column group give four cells.
        assertEquals(4, crosstab.getCells().length);
        assertEquals(45, crosstab.getRowGroups().get(0).getHeight());
        assertEquals("items", crosstab.getDatasetRun().getDatasetName());
        assertEquals(1, template.getDocument().getBody().getGroupSections().size());
        assertEquals(15, template.getDocument().getBody().getGroupSections().get(0).getHeader().getHeight().intValue());
        assertFalse(template.getDocument().getBody().getGroupSections().get(0).getFooter().isEnabled());
        Group group = (Group) template.getDocument().getBody().getGroupSections().get(0).getGroup();
        assertTrue(group.isStartNewColumn() && group.isStartNewPage() && group.isResetPageNumber()
            && group.isReprintHeaderOnEachPage() && group.isKeepTogether());
        assertEquals(40, group.getMinHeightToStartNewPage());
        assertEquals(FooterPositionEnum.STACK_AT_BOTTOM, group.getFooterPosition());

        // Both sides are loaded by JasperReports' own JRXmlLoader before comparing, so only design
        // content counts, not formatting of the saved bytes.
        byte[] saved = new JasperReportSerializer().serialize(template);
        JasperDesign original = JRXmlLoader.load(new ByteArrayInputStream(source));
        JasperDesign reloaded = JRXmlLoader.load(new ByteArrayInputStream(saved));
        assertEquals(canonical(original), canonical(reloaded));

        // A second round from the saved bytes must give the same design again, so model to design
        // is stable.
        ReportTemplate again = new JasperDeserializer().deserialize(saved);
        assertEquals(canonical(reloaded), canonical(ReportConverter.convert(again)));
    }

    @Test
    void brokenJrxmlGivesSerializerException() {
        // A non-numeric band height in an unclosed document, and then empty input: both must
        // surface as SerializerException.
        byte[] broken = "<jasperReport name=\"x\"><title><band height=\"oops\">".getBytes();
        assertThrows(SerializerException.class, () -> new JasperDeserializer().deserialize(broken));
        assertThrows(SerializerException.class, () -> new JasperDeserializer().deserialize(new byte[0]));
    }

    @Test
    void validateReportsTheFaults() throws Exception {
        ReportTemplate template = new JasperDeserializer().deserialize(resource("fill.jrxml"));
        // The unmodified report validates without a fault.
        new JasperReportSerializer().validate(template);
        TextField field = (TextField) template.getDocument().getDetailSection().getBands().get(0).getChildren()
            .get(0);
        // Refers to a field the report does not declare.
        field.setExpression(JasperExpression.create("$F{missing}"));
        SerializerValidationException fault = assertThrows(SerializerValidationException.class,
            () -> new JasperReportSerializer().validate(template));
        // The message must name the missing field; it is also passed as the assertion message for
        // diagnosis.
        assertTrue(fault.getMessage().contains("missing"), fault.getMessage());
    }

    /** The Properties view's evaluation groups are the report's groups, and the chosen one is written. */
    @Test
    void evaluationGroupIsAGroupOfTheReport() throws Exception {
        ReportTemplate template = new JasperDeserializer().deserialize(resource("fill.jrxml"));
        CalculationScope[] scopes = template.getScopes().getCalculationScopes();
        // The test relies on the report's group "byName" being the last calculation scope.
        CalculationScope group = scopes[scopes.length - 1];
        assertEquals("byName", group.getName());
        TextField field = (TextField) template.getDocument().getDetailSection().getBands().get(0).getChildren()
            .get(0);
        field.getEvaluationTime().setEvaluationTime(EvaluationTime.GROUP);
        field.getEvaluationTime().setEvaluationGroup(group.getName());
        // Built design: the first element of the first detail band, whose evaluation group must be
        // the group of that name.
        JRDesignTextField written = (JRDesignTextField) ReportConverter.build(template).getDetailSection().getBands()[0]
            .getElements()[0];
        assertEquals("byName", written.getEvaluationGroup().getName());
    }

    /** A Groovy report is checked as Groovy and stays Groovy when saved. */
    @Test
    void languageIsReadAndWritten() throws Exception {
        // Adds language="groovy" to the root element, right after its name attribute.
        byte[] groovy = new String(resource("fill.jrxml"), "UTF-8").replace("name=\"fill\"",
            "name=\"fill\" language=\"groovy\"").getBytes("UTF-8");
        ReportTemplate template = new JasperDeserializer().deserialize(groovy);
        assertEquals(ScriptLanguage.GROOVY, template.getDocument().getScriptLanguage());
        assertTrue(new String(new JasperReportSerializer().serialize(template), "UTF-8").contains("language=\"groovy\""));
    }

    /** A row of the fill test's data source. */
    public static class Sale {

        private final String name;

        private final Double amount;

        public Sale(final String name, final double amount) {
            this.name = name;
            // Boxed so the getter returns a Double, the type the data source hands to the report
            // for this property.
            this.amount = Double.valueOf(amount);
        }

        public String getName() {
            return name;
        }

        public Double getAmount() {
            return amount;
        }
    }

    @Test
    void builtDesignCompilesAndFills() throws Exception {
        ReportTemplate template = new JasperDeserializer().deserialize(resource("fill.jrxml"));
        JasperDesign design = ReportConverter.build(template);
        JasperReport report = JasperCompileManager.compileReport(design);
        // Three rows, two of them for the same name, and no parameters.
        JasperPrint print = JasperFillManager.fillReport(report, new HashMap<String, Object>(),
            new JRBeanCollectionDataSource(Arrays.asList(new Sale("b", 150), new Sale("a", 20), new Sale("a", 5))));
        assertNotNull(print);
        // Three rows fit on a single page.
        assertEquals(1, print.getPages().size());
        String text = print.getPages().get(0).getElements().toString();
        assertNotNull(text);
        // The compiled report takes the name "fill" from the JRXML.
        assertEquals(JasperCompileManager.compileReport(design).getName(), "fill");
    }
}
