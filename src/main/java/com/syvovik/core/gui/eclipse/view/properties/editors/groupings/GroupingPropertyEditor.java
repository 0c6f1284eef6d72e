/*
 * Lets the user edit the chain of grouping sections below a report body: a list shows the
 * sections, one button adds a group through an expression dialog, another removes the selected
 * one, the arrow buttons reorder them, and dropped expressions become new groups. Each edit copies
 * the viewer input, changes the copy and passes it to updateValue, while applyValue puts a list
 * back into the viewer and reselects selectedSection. setValue writes a list into the model by
 * unlinking the current chain and linking the given sections in order, keeping a count variable
 * and a dataset group named after each section. updateSelection publishes the selected section and
 * the list under selectionKey and groupListKey, which getSelectedGroup reads back for the child
 * editors.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.groupings;

import com.syvovik.core.ExpressionDropTarget;
import com.syvovik.core.gui.eclipse.JasperExpressionTransfer;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.CompositePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.PropertyContext;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.core.shared.ui.ExpressionEditorDialog;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.data.impl.SubDatasetGroupImpl;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.CalculationTypes;
import com.syvovik.model.structure.GroupedDataSection;
import com.syvovik.model.structure.GroupingScope;
import com.syvovik.model.structure.IGroup;
import com.syvovik.model.structure.IncrementScope;
import com.syvovik.model.structure.ParentSection;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.Variable;
import com.syvovik.model.structure.impl.Group;
import com.syvovik.model.structure.impl.SimpleGroupedDataSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

@SuppressWarnings("unchecked")
public class GroupingPropertyEditor extends CompositePropertyEditor {

	/**
	 * True when some section's f() is a Group whose expression equals e; sections whose f() is not
	 * a Group never match. The drop handler uses it to skip expressions that already have a
	 * section in the list.
	 */
	private static boolean containsGroup(Collection<GroupedDataSection> groups, Expression e) {

		for ( GroupedDataSection gg: groups )
			if ( gg.f() instanceof Group && e.equals(((Group)gg.f()).getExpression()) ) return true;

		return false;
	}

	// string constants are stored XOR-scrambled with a key cycling over five values
	private static String decode(final String encoded, final int k0, final int k1,
			final int k2, final int k3, final int k4) {

		final char[] chars = encoded.toCharArray();
		for ( int i = 0; i < chars.length; i++ ) {
			final int k;
			switch ( i % 5 ) {
				case 0:
					k = k0;
					break;
				case 1:
					k = k1;
					break;
				case 2:
					k = k2;
					break;
				case 3:
					k = k3;
					break;
				default:
					k = k4;
					break;
			}
			chars[i] = (char)(chars[i] ^ k);
		}
		return new String(chars).intern();
	}

	/**
	 * Property key under which updateSelection publishes the selected section and from which
	 * getSelectedGroup reads it.
	 */
	public static final String selectionKey = "groupings.selectedSection";

	/**
	 * Property key under which updateSelection publishes the whole current list of sections.
	 */
	public static final String groupListKey = "groupings.sections";

	/**
	 * Button texts: index 1 goes on removButton and index 2 on addButton.
	 */
	private static final String[] labels = {
			"Groups",
			"Add...",
			"Remove"};

	ListViewer groupList;

	Button addButton;

	/**
	 * Shared by every listener: its index in the viewer input drives removal and both moves, and
	 * the handlers set it before updateValue so that applyValue can reselect it.
	 */
	GroupedDataSection selectedSection;

	Button moveUpButton;

	Button moveDownButton;

	public GroupingPropertyEditor() {

		super("Groups", new int[]{17});
	}

	@Override
	public Control createControl(final Composite parent) {

		final Composite main = new Composite(parent, SWT.NONE);
		GridLayout ly = new GridLayout(1, true);
		ly.marginHeight = ly.marginWidth = 0;
		main.setLayout(ly);

		// composite for toolbar and list
		final Composite composite = new Composite(main, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);

		ly = new GridLayout(1, true);
		ly.marginHeight = ly.marginWidth = 0;
		composite.setLayout(ly);

		createListAndButtons(composite);

		// buttons for adding/removing groups
		final Composite buttonBar = WidgetFactory
				.createTwoColumnComposite(composite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		ly = (GridLayout)buttonBar.getLayout();
		ly.marginHeight = ly.marginWidth = 0;
		buttonBar.setLayout(ly);
		gd.horizontalSpan = 2;
		buttonBar.setLayoutData(gd);

		// removButton opens the expression dialog and appends a new section, while addButton
		// removes the selected section and stays disabled until updateSelection finds a selection
		// in the list.
		final Button removButton = WidgetFactory.createRadioButton(buttonBar, labels[1],
				1);
		addButton = WidgetFactory.createRadioButton(buttonBar, labels[2], 1);
		addButton.setEnabled(false);
		// widget to define the properties of the section
		buildEditors(main, new GridData(GridData.FILL_HORIZONTAL));

		groupList.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {

				final IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				final GroupedDataSection section = (GroupedDataSection)selection.getFirstElement();

				updateSelection(section);
			}
		});

		addButton.addSelectionListener(new SelectionAdapter() {

			private final String key = selectionKey;

			@Override
			public void widgetSelected(final SelectionEvent e) {

				final List<GroupedDataSection> list = new LinkedList<GroupedDataSection>(
						(List)groupList.getInput());
				// With one section left, removal empties the list, so the selection, all three
				// buttons and the published selection are cleared and an empty list is passed on,
				// without looking up an index.
				if ( list.size() == 1 ) { // remov last group
					selectedSection = null;
					addButton.setEnabled(false);
					moveUpButton.setEnabled(false);
					moveDownButton.setEnabled(false);
					setProperty(key, null);
					updateValue(Collections.EMPTY_LIST);

					return;
				}
				// The section now at the removed index is selected, or the previous one when the
				// last was removed: from [A,B,C], removing B (index 1) leaves [A,C] and selects C,
				// and removing C (index 2) leaves [A,B] and, since 2 is not below 2, selects B.
				final int index = list.indexOf(selectedSection);
				list.remove(selectedSection);
				selectedSection = index < list.size() ? list.get(index) : list
						.get(index - 1);

				updateValue(list);
			}
		});

		removButton.addSelectionListener(new SelectionAdapter() {

			private final String dialogTitle = "Group expression";

			@Override
			public void widgetSelected(final SelectionEvent e) {

			final List<GroupedDataSection> list = new LinkedList<GroupedDataSection>(
					(List)groupList.getInput());

			// The dialog offers only the String type and starts with empty text; if it is closed
			// with anything but OK, the list stays unchanged.
			final ExpressionEditorDialog dialog = new ExpressionEditorDialog(
					dialogTitle,
					null,
					new String[]{String.class.getName()},
					false);
			dialog.setSelectedType(String.class.getName());
			dialog.setExpressionText("");

			if ( dialog.open() != IDialogConstants.OK_ID ) return;

			// The expression starts empty and is then filled with the text and the type chosen in
			// the dialog.
			final JasperExpression expr = new JasperExpression("", "");
			expr.a(dialog.getExpressionText());
			expr.b(dialog.getSelectedType());

			final GroupedDataSection section = createSection(expr);
			list.add(section);
			selectedSection = section;

			updateValue(list);
			}
		});

		// accept drop for new groups
		groupList.addDropSupport(DND.DROP_MOVE | DND.DROP_COPY,
				new Transfer[]{JasperExpressionTransfer.getInstance()},
				new ExpressionDropTarget(true) {

			@Override
			protected void dropItems(final Widget item, final List expr) {

				final List<GroupedDataSection> list = new LinkedList<GroupedDataSection>(
						(List)groupList.getInput());

				int count = 0;
				GroupedDataSection section = null;

				// Expressions for which containsGroup already finds a section are skipped, while
				// every other one gets a new section appended at the end.
				for ( JasperExpression ie: (List<JasperExpression>)expr ) if ( !containsGroup(list, ie) ) {
					count++;
					section = createSection(ie);
					list.add(section);
				}

				// When every dropped expression was skipped, nothing changes and updateValue is
				// not called.
				if ( count == 0 ) return;

				updateValue(list);
				// The last section added in this drop becomes the selected one.
				if ( section != null ) selectedSection = section;
			}

			@Override
			protected boolean acceptsExpression(final JasperExpression expression) {

				// Every expression is accepted here, and the duplicates are filtered out in
				// dropItems.
				return true;
			}
		});

		return main;
	}

	private void createListAndButtons(final Composite parent) {

		// list for groups
		final Composite reportElement = new Composite(parent, SWT.NONE);
		reportElement.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		reportElement.setLayout(new GridLayout(2, false));

		// SWT.SINGLE allows one selected section at a time, which matches the single
		// selectedSection field.
		groupList = new ListViewer(reportElement, SWT.SINGLE | SWT.V_SCROLL
				| SWT.BORDER);
		final GridData gd = new GridData(GridData.FILL_BOTH);
		// Spanning three rows lets the list run alongside the arrow buttons, which go into the
		// second column of the two-column grid.
		gd.verticalSpan = 3;
		groupList.getControl().setLayoutData(gd);

		groupList.setContentProvider(new ArrayContentProvider());
		groupList.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(final Object element) {

				// The label is the section's b(), the same value that setValue uses as the group
				// name for the count variable and the dataset group.
				return ((GroupedDataSection)element).b();
			}
		});

		// button panel to the right
		moveUpButton = new Button(reportElement, SWT.ARROW | SWT.UP);
		moveUpButton.setEnabled(false);

		moveUpButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {

				final List<GroupedDataSection> list = new ArrayList<GroupedDataSection>(
						(List)groupList.getInput());

				// updateSelection enables this button only when index > 0: for [A,B,C] with C
				// selected, index 2, removing leaves [A,B] and inserting at 1 gives [A,C,B].
				int index = list.indexOf(selectedSection);

				list.remove(index);
				list.add(index - 1, selectedSection);

				updateValue(list);
			}
		});

		moveDownButton = new Button(reportElement, SWT.ARROW | SWT.DOWN);
		moveDownButton.setEnabled(false);

		moveDownButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {

				final List<GroupedDataSection> list = new ArrayList<GroupedDataSection>(
						(List)groupList.getInput());

				// Enabled only when the index is below size - 1, so index + 1 is still a valid
				// insert position after the removal: for [A,B,C] with A selected, removing leaves
				// [B,C] and inserting at 1 gives [B,A,C].
				int index = list.indexOf(selectedSection);

				list.remove(index);
				list.add(index + 1, selectedSection);

				updateValue(list);
			}
		});
	}

	protected void addNameEditors(final List<BasePropertyEditor> editors) {

		editors.add(new GroupNamePropertyEditor());
	}

	protected void addPropertyEditors(final List<BasePropertyEditor> editors) {

		editors.add(new StartGroupFromNewColumnPropertyEditor());
		editors.add(new StartGroupFromNewPagePropertyEditor());

		editors.add(new PrintHeaderOnEachPagePropertyEditor());
		editors.add(new ResetPageNumberPropertyEditor());

		editors.add(new KeepTogetherProperty());
		editors.add(new FooterPositionProperty());
		editors.add(new MinHeightToStartNewPageProperty());
	}

	@Override
	public Object compareValues(final Object model, final Object value) {

		throw new UnsupportedOperationException();
	}

	@Override
	public Object getValue(final ReportElement element) {

		// The element must be a ReportBody, and when assertions are disabled a different type
		// fails at the cast below with a ClassCastException.
		assert element instanceof ReportBody : element.getClass();

		ParentSection parent = getParentSection((ReportBody)element);
		final List<ParentSection> result = new LinkedList<ParentSection>();

		// Follows a() from the body downward, adding each GroupedDataSection it meets with the
		// outermost first, never the body itself, and stopping at the first a() that is not a
		// GroupedDataSection, null included.
		while ( parent.a() instanceof GroupedDataSection ) {
			parent = (ParentSection)parent.a();
			result.add(parent);
		}

		return result;
	}

	/**
	 * The body itself heads the chain of sections.
	 */
	private ParentSection getParentSection(final ReportBody body) {

		return body;
	}

	@Override
	public void setValue(final ReportElement element, final Object value,
			final Map section2Modification) {

		ParentSection parent = getParentSection((ReportBody)element);

		// The value must be a List of GroupedDataSection, and the cast is unchecked.
		List<GroupedDataSection> groups = (List)value;

		// detach the groups currently chained below the body
		while ( parent.a() instanceof GroupedDataSection ) {
			// Before c() is called on the section below parent, its count variable and its dataset
			// group are removed by name; the loop continues for as long as parent.a() still
			// returns a GroupedDataSection.
			removeGroupCountVariable(getTemplate(), ((GroupedDataSection)parent.a()).b());
			removeDataSetGroup(getTemplate().getMainDataSet(), ((GroupedDataSection)parent.a()).b());
			((GroupedDataSection)parent.a()).c();
		}

		// Relinks in list order, each section becoming a() of the one before it, so the first list
		// element is the outermost group, in the order that getValue returns them. The cast to
		// Group throws for a section whose group is of another type.
		for ( GroupedDataSection ie: groups ) {
			addGroupCountVariable(getTemplate(), ie.b());

			parent.a(ie);
			parent = (ParentSection)ie;
			addDataSetGroup(getTemplate().getMainDataSet(), ie.b(), ((Group)ie.getGroup()).getExpression());
		}
	}

	@Override
	public void applyValue(final Object data) {

		assert data instanceof List<?>;
		// Once the list widget is disposed the incoming value is dropped.
		if ( groupList.getControl().isDisposed() ) return;

		groupList.setInput(data);

		// With no selection, updateSelection(null) finds index -1, which disables the up and
		// remove buttons and publishes a null selection.
		if ( selectedSection != null ) {
			groupList.setSelection(
					new StructuredSelection(selectedSection), true);
		} else {
			updateSelection(null);
		}
	}

	@Override
	public void deactivate() {

		throw new IllegalArgumentException();
	}

	protected final GroupedDataSection createSection(final JasperExpression expr) {

		// Needs at least one selected element in the context, with a ReportBody first, otherwise
		// next() or the cast throws.
		final ReportBody body = (ReportBody)getContext().getSelectedElements().iterator().next();
		getParentSection(body);

		final IGroup group = new Group(expr);
		final SimpleGroupedDataSection section = new SimpleGroupedDataSection(body,
				group);
		// The new section's a() receives group.a().
		section.a(group.a());

		// do not add in the variables here
		// (this is only done in setValue)

		return section;
	}

	@Override
	protected final Collection<BasePropertyEditor> getEditedElements() {

		final LinkedList<BasePropertyEditor> result = new LinkedList<BasePropertyEditor>();
		// Name editors come before the property editors in the returned list.
		addNameEditors(result);
		addPropertyEditors(result);

		return result;
	}

	@Override
	protected Composite createComposite(final Composite parent) {

		return new Composite(parent, SWT.NONE);
	}

	protected void updateSelection(final GroupedDataSection section) {

		selectedSection = section;
		final List<GroupedDataSection> input = (List)groupList.getInput();

		// Moves follow the index: in a list of three, index 0 disables up and enables down and
		// remove, while index 2 enables up and disables down.
		final int index = input.indexOf(section);

		moveUpButton.setEnabled(index > 0 ? true : false);
		moveDownButton.setEnabled(index < input.size() - 1 ? true : false);
		addButton.setEnabled(index > -1 ? true : false);

		setProperty(selectionKey, section);
		setProperty(groupListKey, input);
	}

	/** The group of the section selected in the list of the editor; null when none is. */
	static Group getSelectedGroup(final PropertyContext context) {

		// A null context, a missing property or a value that is not a GroupedDataSection all give
		// null, and so does a section whose group is not a Group.
		final Object section = context == null ? null : context.getProperty(selectionKey);
		if ( !(section instanceof GroupedDataSection) ) return null;
		final IGroup group = ((GroupedDataSection)section).getGroup();

		return group instanceof Group ? (Group)group : null;
	}

	/** The name of the count variable JasperReports keeps for a group. */
	static String getCountVariableName(final String groupName) {

		// For example, a group named "region" gets the count variable "region_COUNT".
		return groupName + "_COUNT";
	}

	/** Adds the count variable of a group of the main dataset, unless it has one. */
	static void addGroupCountVariable(final ReportTemplate template, final String groupName) {

		// The variables are obtained from template.getGroups() and cast to
		// ReportTemplate.Variables.
		final ReportTemplate.Variables variables = (ReportTemplate.Variables)template.getGroups();
		final String name = getCountVariableName(groupName);
		// An existing variable with that name is kept, so calling setValue again does not add a
		// second one.
		if ( variables.contains(name) ) return;

		// A system-defined COUNT variable of type Integer, scoped to the group, built from the
		// Integer expressions 1 and 0.
		final Variable variable = new Variable(variables, name,
				new JasperExpression(Integer.class.getName(), "new java.lang.Integer(1)"),
				new GroupingScope(groupName), IncrementScope.DEFAULT,
				new JasperExpression(Integer.class.getName(), "new java.lang.Integer(0)"),
				CalculationTypes.COUNT);
		variable.setValueClassName(Integer.class.getName());
		variable.setSystemDefined(true);
		variables.addVariable(variable);
	}

	/** Removes the count variable of a group of the main dataset. */
	static void removeGroupCountVariable(final ReportTemplate template, final String groupName) {

		final ReportTemplate.Variables variables = (ReportTemplate.Variables)template.getGroups();
		// When no variable of that name exists, nothing changes.
		final Variable variable = variables.findByName(getCountVariableName(groupName));
		if ( variable != null ) variables.removeVariable(variable);
	}

	/** Adds a group to the groups of the dataset, after the others, unless it has one of that name. */
	static void addDataSetGroup(final IDataSet dataSet, final String name, final Expression expression) {

		// A copy is searched and extended, so setSubDatasetGroups is called only when a group is
		// really appended, after the existing ones.
		final List<ISubDatasetGroup> groups = new ArrayList<ISubDatasetGroup>(dataSet.getSubDatasetGroups());
		for ( ISubDatasetGroup group: groups )
			if ( name.equals(group.getName()) ) return;

		groups.add(new SubDatasetGroupImpl(name, expression));
		dataSet.setSubDatasetGroups(groups);
	}

	/** Removes the group of the given name from the groups of the dataset. */
	static void removeDataSetGroup(final IDataSet dataSet, final String name) {

		final List<ISubDatasetGroup> groups = new ArrayList<ISubDatasetGroup>(dataSet.getSubDatasetGroups());
		for ( Iterator<ISubDatasetGroup> it = groups.iterator(); it.hasNext(); )
			if ( name.equals(it.next().getName()) ) it.remove();

		// The dataset is updated only when something was removed, which the size difference shows;
		// every group with that name is removed, not just the first one.
		if ( groups.size() != dataSet.getSubDatasetGroups().size() ) dataSet.setSubDatasetGroups(groups);
	}
}
