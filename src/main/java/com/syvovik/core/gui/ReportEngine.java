/*
 * Compiles and fills JasperReports reports from the application's report templates inside an
 * Eclipse runtime. A static block selects the JDT compiler and computes a base class path from two
 * bundles' manifests. Each compile or fill call then rebuilds a URL class loader from that base
 * path, a preference path and the template's class path, installs it as the thread's context class
 * loader and sets the compile class-path properties. The call restores the previous loader in a
 * finally block. Templates become designs through ReportConverter, and failures are shown in an
 * ErrorTreeDialog and returned as null or false. The loader and plugin path are static and shared
 * by every call.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ReportConverter;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.utils.DatasourceUtils;
import com.syvovik.model.data.IDataSource;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.query.RJQuery;
import com.syvovik.model.query.RJQueryData;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRReport;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRJdtCompiler;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRProperties;

import org.eclipse.core.internal.runtime.DevClassPathHelper;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.ManifestElement;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

public final class ReportEngine {

    /**
     * Replaced by initClassLoader on every prepareClassLoader call; updateClassLoader may then
     * append URLs to it.
     */
    private static PluginClassLoader classLoader;
    /**
     * Last class-path preference value seen; updateClassLoader compares against it to decide
     * whether to append URLs.
     */
    private static String pluginPath;
    /**
     * Computed once in the static block from this plugin's bundle and the JasperReports bundle; it
     * prefixes every class path built here.
     */
    private static String basePath;
    
    public static boolean skipChecks;

    /**
     * Keys used below, picked by index: preference keys, the compiler class-path property names,
     * the manifest header name, the file-resolver parameter name and the plugin id.
     */
    private static final String[] strings;

    static {
        strings = new String[12];
        
        strings[0] = "classPathOrigin";
        strings[1] = "net.sf.jasperreports.compiler.classpath";
        strings[2] = "";
        strings[3] = "";
        strings[4] = "Bundle-ClassPath";
        strings[5] = "";
        strings[6] = "";
        strings[7] = "jasper.reports.compile.class.path";
        strings[8] = "classPath";
        strings[9] = "";
        strings[10] = net.sf.jasperreports.engine.JRParameter.REPORT_FILE_RESOLVER;
        strings[11] = ReportingCorePlugin.PLUGIN_ID;

        // Makes JasperCompileManager use the Eclipse JDT compiler and not keep the generated Java
        // source after compiling.
        System.setProperty("jasper.reports.compiler.class", JRJdtCompiler.class.getName());
        System.setProperty("jasper.reports.compile.keep.java.file", "false");
        pluginPath = "";
        // A bundle that is not installed adds nothing, because buildClassPath returns an empty
        // string for null.
        basePath = buildClassPath(Platform.getBundle(strings[11])) +
                buildClassPath(Platform.getBundle("net.sf.jasperreports"));
    }
    
    /**
     * Static utility; never instantiated.
     */
    private ReportEngine() {}
    
    /**
     * Turns a bundle's Bundle-ClassPath header into file-system paths, each followed by
     * File.pathSeparator. In development mode the dev class-path entries are first appended under
     * the bundle's resolved root. Then each header element found as an entry in the bundle is
     * appended, and elements not found are skipped. For example, a header naming two jars of which
     * only one exists yields that jar's path plus one separator. Manifest parse and resolve
     * failures are rethrown unchecked.
     */
    public static String buildClassPath(Bundle bundle) {
        if (bundle == null) return "";
        try {
            String classpath = (String) bundle.getHeaders().get(strings[4]) + strings[5];
            StringBuffer result = new StringBuffer();
            if (DevClassPathHelper.inDevelopmentMode()) {
                String[] paths = DevClassPathHelper.getDevClassPath(bundle.getSymbolicName());
                // Platform.resolve turns the bundle-internal URL into a file URL, so getPath gives
                // a usable file-system path.
                URL devBaseURL = Platform.resolve(bundle.getEntry("/"));
                for (int i = 0; i < paths.length; ++i)
                    result.append(devBaseURL.getPath()).append(paths[i]).append(File.pathSeparator);
            }
            
            ManifestElement[] elements = ManifestElement.parseHeader(strings[4], classpath);
            for (int i = 0; i < elements.length; ++i) {
                URL url = bundle.getEntry(elements[i].getValue());
                if (url != null)
                    result.append(Platform.resolve(url).getPath()).append(File.pathSeparator);
            }
            
            return result.toString();
        } catch (BundleException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }       
    }
    
    /**
     * Compiles a template in memory. The context class loader is saved before prepareClassLoader
     * swaps it, so the finally block restores it whether compilation succeeds or throws. Any
     * exception opens a dialog on the active shell and yields null.
     */
    public static JasperReport compileReport(ReportTemplate template) {

        ClassLoader parent = Thread.currentThread().getContextClassLoader();

        // Loader and properties are set before building, so compilation sees the class path
        // assembled for this template.
        prepareClassLoader(template);
        configureJasperProperties(template);

        try {

            JasperDesign jasperDesign = ReportConverter.build(template);
            return JasperCompileManager.compileReport(jasperDesign);

        } catch (Exception e) {

            new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), e, strings[3]).open();
            return null;

        } finally {
            Thread.currentThread().setContextClassLoader(parent);
        }
    }

    /**
     * Same setup as compileReport, but the compiled report is written to fileName. A null fileName
     * still builds the design, writes nothing and returns true; false comes only when building or
     * compiling throws.
     */
    public static boolean compileToFile(ReportTemplate template, String fileName) {

        ClassLoader parent = Thread.currentThread().getContextClassLoader();

        prepareClassLoader(template);
        configureJasperProperties(template);

        try {

            JasperDesign jasperDesign = ReportConverter.build(template);
            if (fileName != null) {
                JasperCompileManager.compileReportToFile(jasperDesign, fileName);
            }

        } catch (Exception e) {

            new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), e, strings[3]).open();
            return false;

        } finally {
            Thread.currentThread().setContextClassLoader(parent);
        }

        return true;
    }

    /**
     * Because initClassLoader has just stored the current preference in pluginPath,
     * updateClassLoader normally returns at once and only appends URLs if the preference changed
     * between the two reads. Callers must restore the previous context loader themselves.
     */
    private static void prepareClassLoader(ReportTemplate template) {
        initClassLoader(template);
        updateClassLoader(template);

        Thread.currentThread().setContextClassLoader(classLoader);
    }

    /**
     * Creates a loader whose parent is the loader of JasperCompileManager, with one URL per
     * path-separated entry of base path, preference path and template class path. The same
     * combined string is published as the compile class-path system property. On error the trace
     * is printed and the previous loader and property stay in place.
     */
    private static void initClassLoader(ReportTemplate template) {

        try {
            pluginPath = ReportingCorePlugin.getDefault().getPreferenceStore().getString(strings[8]);
            String classPath = basePath + pluginPath + template.getClassPath() + "";

            List<URL> urls = new ArrayList<URL>();
            if (classPath != null) {
                // String.split drops trailing empty strings, so a separator at the end of the
                // combined path adds no URL.
                String splitPath[] = classPath.split(File.pathSeparator);
                for (String element : splitPath) {
                    urls.add(new File(element).toURI().toURL());
                }
            }

            classLoader = new PluginClassLoader(urls.toArray(new URL[urls.size()]), JasperCompileManager.class.getClassLoader());
            System.setProperty(strings[7], classPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
 
    }

    /**
     * Appends the URLs of a changed class-path preference to the existing loader instead of
     * rebuilding it, then republishes the combined class path. An unchanged preference returns
     * early with nothing touched.
     */
    private static void updateClassLoader(ReportTemplate template) {
        try {
            String temp = ReportingCorePlugin.getDefault().getPreferenceStore().getString(strings[8]);                                                        
            if (temp.equals(pluginPath)) return;                            
            pluginPath = temp;
            
            if (pluginPath != null) {
                String splitPath[] = pluginPath.split(File.pathSeparator);
                for (String element : splitPath) {
                    classLoader.addURL(new File(element).toURI().toURL());
                }
            }
            
            String classPath = basePath + pluginPath + template.getClassPath() + "";
            System.setProperty(strings[7], classPath);            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the JasperReports compiler class-path property from the class-path origin preference.
     * The system or user key selects the system property named by that key, and the environment
     * key selects the template's class path. Any other value is used as-is when it names an
     * existing file. Otherwise the property keeps its previous value.
     */
    private static void configureJasperProperties(ReportTemplate template) {
        try {
            String procedencia = ReportingCorePlugin.getDefault().getPreferenceStore().getString(strings[0]);
            if (procedencia.equals(PropertyChoiceFieldEditor.systemKey)) {
                JRProperties.setProperty(strings[1], System.getProperty(PropertyChoiceFieldEditor.systemKey));
            } else if (procedencia.equals(PropertyChoiceFieldEditor.userKey)) {
                JRProperties.setProperty(strings[1], System.getProperty(PropertyChoiceFieldEditor.userKey));
            } else if (procedencia.equals(PropertyChoiceFieldEditor.envKey)) {
                JRProperties.setProperty(strings[1], template.getClassPath());
            } else if (new File(procedencia).exists()) {
                JRProperties.setProperty(strings[1], procedencia);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static JRDataSource createDataSource(ReportTemplate template, Map promptsMap) throws DatasourceException {
        JRDataSource datasource = null;

        RJQueryData queryData = null;
        RJQuery selectedQuery = null;
        if (selectedQuery != null) {
            queryData = selectedQuery.execute(template.getMainDataSet(), promptsMap);
        }

        if (queryData == null) {
            datasource = new JREmptyDataSource();
        } else {
            datasource = new RJQueryDataSource(queryData);
        }

        return datasource;
    }

    /**
     * Checks the converted design without compiling or touching the class loader. Returns true
     * only when JasperCompileManager reports no problems; otherwise it shows the problems or the
     * exception in a dialog and returns false.
     */
    public static boolean verifyDesign(ReportTemplate template) {

        try {

            JasperDesign jasperDesign = ReportConverter.build(template);
            Collection<?> verifyDesign = JasperCompileManager.verifyDesign(jasperDesign);


            if (verifyDesign.isEmpty()) {
                return true;
            }
            ErrorTreeDialog errTree = new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), verifyDesign, strings[2]);
            errTree.open();
            return false;
        } catch (Exception e) {
            ErrorTreeDialog errTree = new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), e, strings[2]);
            errTree.open();
            return false;
        }
    }

    /**
     * Converts, compiles and fills a template in one pass under the template's class loader.
     * promptsMap is changed in place, so it must be mutable. With no data source, or no helper
     * registered for its type, the report is filled from an empty data source; otherwise the
     * helper fills it. Any Throwable, errors included, is shown in a dialog and yields null.
     */
    public static JasperPrint fillTemplate(ReportTemplate template, IDataSource iDataSource, Map promptsMap) {

        ClassLoader parent = Thread.currentThread().getContextClassLoader();

        prepareClassLoader(template);
        configureJasperProperties(template);

        try {

            JasperDesign jasperDesign = ReportConverter.build(template);

            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            try {
                // The containsKey check keeps a resolver the caller already put in the parameters.
                if (!promptsMap.containsKey(strings[10]))
                    promptsMap.put(strings[10], template.getFileResolver());
            } catch (RuntimeException e) {
                throw e;
            }

            // JREmptyDataSource built this way supplies a single record, so detail bands print
            // once with null fields.
            if (iDataSource == null)
                return JasperFillManager.fillReport(report, promptsMap, new JREmptyDataSource());

            IDataSourceHelper helper = DatasourceUtils.findDataSourceHelper(iDataSource.getType());

            if (helper == null)
                return JasperFillManager.fillReport(report, promptsMap, new JREmptyDataSource());

            return helper.fillReport(report, iDataSource, promptsMap);

        } catch (Throwable e) {

            new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), e, strings[9]).open();
            return null;

        } finally {

            Thread.currentThread().setContextClassLoader(parent);
        }
    }

    /**
     * Fills an already compiled report, skipping conversion and compilation but still installing
     * the template's class loader and properties for the fill. Unlike fillTemplate it catches only
     * Exception and does not add a file resolver to promptsMap.
     */
    public static JasperPrint fillCompiledReport(ReportTemplate template, JasperReport report, IDataSource iDataSource, Map promptsMap) {

        ClassLoader parent = Thread.currentThread().getContextClassLoader();

        prepareClassLoader(template);
        configureJasperProperties(template);

        try {

            if (iDataSource == null)
                return JasperFillManager.fillReport(report, promptsMap, new JREmptyDataSource());

            IDataSourceHelper helper = DatasourceUtils.findDataSourceHelper(iDataSource.getType());

            if (helper == null)
                return JasperFillManager.fillReport(report, promptsMap, new JREmptyDataSource());

            return helper.fillReport(report, iDataSource, promptsMap);

        } catch (Exception e) {

            new ErrorTreeDialog(ReportingCorePlugin.getActiveShell(), e, strings[6]).open();
            return null;

        } finally {

            Thread.currentThread().setContextClassLoader(parent);
        }
    }

    /**
     * Collects the user-defined parameters marked for prompting, keyed by name with the parameter
     * object as value. If there are any, a SelectionDialogTask runs on the shell's display thread.
     * The same map is returned when the task reports success and null when it does not. When
     * nothing needs prompting, an empty map is returned.
     */
    public static Map<String, Object> collectPrompts(final JRReport report, final Shell shell) {

        JRParameter[] reportParameters = report.getParameters();
        Map<String, Object> promptsMap = new HashMap<String, Object>();

        for (int i = 0; i < reportParameters.length; i++) {
            if (reportParameters[i].isSystemDefined()) {
                continue;
            }
            if (reportParameters[i].isForPrompting()) {
                promptsMap.put(reportParameters[i].getName(), reportParameters[i]);
            }
        }

        if (promptsMap.size() > 0) {

            SelectionDialogTask task = new SelectionDialogTask(promptsMap, shell);
            // syncExec blocks until the task has run on the UI thread, so getResult is read only
            // after the dialog is done.
            shell.getDisplay().syncExec(task);

            if (task.getResult()) {
                return promptsMap;
            } else {
                return null;
            }
        }
        return promptsMap;
    }

    /**
     * Copies the value class name and text into a new JRDesignExpression; a null input gives null.
     */
    public static JRDesignExpression toDesignExpression(JasperExpression strategy) {

        if (strategy != null) {
            JRDesignExpression e = new JRDesignExpression();
            e.setValueClassName(strategy.getValueClassName());
            e.setText(strategy.getText());

            return e;
        }

        return null;
    }

    // Applies the single-character mask used by the encoded constants.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 0) return chars;
        if (chars.length < 2) {
            chars[0] ^= 0x3e;
        }
        return chars;
    }

    // Reverses the rotating XOR masking of the encoded constants.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
