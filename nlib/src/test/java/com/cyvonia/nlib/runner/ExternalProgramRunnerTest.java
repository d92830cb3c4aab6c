/*
 * Runs real shell commands through ExternalProgramRunner and ShellScriptRunner, capturing
 * System.out around each test. It checks the report text for success and failure, environment and
 * working-folder handling, appending to a log file, and that a script file is written to a new
 * folder, run and then deleted.
 */
package com.cyvonia.nlib.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExternalProgramRunnerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Kept so that System.out can be restored after each test.
	 */
	private final PrintStream systemOut = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureSystemOut() {
		// The runners print their reports to System.out, which is captured here so the text can be
		// compared.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreSystemOut() {
		System.setOut(systemOut);
	}

	@Test
	public void runsCommandAndReportsOutputOrErrors() throws Throwable {
		ExternalProgramRunner runner = new ExternalProgramRunner(new String[] { "/bin/sh", "-c", "echo one; echo two" });
		runner.run();
		// Standard output is gathered line by line, and each line ends with a newline.
		assertEquals("one\ntwo\n", runner.getOutputMessage());
		assertTrue(out.toString().startsWith("Execute command ok : /bin/sh -c echo one; echo two\none\ntwo"));

		out.reset();
		new ExternalProgramRunner(new String[] { "/bin/sh", "-c", "echo out; echo bad >&2; exit 3" }).run();
		// On a non-zero exit the report is an error header followed by the error stream's text;
		// the out line printed to standard output does not appear.
		assertEquals("Execute command error : /bin/sh -c echo out; echo bad >&2; exit 3\nbad\n\n", out.toString());
	}

	@Test
	public void passesEnvironmentAndDirectoryAndLogsToFile() throws Throwable {
		File log = new File(temp.getRoot(), "run.log");
		// Existing content shows that the log is appended to and not overwritten.
		Files.write(log.toPath(), "before\n".getBytes());
		ExternalProgramRunner runner = new ExternalProgramRunner(new String[] { "/bin/sh", "-c", "echo $GREETING; pwd" },
				new String[] { "GREETING=hello" }, temp.getRoot());
		runner.setLogFilePath(log.getPath());
		runner.run();
		// pwd prints the canonical working folder, so the expected text uses getCanonicalPath.
		String expected = "hello\n" + temp.getRoot().getCanonicalPath() + "\n";
		assertEquals(expected, runner.getOutputMessage());
		assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("before\nExecute command ok : "));
		// With a log file set, nothing reaches System.out.
		assertEquals("", out.toString());
	}

	@Test
	public void shellScriptRunsFromNewFolderAndIsDeleted() throws Throwable {
		// The scripts/new folders do not exist yet, so the runner has to create them before
		// writing the script.
		File script = new File(temp.getRoot(), "scripts/new/run.sh");
		File log = new File(temp.getRoot(), "script.log");
		new ShellScriptRunner(script, "#!/bin/sh\necho from script\n", log.getPath()).run();
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("from script"));
		// The script file is removed once it has run.
		assertFalse(script.exists());

		// A bare name with no folder part is written to the working directory; with a null log
		// path, the output appears on System.out.
		File bare = new File("nlib-test-nightly.sh");
		new ShellScriptRunner(bare, "#!/bin/sh\necho hi\n", null).run();
		assertTrue(out.toString().contains("hi"));
		assertFalse(bare.exists());
	}
}
