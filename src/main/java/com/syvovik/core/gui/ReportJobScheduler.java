/*
 * Schedules report export jobs for templates and keeps at most one pending job per template. show
 * warns when a template already has a pending job and returns early unless forceReload is set.
 * Otherwise it runs a TemplateRunnable on the SWT display thread, passing the class loader and the
 * shell. showBusy and buildJob take that work forward. showBusy installs the class loader and
 * shows a busy cursor, and buildJob compiles the report, collects parameters and schedules the
 * job. All four methods synchronize on the scheduler, which guards the pending map.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.ReportTemplate;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperReport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class ReportJobScheduler {

    private final Log log = LogFactory.getLog(getClass());
    /**
     * Keys are templates, so a later put for the same template replaces the earlier job in the map
     * without cancelling that job.
     */
    private Map<ReportTemplate, Job> pendingJobs = new HashMap<ReportTemplate, Job>();
    /**
     * Static, so it is shared by every scheduler. When it is true, a template that already has a
     * pending job is rebuilt after the warning instead of skipped.
     */
    public static boolean forceReload;
    private static final String[] strings;

    public synchronized void show(final ReportTemplate reportTemplate, final String title, final String subTitle) {
        if (pendingJobs.containsKey(reportTemplate)) {
            ReportingCorePlugin.showMessage(Messages.getString(strings[0]) + reportTemplate.getName(), Messages.getString(strings[1]));
            if (!forceReload) {
                return;
            }
        }
        // The scheduler's own class loader is captured here so that showBusy can install it as the
        // context class loader of the thread that compiles the report.
        final ClassLoader currentClassLoader = getClass().getClassLoader();
        try {
            final Shell shell = ReportingCorePlugin.getShell();
            // syncExec runs the runnable on the display thread and blocks until the runnable
            // returns.
            Display.getDefault().syncExec(new TemplateRunnable(this, currentClassLoader, shell, reportTemplate, title, subTitle));
        } catch (Exception ex) {
            // Exceptions from the shell lookup or from the runnable are only logged at debug
            // level, so show does not pass them on to its caller.
            log.debug(ex);
        }
    }

    final synchronized void showBusy(final ClassLoader currentClassLoader, final Shell shell, final ReportTemplate reportTemplate, final String title,
            final String subTitle) {
        Thread.currentThread().setContextClassLoader(currentClassLoader);
        // BusyIndicator.showWhile runs the task on the current thread and shows a busy cursor
        // until the task ends.
        BusyIndicator.showWhile(shell.getDisplay(), new ReportTemplateOpenTask(this, shell, reportTemplate, title, subTitle));
    }

    final synchronized void buildJob(final Shell shell, final ReportTemplate reportTemplate, final String title, final String subTitle) {
        final JasperReport jasperReport = ReportEngine.compileReport(reportTemplate);
        // If compiling fails and returns null, prompting is skipped. A null parameter map, whether
        // from that failure or from collectPrompts, means no job is created or recorded.
        final Map paramsMap = jasperReport == null ? null : ReportEngine.collectPrompts(jasperReport, shell);
        if (paramsMap != null) {
            // The subtitle is upper-cased here, so subTitle must not be null.
            final Job job = new ReportExportJob(reportTemplate, title, subTitle.toUpperCase(), jasperReport, paramsMap);
            // The job is recorded before it is scheduled, so it is already in the map when it can
            // start running.
            pendingJobs.put(reportTemplate, job);
            job.schedule();
        }
    }

    public synchronized void cancelJob(final ReportTemplate reportTemplate) {
        // Only removes the template from the map; this method does not cancel the job itself.
        pendingJobs.remove(reportTemplate);
    }

    // Decodes the obfuscated string table
    static {
        // Fills the two-entry string table. Each source string is XORed char by char with one of
        // five keys chosen by index mod 5, interned, and stored first in slot 0 and then in slot
        // 1, after which the loop ends.
        String strings_1[] = new String[2];
        String strings_2[] = strings_1;
        int currentElement = 0;
        String stringValue;
        stringValue = "";
        int key = -1;
        decoding:
        do {
            char stringValueChars[] = stringValue.toCharArray();
            int charCount;
            int xorChar;
            charCount = stringValueChars.length;
            xorChar = 0;
            char tempChar[];
            tempChar = stringValueChars;
            boolean isDoWhileConditionMet;
            // Any length other than one skips the transform on the first inner pass, so a
            // zero-length source reaches the length check without reading an element.
            if (charCount == 1) {
                isDoWhileConditionMet = false;
            } else {
                isDoWhileConditionMet = true;
            }
            do {
                if (!isDoWhileConditionMet) {
                    int c = tempChar[xorChar];
                    // For example, index 6 uses the case-1 key because 6 % 5 is 1.
                    switch (xorChar % 5) {
                        case 0:
                            c ^= 0x08;
                            break;
                        case 1:
                            c ^= 0x1d;
                            break;
                        case 2:
                            c ^= 0x4a;
                            break;
                        case 3:
                            c ^= 0x33;
                            break;
                        default:
                            c ^= 0x0c;
                            break;
                    }
                    tempChar[xorChar] = (char) c;
                    xorChar++;
                }
                isDoWhileConditionMet = false;
                if (charCount <= xorChar) {
                    String plainText = (new String(tempChar)).intern();
                    switch (key) {
                        default:
                            strings_2[currentElement] = plainText;
                            strings_2 = strings_1;
                            currentElement = 1;
                            stringValue = "";
                            key = 0;
                            continue decoding;

                        case 0: // '\0'
                            strings_2[currentElement] = plainText;
                            break decoding;
                    }
                }
            } while (true);
        } while (true);
        strings = strings_1;
    }
}
