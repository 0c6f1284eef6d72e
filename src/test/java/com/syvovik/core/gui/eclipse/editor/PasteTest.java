package com.syvovik.core.gui.eclipse.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.syvovik.core.JasperDeserializer;
import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.basic.StaticText;

import java.io.InputStream;

import org.eclipse.gef.commands.CommandStack;
import org.junit.jupiter.api.Test;

/** Copy, then paste twice as the editor's PasteAction does: each paste adds a copy to the band and is undone alone. */
class PasteTest {

	@Test
	void eachPasteAddsACopyAndIsUndoneAlone() throws Exception {
		final Band title;
		try (InputStream in = getClass().getResourceAsStream("/com/syvovik/core/gui/canvas.jrxml")) {
			title = new JasperDeserializer().deserialize(in.readAllBytes()).getDocument().getTitleBand();
		}
		final StaticText a = (StaticText) title.getChildren().get(0);
		final MovableCopyCommand copy = new MovableCopyCommand(a);
		a.setText("changed after the copy");
		final CommandStack stack = new CommandStack();
		stack.execute(copy.paste());
		stack.execute(copy.paste());
		assertEquals(5, title.getChildren().size());
		final StaticText first = (StaticText) title.getChildren().get(3);
		assertNotSame(first, title.getChildren().get(4));
		assertEquals("a", first.getText());
		stack.undo();
		assertEquals(4, title.getChildren().size());
		assertEquals(first, title.getChildren().get(3));
		stack.undo();
		assertEquals(3, title.getChildren().size());
	}
}
