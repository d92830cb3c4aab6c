/*
 * Checks the progress runners that hand a task to a Context. The registered handlers append two
 * entries to the shared seen list: the monitor found in the task's monitor field when the handler
 * runs, and the method it was given. So a runner must put the monitor passed to run into that
 * field before the handoff, and fall back to a NullProgressMonitor when run gets none. The third
 * test checks that same fallback on AbstractSafeProgressRunner alone.
 */
package com.cyvonia.nlib.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.None;
import com.cyvonia.dna.core.invoke.SimpleTask;
import com.cyvonia.dna.core.invoke.Task;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

public class TaskRunnerTest {

	/**
	 * Two values, so the test can tell that the runner passes the method given to its constructor
	 * (EXPORT) and not some other one.
	 */
	enum Method {
		IMPORT, EXPORT
	}

	public static class BaseTask extends Task<Method> {
		/**
		 * The runner must have filled this with the run's monitor by the time the handler reads
		 * it.
		 */
		public IProgressMonitor monitor;
	}

	/**
	 * Context looks handlers up by the task's exact class, so the handler is registered for
	 * ImportTask, not BaseTask.
	 */
	public static class ImportTask extends BaseTask {
	}

	public static class PlainTask extends SimpleTask {
		public IProgressMonitor monitor;
	}

	/** what the handlers saw: the monitor in the task's field and the method */
	private final List<Object> seen = new ArrayList<Object>();

	@Test
	public void taskMethodRunnerSetsMonitorAndHandsTaskToContext() throws Throwable {
		Context context = new Context(null);
		context.registerHandler(ImportTask.class, (task, method) -> {
			seen.add(task.monitor);
			seen.add(method);
		});
		IProgressMonitor monitor = new NullProgressMonitor();
		TaskMethodContextProgressRunner<ImportTask, Method> runner =
				new TaskMethodContextProgressRunner<ImportTask, Method>(new ImportTask(), Method.EXPORT);
		runner.run(context, monitor);
		assertSame(monitor, seen.get(0));
		assertSame(Method.EXPORT, seen.get(1));

		// A second run without a monitor appends a third entry. Index 2 is the monitor seen that
		// time, and it must be the NullProgressMonitor default.
		runner.run(context);
		assertTrue(seen.get(2) instanceof NullProgressMonitor);
	}

	@Test
	public void simpleTaskRunnerHandsSimpleTaskToContext() throws Throwable {
		Context context = new Context(null);
		context.registerHandler(PlainTask.class, (task, method) -> {
			seen.add(task.monitor);
			seen.add(method);
		});
		IProgressMonitor monitor = new NullProgressMonitor();
		// A SimpleTask's only method is None.NONE. A seen size of 2 shows the handler ran exactly
		// once.
		new SimpleTaskContextProgressRunner<PlainTask>(new PlainTask()).run(context, monitor);
		assertEquals(2, seen.size());
		assertSame(monitor, seen.get(0));
		assertSame(None.NONE, seen.get(1));
	}

	@Test
	public void safeRunnerDefaultsToNullMonitor() throws Throwable {
		// Only run(monitor) is overridden, so calling run() with no argument must reach it with a
		// NullProgressMonitor.
		new AbstractSafeProgressRunner() {
			@Override
			public void run(IProgressMonitor monitor) {
				seen.add(monitor);
			}
		}.run();
		assertTrue(seen.get(0) instanceof NullProgressMonitor);
	}
}
