package com.syvovik.core.gui.eclipse.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.MovableReportElement;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.basic.StaticText;

import java.io.InputStream;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.CommandStack;
import org.junit.jupiter.api.Test;

/**
 * Copy, then paste as the editor's PasteAction does (with the size of the band's area): each paste adds a copy to the
 * band given, where it is seen, and is undone alone.
 */
class PasteTest {

	private ReportDocument load() throws Exception {
		try (InputStream in = getClass().getResourceAsStream("/com/syvovik/core/gui/canvas.jrxml")) {
			return new JasperDeserializer().deserialize(in.readAllBytes()).getDocument();
		}
	}

	@Test
	void eachPasteAddsACopyAndIsUndoneAlone() throws Exception {
		final Band title = load().getTitleBand();
		final StaticText a = (StaticText) title.getChildren().get(0);
		// The copy takes its snapshot here, so the text changed afterwards must not reach the
		// pastes.
		final MovableCopyCommand copy = new MovableCopyCommand(a);
		a.setText("changed after the copy");
		final CommandStack stack = new CommandStack();
		// The width and height of the band's area, as PasteAction passes it.
		final Dimension room = new Dimension(555, 60);
		stack.execute(copy.paste(title, room));
		stack.execute(copy.paste(title, room));
		// The title band holds 3 elements, and 2 pastes make 5.
		assertEquals(5, title.getChildren().size());
		final StaticText first = (StaticText) title.getChildren().get(3);
		assertNotSame(first, title.getChildren().get(4));
		assertEquals("a", first.getText());
		// The first paste is shifted 10 from the original at (0,0); the second is shifted a
		// further 10, to 20.
		assertEquals(10, first.getY().getValue(), "a paste lands off the original (0,0), and off the last paste");
		assertEquals(20, ((StaticText) title.getChildren().get(4)).getX().getValue());
		stack.undo();
		assertEquals(4, title.getChildren().size());
		assertEquals(first, title.getChildren().get(3));
		stack.execute(copy.paste(title, room));
		// After the second paste is undone, the next one lands at 20 again, so undo also takes
		// back the offset step.
		assertEquals(20, ((StaticText) title.getChildren().get(4)).getY().getValue(), "an undone paste moves none");
		stack.undo();
		// Two undos remove the two remaining pastes, leaving the 3 loaded elements.
		stack.undo();
		assertEquals(3, title.getChildren().size());
	}

	/**
	 * Copied in one report, pasted in another report's lower band: only that report gets the copy, inside the band
	 * (no lower than it holds, no larger than it), and undo takes it.
	 */
	@Test
	void pasteGoesIntoTheBandOfTheOtherReport() throws Exception {
		final Band title = load().getTitleBand();
		// A second load, so the target band belongs to another report.
		final Band other = load().getPageHeaderBand();
		final MovableCopyCommand copy = new MovableCopyCommand((MovableReportElement) title.getChildren().get(2));
		final CommandStack stack = new CommandStack();
		stack.execute(copy.paste(other, new Dimension(555, 30)));
		// The source report keeps its 3 elements.
		assertEquals(3, title.getChildren().size());
		final ChildReportElement pasted = (ChildReportElement) other.getChildren().get(0);
		assertEquals(20, pasted.getX().getValue());
		// The copy is moved up until it fits inside the 30-px band.
		assertEquals(10, pasted.getY().getValue(), "y=40 would be below the 30-px band");
		stack.execute(copy.paste(other, new Dimension(555, 15)));
		final ChildReportElement fitted = (ChildReportElement) other.getChildren().get(1);
		// A band lower than the element puts the copy at y 0 and cuts it to the band's 15 px.
		assertEquals(0, fitted.getY().getValue());
		assertEquals(15, fitted.getHeight().getValue());
		stack.undo();
		stack.undo();
		assertEquals(0, other.getChildren().size());
	}
}
