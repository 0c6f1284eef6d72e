package com.syvovik.model.structure.basic;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.crosstab.ICrosstabCell;
import com.syvovik.model.structure.crosstab.ICrosstabGroup;
import com.syvovik.model.structure.impl.crosstab.CrosstabGroupsContainer;
import com.syvovik.model.structure.impl.crosstab.CrosstabHeaderCell;

/** A crosstab element (JRXML {@code <crosstab>}): row and column groups, a header cell and the data cells. */
public interface ICrosstab {

	CrosstabGroupsContainer<ICrosstabGroup> getRowGroups();

	/** The row groups (the obfuscated callers' name for {@link #getRowGroups()}). */
	CrosstabGroupsContainer<ICrosstabGroup> k();

	CrosstabGroupsContainer<ICrosstabGroup> getColumnGroups();

	CrosstabHeaderCell getHeaderCell();

	ICrosstabCell[] getCells();

	void setX(Length x);

	void setY(Length y);

	void setWidth(Length width);

	void setHeight(Length height);
}
