package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IReportField;
import com.syvovik.model.data.ISubDatasetGroup;

/**
 * A report being edited: its design ({@link ReportDocument}), its main dataset and sub datasets (each with its fields,
 * parameters, variables and groups), where it is stored and whether it changed since it was saved.
 */
public class ReportTemplate implements IdentifierCollections {

	/** The fields of a dataset. */
	public static class Fields extends IdentifierCollection<IReportField> {

		public Fields(final Object owner) {
			super(owner, TypedIdentifier.FIELD);
		}

		public List<IReportField> getFieldList() {
			return getIdentifiers();
		}
	}

	/** The parameters of a dataset. */
	public static class Parameters extends IdentifierCollection<IReportParameter> {

		public Parameters(final Object owner) {
			super(owner, TypedIdentifier.PARAMETER);
		}

		public void addParameter(final IReportParameter parameter) {
			add(parameter);
		}

		public void removeParameter(final IReportParameter parameter) {
			remove(parameter);
		}

		public List<IReportParameter> getParameterList() {
			return getIdentifiers();
		}

		/** The dataset the parameters belong to; null if the owner is not a dataset. */
		public IDataSet getDataSet() {
			return getOwner() instanceof IDataSet ? (IDataSet) getOwner() : null;
		}
	}

	/** The variables of a dataset. */
	public static class Variables extends IdentifierCollection<Variable> {

		public Variables(final Object owner) {
			super(owner, TypedIdentifier.VARIABLE);
		}

		public void addVariable(final Variable variable) {
			add(variable);
		}

		public void removeVariable(final Variable variable) {
			remove(variable);
		}
	}

	/** The reset and increment scopes a variable of the main dataset can take. */
	public final class Scopes {

		private Scopes() {
		}

		/** Report, page, column, none, then one per group of the main dataset. */
		public CalculationScope[] getCalculationScopes() {
			List<CalculationScope> scopes = new ArrayList<CalculationScope>();
			scopes.add(CalculationScope.DEFAULT);
			scopes.add(CalculationScope.PAGE);
			scopes.add(CalculationScope.COLUMN);
			scopes.add(CalculationScope.NO_INITIAL_EXPRESSION);
			for (String group : getGroupNames()) {
				scopes.add(new GroupingScope(group));
			}
			return scopes.toArray(new CalculationScope[scopes.size()]);
		}

		/** None, report, page, column, then one per group of the main dataset. */
		public IncrementScope[] getIncrementScopes() {
			List<IncrementScope> scopes = new ArrayList<IncrementScope>();
			scopes.add(IncrementScope.DEFAULT);
			scopes.add(IncrementScope.REPORT);
			scopes.add(IncrementScope.PAGE);
			scopes.add(IncrementScope.COLUMN);
			for (String group : getGroupNames()) {
				scopes.add(new GroupingIncrementScope(group));
			}
			return scopes.toArray(new IncrementScope[scopes.size()]);
		}
	}

	private final ReportDocument document;

	private IDataSet mainDataSet;

	private final List<IDataSet> subDataSets = new ArrayList<IDataSet>();

	private final List<ReportTemplateListenerAdapter> listeners = new CopyOnWriteArrayList<ReportTemplateListenerAdapter>();

	private boolean dirty;

	private boolean locked;

	private String location;

	private String baseDirectory;

	private String resourceDirectory;

	private String classPath = "";

	private net.sf.jasperreports.engine.util.FileResolver fileResolver;

	private com.syvovik.model.export.ReportDocumentSerializer serializer;

	public ReportTemplate(final ReportDocument document, final IDataSet mainDataSet) {
		this.document = document;
		this.mainDataSet = mainDataSet;
		document.addReportElementListener(new ReportElementListener() {

			@Override
			public void propertyChanged(final ReportElement element, final Integer propertyId, final Object value) {
				setDirty(true);
			}
		});
	}

	// ---------------------------------------------------------------- design

	public ReportDocument getDocument() {
		return document;
	}

	/** The document that holds the report's styles. */
	public ReportDocument getStyles() {
		return document;
	}

	/** The element at the top of the design. */
	public ReportElement getRootElement() {
		return document;
	}

	@Override
	public ReportTemplate getTemplate() {
		return this;
	}

	// ---------------------------------------------------------------- datasets

	public IDataSet getMainDataSet() {
		return mainDataSet;
	}

	public IDataSet getMainDataset() {
		return mainDataSet;
	}

	public IDataSet getDataset() {
		return mainDataSet;
	}

	public void setMainDataSet(final IDataSet mainDataSet) {
		this.mainDataSet = mainDataSet;
		fireChanged(true);
	}

	public List<IDataSet> getSubDatasets() {
		return Collections.unmodifiableList(subDataSets);
	}

	public List<IDataSet> getSubDataSets() {
		return getSubDatasets();
	}

	/** The main dataset, then the sub datasets. */
	public List<IDataSet> getDataSets() {
		List<IDataSet> all = new ArrayList<IDataSet>();
		if (mainDataSet != null) {
			all.add(mainDataSet);
		}
		all.addAll(subDataSets);
		return all;
	}

	/** The dataset of the given name; null if there is none. */
	public IDataSet getDataSet(final String name) {
		for (IDataSet dataSet : getDataSets()) {
			if (dataSet.getName() != null && dataSet.getName().equals(name)) {
				return dataSet;
			}
		}
		return null;
	}

	public IDataSet findDataSet(final String name) {
		return getDataSet(name);
	}

	public void addDataSet(final IDataSet dataSet) {
		if (subDataSets.contains(dataSet)) {
			return;
		}
		subDataSets.add(dataSet);
		fireChanged(true);
	}

	public void removeDataSet(final IDataSet dataSet) {
		if (subDataSets.remove(dataSet)) {
			fireChanged(true);
		}
	}

	/** Puts {@code newDataSet} in the place of {@code oldDataSet}. */
	public void replaceDataSet(final IDataSet oldDataSet, final IDataSet newDataSet) {
		if (oldDataSet == mainDataSet) {
			mainDataSet = newDataSet;
		} else {
			int index = subDataSets.indexOf(oldDataSet);
			if (index < 0) {
				return;
			}
			subDataSets.set(index, newDataSet);
		}
		fireChanged(true);
	}

	// ---------------------------------------------------------------- identifiers of the main dataset

	private IdentifierCollections mainCollections() {
		if (mainDataSet instanceof IdentifierCollections) {
			return (IdentifierCollections) mainDataSet;
		}
		throw new IllegalStateException("The main dataset has no identifier collections");
	}

	@Override
	public IdentifierCollection<Variable> getVariables() {
		return mainCollections().getVariables();
	}

	@Override
	public IdentifierCollection<? extends TypedIdentifier> getGroups() {
		return mainCollections().getGroups();
	}

	@Override
	public IdentifierCollection<? extends TypedIdentifier> getReportingScope() {
		return mainCollections().getReportingScope();
	}

	private List<String> getGroupNames() {
		List<String> names = new ArrayList<String>();
		if (mainDataSet != null) {
			for (ISubDatasetGroup group : mainDataSet.getSubDatasetGroups()) {
				names.add(group.getName());
			}
		}
		return names;
	}

	/** The scopes a variable of the main dataset can take. */
	public Scopes getScopes() {
		return new Scopes();
	}

	// ---------------------------------------------------------------- storage

	/** Where the report is stored (its path); null if it was never saved. */
	public String getLocation() {
		return location;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	/** The path the report is stored at; null if it was never saved. */
	public String getPath() {
		return location;
	}

	/** The report's name: its file's name, or the document's name if it was never saved. */
	public String getName() {
		if (location == null) {
			return document.getName();
		}
		int slash = Math.max(location.lastIndexOf('/'), location.lastIndexOf('\\'));
		return location.substring(slash + 1);
	}

	/** The report's name (short form used by the export job). */
	public String b() {
		return getName();
	}

	/** The folder the report's relative paths (images, subreports) start from. */
	public String getBaseDirectory() {
		return baseDirectory != null ? baseDirectory : resourceDirectory;
	}

	public void setBaseDirectory(final String baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	public void setBaseFolder(final String baseFolder) {
		setBaseDirectory(baseFolder);
	}

	/** The folder of the report's resources (resource bundles, fonts, style templates). */
	public String getResourceDirectory() {
		return resourceDirectory;
	}

	public void setResourceDirectory(final String resourceDirectory) {
		this.resourceDirectory = resourceDirectory;
	}

	/** What reads and writes the report's file (the template keeps it to save itself). */
	public com.syvovik.model.export.ReportDocumentSerializer getSerializer() {
		return serializer;
	}

	public void setSerializer(final com.syvovik.model.export.ReportDocumentSerializer serializer) {
		this.serializer = serializer;
	}

	public String getResourcePath() {
		return resourceDirectory != null ? resourceDirectory : baseDirectory;
	}

	/** The class path the report's expressions are compiled and filled with. */
	public String getClassPath() {
		return classPath;
	}

	/** The resolver of the report's relative file names (images, subreports), given to the fill; may be null. */
	public net.sf.jasperreports.engine.util.FileResolver getFileResolver() {
		return fileResolver;
	}

	public void setFileResolver(final net.sf.jasperreports.engine.util.FileResolver fileResolver) {
		this.fileResolver = fileResolver;
	}

	/** Whether the report is read only. */
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(final boolean locked) {
		this.locked = locked;
	}

	// ---------------------------------------------------------------- changes

	/** Whether the report changed since it was loaded or saved. */
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(final boolean dirty) {
		if (this.dirty == dirty) {
			return;
		}
		this.dirty = dirty;
		fireChanged(false);
	}

	public void setModified(final boolean modified) {
		setDirty(modified);
	}

	public void addChangeListener(final ReportTemplateListenerAdapter listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeChangeListener(final ReportTemplateListenerAdapter listener) {
		listeners.remove(listener);
	}

	private void fireChanged(final boolean structureChange) {
		if (structureChange) {
			dirty = true;
		}
		for (ReportTemplateListenerAdapter listener : listeners) {
			listener.templateChanged(this, structureChange);
		}
	}
}
