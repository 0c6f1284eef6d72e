package com.syvovik.core.gui.eclipse.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.basic.StaticText;

import java.io.InputStream;

import org.eclipse.gef.commands.CommandStack;
import org.junit.jupiter.api.Test;

/** Copy, then paste as the editor's PasteAction does: each paste adds a copy to the band given and is undone alone. */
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
		final MovableCopyCommand copy = new MovableCopyCommand(a);
		a.setText("changed after the copy");
		final CommandStack stack = new CommandStack();
		stack.execute(copy.paste(title));
		stack.execute(copy.paste(title));
		assertEquals(5, title.getChildren().size());
		final StaticText first = (StaticText) title.getChildren().get(3);
		assertNotSame(first, title.getChildren().get(4));
		assertEquals("a", first.getText());
		assertEquals(10, first.getY().getValue(), "a paste lands off the original (0,0), and off the last paste");
		assertEquals(20, ((StaticText) title.getChildren().get(4)).getX().getValue());
		stack.undo();
		assertEquals(4, title.getChildren().size());
		assertEquals(first, title.getChildren().get(3));
		stack.undo();
		assertEquals(3, title.getChildren().size());
	}

	/** Copied in one report, pasted in another report's band: only that report gets the copy, and undo takes it. */
	@Test
	void pasteGoesToTheBandOfTheOtherReport() throws Exception {
		final Band title = load().getTitleBand();
		final Band other = load().getPageHeaderBand();
		final CommandStack stack = new CommandStack();
		stack.execute(new MovableCopyCommand((StaticText) title.getChildren().get(0)).paste(other));
		assertEquals(3, title.getChildren().size());
		assertEquals(1, other.getChildren().size());
		stack.undo();
		assertEquals(0, other.getChildren().size());
	}
}
