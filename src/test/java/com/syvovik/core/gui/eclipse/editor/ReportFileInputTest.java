/*
 * Walks a report file through open, edit and save. A copied canvas.jrxml is loaded into a template
 * the way the editor opens it. The title band's second element is then moved with a
 * MultiElementCommand on a DefaultEditDomain's stack, undone and redone. ReportFileInput.save is
 * expected to throw and leave the file's bytes unchanged, so the test writes the template itself
 * with JRXmlWriter and reloads the file to check the moved bounds.
 */
package com.syvovik.core.gui.eclipse.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvovik.core.ReportConverter;
import com.syvovik.core.gui.MultiElementCommand;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Open a .jrxml as the editor does, move an element through the editor's command stack, save, reopen. */
class ReportFileInputTest {

	/** The gate's refusal dialog would block on a display another test left open on this thread. */
	@BeforeEach
	void closeLeftDisplay() {
		// When no display is current on this thread, nothing is done.
		if (Display.getCurrent() != null) {
			Display.getCurrent().dispose();
		}
	}

	@TempDir
	Path dir;

	/** The steps SharedUtils.toReportEditorInput runs (it needs the workbench's plug-in for its class loader). */
	private static ReportFileInput open(final File file) throws Exception {
		ReportTemplate template = TemplateFactory.createTemplate(file.getName());
		ReportConverter.fillTemplate(JRXmlLoader.load(file), template);
		// The flag is cleared after filling so that the input starts out unmodified, like a
		// freshly opened file.
		template.setModified(false);
		return new ReportFileInput(template, file.getPath());
	}

	/**
	 * Gathers the element's x, y, width and height values into one Rectangle so that whole bounds
	 * can be compared at once.
	 */
	private static Rectangle bounds(final ChildReportElement e) {
		return new Rectangle(e.getX().getValue(), e.getY().getValue(), e.getWidth().getValue(),
				e.getHeight().getValue());
	}

	private static ChildReportElement secondInTitle(final ReportFileInput input) throws Exception {
		return (ChildReportElement) input.getTemplate().getDocument().getTitleBand().getChildren().get(1);
	}

	@Test
	void moveUndoRedoSaveAndReopenKeepsTheMove() throws Exception {
		// The resource is copied into the temporary directory, so the write below replaces the
		// copy and not the test resource.
		File file = dir.resolve("canvas.jrxml").toFile();
		try (InputStream in = getClass().getResourceAsStream("/com/syvovik/core/gui/canvas.jrxml")) {
			Files.copy(in, file.toPath());
		}
		ReportFileInput input = open(file);
		ChildReportElement b = secondInTitle(input);
		assertEquals(new Rectangle(120, 10, 80, 20), bounds(b));

		// The stack's dirty flag tracks whether the stack sits away from its save point.
		CommandStack stack = new DefaultEditDomain(null).getCommandStack();
		MultiElementCommand move = new MultiElementCommand();
		move.setElement(b);
		move.setBounds(new Rectangle(300, 25, 80, 20));
		stack.execute(move);
		assertEquals(new Rectangle(300, 25, 80, 20), bounds(b));
		assertTrue(stack.isDirty());
		stack.undo();
		assertEquals(new Rectangle(120, 10, 80, 20), bounds(b));
		// Undoing back to the start leaves the stack clean, because no later save point was
		// marked.
		assertFalse(stack.isDirty());
		stack.redo();
		assertEquals(new Rectangle(300, 25, 80, 20), bounds(b));

		byte[] before = Files.readAllBytes(file.toPath());
		assertThrows(IllegalStateException.class, input::save, "the licence gate refuses");
		assertArrayEquals(before, Files.readAllBytes(file.toPath()), "a refused save leaves the file alone");

		// the code behind the gate, as save() runs it
		try (OutputStream out = new FileOutputStream(input.getFile())) {
			JRXmlWriter.writeReport(ReportConverter.convert(input.getTemplate()), out, "UTF-8");
		}
		ReportFileInput reopened = open(file);
		assertEquals(new Rectangle(300, 25, 80, 20), bounds(secondInTitle(reopened)));
		// The title band still holds three elements, so the move neither added nor dropped any.
		assertEquals(3, reopened.getTemplate().getDocument().getTitleBand().getChildren().size());
	}
}
