/*
 * A wizard page with two radio choices, a new data source of a helper type or a copy of an
 * existing data source, above a tree filled from the plugin's helper registry. getNextPage
 * combines the tree selection with the active radio button to find the target wizard page. In copy
 * mode it also gives that page a copy of the chosen data source. canFlipToNextPage depends on it,
 * and the listeners attached in createControl react to changes in the radios and the tree.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.datasource.IDataSourceHelper;
import com.syvovik.core.shared.datasource.IDataSourceWizardPage;
import com.syvovik.model.data.IDataSource;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DataSourceChoicePage extends WizardPage {

   TreeViewer dataSourceTree;
   Button helperButton;
   Button dataSourceButton;
   
   /**
    * One instance is shared by both radio buttons in attachListeners.
    */
   private SourceSelectionListener selectionListener = new SourceSelectionListener(this, null);

   /**
    * Holds the page name and message keys, filled by the static block when the class loads; this
    * class reads indexes 0, 1, 2 and 5.
    */
   private static final String[] strings;

   static {
      String[] encoded = { "", "", "", "", "", "", "" };
      String[] decoded = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] cs = encoded[n].toCharArray();
         int i = 0;
         // xor each char with a rotating key; the first char is always read
         while (i < cs.length) {
            int mask;
            // The mask depends only on the position within each string and cycles through five
            // values, so position 5 reuses the mask of position 0.
            switch (i % 5) {
            case 0:
               mask = 30;
               break;
            case 1:
               mask = 73;
               break;
            case 2:
               mask = 114;
               break;
            case 3:
               mask = 39;
               break;
            default:
               mask = 112;
               break;
            }
            cs[i] = (char) (cs[i] ^ mask);
            i++;
         }
         decoded[n] = new String(cs).intern();
      }
      strings = decoded;
   }

   public DataSourceChoicePage() {
      // strings[1] is the page name the wizard uses to identify this page, and strings[0] and
      // strings[2] are keys resolved through Messages.
      super(strings[1]);
      this.setTitle(Messages.getString(strings[0]));
      this.setDescription(Messages.getString(strings[2]));
   }

   public void createControl(Composite parent) {

      Composite container = new Composite(parent, SWT.NONE);
      GridLayout grid = new GridLayout();
      container.setLayout(grid);
      setControl(container);

      // Both radio buttons sit in this one composite, so SWT treats them as one exclusive group;
      // helperButton starts selected.
      Composite rbGroup = new Composite(container, SWT.NONE);
      GridLayout logicalGrid = new GridLayout();
      logicalGrid.marginWidth = 10;
      logicalGrid.marginHeight = 10;
      logicalGrid.horizontalSpacing = 10;
      rbGroup.setLayout(logicalGrid);

      helperButton = new Button(rbGroup, SWT.RADIO);
      helperButton.setText("New data source of a type");
      helperButton.setSelection(true);

      dataSourceButton = new Button(rbGroup, SWT.RADIO);
      dataSourceButton.setText("Copy of an existing data source");

      Composite treeContainer = new Composite(container, SWT.NONE);
      treeContainer.setLayout(new GridLayout());
      treeContainer.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

      dataSourceTree = new TreeViewer(treeContainer, SWT.FULL_SELECTION | SWT.BORDER);
      dataSourceTree.getTree().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

      // Replaces the title set in the constructor once the control has been built.
      setTitle("New Data Source");
      setMessage(Messages.getString(strings[5]));

      // One provider object serves as both the content provider and the label provider.
      DataSourceTableProvider provider = new DataSourceTableProvider();
      dataSourceTree.setContentProvider(provider);
      dataSourceTree.setLabelProvider(provider);

      loadDataSources();
      attachListeners();
   }

   void loadDataSources() {
      // Each call replaces the tree input with the registry's current helper collection, so
      // calling it again reloads the tree.
      dataSourceTree.setInput(ReportingCorePlugin.getDefault().getDataSourceHelperRegistry().getHelpers());
   }

   private void attachListeners() {
      helperButton.addSelectionListener(selectionListener);
      dataSourceButton.addSelectionListener(selectionListener);
      
      dataSourceTree.addSelectionChangedListener(new WizardButtonUpdater(this));
   }
   
   public IWizardPage getNextPage() {
      boolean flag = ColumnSorter.toggleFlag;
      
      // Returns null when the tree has no selection or when neither radio button is selected.
      IStructuredSelection selection = (IStructuredSelection) dataSourceTree.getSelection();
      if (!selection.isEmpty()) {
         // return the selected helper page
         if (helperButton.getSelection()) {
            // In helper mode the first selected element must be an IDataSourceHelper, and its id
            // names the wizard page to return.
            IDataSourceHelper helper = (IDataSourceHelper) selection.getFirstElement();
            return ((IDataSourceWizardPage) getWizard().getPage(helper.getId()));
         } else if (dataSourceButton.getSelection()) {
            // find the helper for the data source type and return it's next page
            IDataSourceWizardPage selectedPage = null;
            IDataSource dataSource = (IDataSource) selection.getFirstElement();
            // Helpers are scanned in registry order, and the first whose label matches the data
            // source type, ignoring case, wins; if none matches, null is returned.
            Iterator iterator = ReportingCorePlugin.getDefault().getDataSourceHelperRegistry().getHelpers().iterator();
            int k = flag ? 0 : 1;
            // with the flag set, the first helper is taken without checking hasNext()
            while (k == 0 || iterator.hasNext()) {
               k = 1;
               IDataSourceHelper helper = (IDataSourceHelper) iterator.next();
               if (helper.getLabel().equalsIgnoreCase(dataSource.getType())) {
                  selectedPage = ((IDataSourceWizardPage) getWizard().getPage(helper.getId()));
                  // This runs on every call, including each canFlipToNextPage check, so the target
                  // page receives a fresh copy each time.
                  selectedPage.setDataSource(helper.copyDataSource(dataSource));
                  break;
               }
            }
            return selectedPage;
         }
      }
      return null;
   }

   @Override
   public void setVisible(boolean visible) {
      
      // The page reports complete only while hidden: showing it marks it incomplete, and hiding it
      // marks it complete.
      this.setPageComplete(!visible);
      
      super.setVisible(visible);
   }
   
   public boolean canFlipToNextPage() {
      // Next is enabled exactly when getNextPage finds a page, so in copy mode this check also
      // hands that page a copy.
      return getNextPage() != null;
   }
}
