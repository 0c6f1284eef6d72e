/*
 * Creates a GEF edit part for each report model object. It tests the model's type in a fixed
 * order, and the first match chooses the part class. The model is then attached to the part before
 * the part is returned. A null model gives null.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.BandSection;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.components.IBarbecueComponent;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.components.IListComponent;
import com.syvovik.model.structure.rulers.BandRuler;
import com.syvovik.model.structure.rulers.Guide;
import com.syvovik.model.structure.rulers.HorizontalRuler;
import com.syvovik.model.structure.rulers.VerticalRuler;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class ReportEditPartFactory implements EditPartFactory
{

	public EditPart createEditPart(EditPart parentEditPart,
			Object model1)
	{
		// A null model yields no part and sets no model.
		if (model1 == null)
		{
			return null;
		}
		EditPart part = null;
		// Order matters: a model that matches several of these types gets the part for the first
		// one listed.
		if (model1 instanceof ReportBody)
		{
			part = new ContainerEditPart();
		}
		else if (model1 instanceof ReportDocument)
		{
			part = new ReportDocumentEditPart((ReportDocument) model1);
		}
		else if (model1 instanceof BandSection)
		{
			// Band sections are handled by the band edit part, which receives the model already
			// cast to Band.
			part = new BandEditPart((Band) model1);
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Line)
		{
			part = new LineEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Ellipse)
		{
			part = new EllipseEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Rectangle)
		{
			// Rectangle models get the rounded rectangle part.
			part = new RoundedRectEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.StaticText)
		{
			part = new StaticTextEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.TextField)
		{
			part = new TextFieldEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Image)
		{
			part = new ImageEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.chart.IChart)
		{
			part = new ChartEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Frame)
		{
			part = new FrameEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Subreport)
		{
			part = new SubreportEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.components.table.ITableComponent)
		{
			part = new TableEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.components.table.IColumn)
		{
			part = new ColumnEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.components.table.ITableCell)
		{
			part = new TableCellEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.ICrosstab)
		{
			part = new CrosstabElementEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.impl.crosstab.CrosstabRowGroup)
		{
			// Row groups and column groups share one part class.
			part = new CrosstabGroupsEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.impl.crosstab.CrosstabColumnGroup)
		{
			part = new CrosstabGroupsEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.impl.crosstab.CrosstabHeaderCell)
		{
			part = new CrosstabHeaderFigure();
		}
		else if (model1 instanceof com.syvovik.model.structure.crosstab.ICrosstabGroupCell)
		{
			part = new CrosstabGroupTotalEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.impl.crosstab.CrosstabCell)
		{
			part = new CrosstabCellEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.IComponent)
		{
			// Components are told apart by their subtype, and those of no known subtype fall back
			// to the generic component part.
			if ((model1 instanceof IBarbecueComponent))
			{
				part = new BarcodeEditPart();
			}
			else if ((model1 instanceof IBarcode4JComponent))
			{
				part = new Barcode4JEditPart();
			}
			else if ((model1 instanceof IListComponent))
			{
				part = new ListComponentEditPart();
			}
			else
			{
				part = new ComponentEditPart();
			}
		}
		else if (model1 instanceof com.syvovik.model.structure.basic.Break)
		{
			part = new BreakEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.GroupedDataSection)
		{
			part = new GroupedDataSectionEditPart();
		}
		else if (model1 instanceof com.syvovik.model.structure.IElementGroup)
		{
			part = new ElementGroupEditPart();
		}
		else if ((model1 instanceof HorizontalRuler))
		{
			part = new RulerEditPart();
		}
		else if ((model1 instanceof VerticalRuler))
		{
			part = new VerticalRulerEditPart();
		}
		else if ((model1 instanceof Guide))
		{
			// Guides get a default part that is given the model directly.
			part = new DefaultEditPart(model1);
		}
		else if ((model1 instanceof BandRuler))
		{
			part = new BandRulerEditPart();
		}
		else if ((model1 instanceof EditPartProvider))
		{
			// A model can supply its own edit part; that part still has the model set below.
			EditPartProvider editPartProvider = (EditPartProvider) model1;
			part = editPartProvider.getEditPart();
		}
		// Every created part gets its model here, including parts whose constructor already
		// received it.
		part.setModel(model1);
		return part;
	}
}
