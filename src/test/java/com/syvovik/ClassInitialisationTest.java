package com.syvovik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * Every first-commit class with a string decoder that read chars[0] of "" (listed in decoder-classes.txt) initialises:
 * the lost strings decode to "" and nothing in the static initialisers breaks on an empty value. None needs a running
 * workbench to initialise; a display is made first for the SWT classes.
 */
class ClassInitialisationTest {

	@Test
	void everyDecoderClassInitialises() throws Exception {
		// The display is made before any class loads, since SWT classes may need one on this
		// thread.
		Display.getDefault();
		final List<String> failed = new ArrayList<String>();
		try (BufferedReader names = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("decoder-classes.txt"), StandardCharsets.UTF_8))) {
			for (String name = names.readLine(); name != null; name = names.readLine()) {
				try {
					// Passing true runs the static initialisers, which loading alone would not do.
					Class.forName(name.trim(), true, getClass().getClassLoader());
				} catch (final Throwable e) {
					// The innermost cause is kept, so an ExceptionInInitializerError shows the
					// exception behind it.
					Throwable cause = e;
					while (cause.getCause() != null) {
						cause = cause.getCause();
					}
					failed.add(name + ": " + cause);
				}
			}
		}
		// Comparing with an empty list shows every failing class in one message.
		assertEquals(new ArrayList<String>(), failed);
	}
}
