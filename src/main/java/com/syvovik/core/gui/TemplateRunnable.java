/*
 * Bundles a class loader, shell, report template and two strings so that running it calls the
 * scheduler's showBusy with exactly those values. All of them are fixed at construction, so each
 * run repeats the same call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportTemplate;

import org.eclipse.swt.widgets.Shell;

class TemplateRunnable implements Runnable {

    private final ClassLoader loader;
    private final Shell shell;
    private final ReportTemplate template;
    private final String firstArg,
        secondArg;
    final ReportJobScheduler owner;
    TemplateRunnable(ReportJobScheduler scheduler, ClassLoader classLoader, 
            Shell parentShell, ReportTemplate reportTemplate, 
            String firstValue, String secondValue) {
            
            owner = scheduler;
            loader = classLoader;
            shell = parentShell;
            template = reportTemplate;
            firstArg = firstValue;
            secondArg = secondValue;
    }
    public void run()
    {
        // The arguments are passed in the order the constructor received them.
        owner.showBusy(loader, shell, template, firstArg, secondArg);
    }
}
