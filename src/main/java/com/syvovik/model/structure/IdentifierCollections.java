package com.syvovik.model.structure;

/** The identifier collections of a dataset (or of a report's main dataset) that the identifier views show. */
public interface IdentifierCollections {

	IdentifierCollection<Variable> getVariables();

	/** The group variables (the groups' counts). */
	IdentifierCollection<? extends TypedIdentifier> getGroups();

	/** The parameters, the built-in ones with them (the Contents view's Parameters). */
	IdentifierCollection<? extends TypedIdentifier> getReportingScope();

	ReportTemplate getTemplate();
}
