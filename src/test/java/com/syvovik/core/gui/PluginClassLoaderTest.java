/*
 * Compiles a one-class source into a temporary directory with the system Java compiler. It then
 * checks that PluginClassLoader cannot load that class until the directory's URL is added, that
 * adding the same URL twice keeps one entry, and that the class is defined by this loader rather
 * than by its parent.
 */
package com.syvovik.core.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The report engine's class loader finds the classes of a path added to it after it was made. */
class PluginClassLoaderTest {

	@Test
	void findsAClassOnAnAddedPath(@TempDir final Path dir) throws Exception {
		final Path source = dir.resolve("src/probe/Scale.java");
		Files.createDirectories(source.getParent());
		Files.write(source, "package probe; public class Scale {}".getBytes(StandardCharsets.UTF_8));
		final Path classes = Files.createDirectories(dir.resolve("classes"));
		// Zero is the compiler's success code.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(),
				source.toString()));

		try (PluginClassLoader loader = new PluginClassLoader(new URL[0], getClass().getClassLoader())) {
			assertThrows(ClassNotFoundException.class, () -> loader.loadClass("probe.Scale"));
			final URL path = classes.toUri().toURL();
			loader.addURL(path);
			// The second add of the same URL is expected to be ignored, as the length check that
			// follows shows.
			loader.addURL(path);
			assertEquals(1, loader.getURLs().length);
			assertSame(loader, loader.loadClass("probe.Scale").getClassLoader());
		}
	}
}
