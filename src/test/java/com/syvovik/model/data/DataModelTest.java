/*
 * Checks the data-set model by building a fresh DefaultDataSetImpl or RJQueryData in each test,
 * attaching listeners before any change, and then comparing what the listeners recorded. It covers
 * four things: the field collection reporting adds and removes, sort-field changes reaching only
 * listeners of that property, query text and language events, and row-by-row reads that check the
 * field's class. The asserted order of events, and their old and new values, are as much part of
 * the expected behaviour as the final state.
 */
package com.syvovik.model.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.data.ISortField.SortOrder;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.data.impl.ReportFieldImpl;
import com.syvovik.model.data.impl.SortFieldImpl;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.newds.impl.DefaultRJFieldImpl;
import com.syvovik.model.query.RJQueryData;
import com.syvovik.model.structure.IdentifierListener;
import com.syvovik.model.structure.TypedIdentifier;

class DataModelTest {

	/**
	 * The properties given to the constructor go to PropertyListener, and the tests count on
	 * hearing only those properties: a recorder for SORT_FIELDS is expected to stay empty when the
	 * name changes.
	 */
	static class Recorder extends PropertyListener {
		final List<Object> events = new ArrayList<Object>();

		Recorder(final Enum<?>... properties) {
			super(properties);
		}

		@Override
		public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
			// Each event is kept as a three-element list, so one recorded event equals
			// Arrays.asList(property, oldValue, newValue) in an assertion.
			events.add(Arrays.asList(property, oldValue, newValue));
		}
	}

	@Test
	void fieldsAddAndRemoveTellTheListenersAndBelongToTheDataSet() {
		DefaultDataSetImpl dataSet = new DefaultDataSetImpl("orders", null);
		List<String> told = new ArrayList<String>();
		// The listener is attached before any field exists, so both the add and the remove below
		// are heard; a replacement would be recorded as old>new.
		dataSet.getFields().addIdentifierListener(new IdentifierListener() {
			@Override
			public void identifierAdded(final TypedIdentifier identifier) {
				told.add("+" + identifier.getName());
			}

			@Override
			public void identifierRemoved(final TypedIdentifier identifier) {
				told.add("-" + identifier.getName());
			}

			@Override
			public void identifierReplaced(final TypedIdentifier oldIdentifier, final TypedIdentifier newIdentifier) {
				told.add(oldIdentifier.getName() + ">" + newIdentifier.getName());
			}
		});
		// The type name is passed in binary form with a dollar sign, and the final assertion
		// expects it back in the dotted form java.util.Map.Entry.
		ReportFieldImpl id = new ReportFieldImpl(dataSet.getFields(), "id", "java.util.Map$Entry");
		dataSet.getFields().add(id);
		dataSet.getFields().remove(id);

		// One event per call, in call order: the add gives +id and the remove gives -id.
		assertEquals(Arrays.asList("+id", "-id"), told);
		assertSame(dataSet, dataSet.getFields().getOwner());
		assertSame(dataSet, dataSet.getParameters().getDataSet());
		assertEquals(TypedIdentifier.FIELD, id.getType());
		assertEquals("java.util.Map.Entry", id.getTypeName());
	}

	@Test
	void sortFieldsChangeFiresOldAndNewListsToItsListenersOnly() {
		DefaultDataSetImpl dataSet = new DefaultDataSetImpl("orders", null);
		Recorder sortings = new Recorder(IDataSet.Properties.SORT_FIELDS);
		Recorder names = new Recorder(IDataSet.Properties.DATASET_NAME);
		dataSet.addPropertyListener(sortings);
		dataSet.addPropertyListener(names);

		List<ISortField> edited = new ArrayList<ISortField>();
		edited.add(new SortFieldImpl("id", SortOrder.Descending));
		// The first set goes from an empty list to one descending field. The caller's list is then
		// cleared, yet the first event's new list is still expected to hold that one field.
		dataSet.setSortFields(edited);
		edited.clear();
		// This set changes the sort fields from one field to none and fires the second event. The
		// following set, empty to empty, is expected to fire nothing, which is why only two events
		// are counted.
		dataSet.setSortFields(edited);
		dataSet.setSortFields(Collections.<ISortField>emptyList());

		assertEquals(2, sortings.events.size());
		List<?> added = (List<?>) sortings.events.get(0);
		assertEquals(Collections.emptyList(), added.get(1));
		List<?> sorted = (List<?>) added.get(2);
		assertEquals(1, sorted.size());
		assertEquals(SortOrder.Descending, ((ISortField) sorted.get(0)).getSortOrder());
		assertEquals(Collections.emptyList(), ((List<?>) sortings.events.get(1)).get(2));
		assertTrue(names.events.isEmpty());
		// The list returned by getSortFields rejects add, so the sort order can only change
		// through setSortFields.
		assertThrows(UnsupportedOperationException.class, () -> dataSet.getSortFields().add(new SortFieldImpl("x", null)));

		dataSet.setName("customers");
		assertEquals(Arrays.asList(Arrays.asList(IDataSet.Properties.DATASET_NAME, "orders", "customers")), names.events);
	}

	@Test
	void queryTextAndLanguageFireTheirOwnEvents() {
		// The query is taken from a data set, so it starts with empty text and no language.
		IQuery query = new DefaultDataSetImpl("orders", null).getQuery();
		Recorder text = new Recorder(IQuery.Properties.TEXT);
		// Registered with EventType.ENUM rather than with single properties, this recorder is
		// expected to hear both the TEXT and the LANGUAGE events.
		Recorder all = new Recorder(PropertyListener.EventType.ENUM);
		query.addPropertyListener(text);
		query.addPropertyListener(all);

		query.setQueryText("select * from orders");
		query.setSourceName("SQL");
		// setText repeats the text already set by setQueryText, so it fires nothing: text sees one
		// event and all sees two.
		query.setText("select * from orders");

		// The text's old value is the empty string, while the language's old value is null.
		assertEquals(Arrays.asList(Arrays.asList(IQuery.Properties.TEXT, "", "select * from orders")), text.events);
		assertEquals(2, all.events.size());
		assertEquals(Arrays.asList(IQuery.Properties.LANGUAGE, null, "SQL"), all.events.get(1));
		assertEquals("SQL", query.getDataSourceType());
	}

	@Test
	void queryDataReadsTheRowsInTurnAndChecksTheFieldClass() {
		Map<String, Object> row = Collections.<String, Object>singletonMap("id", Integer.valueOf(7));
		// The data holds one row with id mapped to 7.
		RJQueryData data = new RJQueryData(Collections.singletonList(row));
		DefaultRJFieldImpl id = new DefaultRJFieldImpl(null, "id", Integer.class.getName());

		// Before the first next() there is no current row, so any read throws DatasourceException.
		assertThrows(DatasourceException.class, () -> data.getValue(id));
		assertTrue(data.next());
		assertEquals(Integer.valueOf(7), data.getValue(id));
		// The field declares String but the row holds an Integer, so the read is refused by class.
		assertThrows(DatasourceException.class, () -> data.getValue(new DefaultRJFieldImpl(null, "id", "java.lang.String")));
		// With only one row, the second next() returns false.
		assertEquals(false, data.next());
	}
}
