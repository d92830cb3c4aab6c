/*
 * Drives a ProgressMonitor through a whole task and checks the listener events, the running
 * fraction, cancellation and the state after done.
 */
package com.cyvonia.nlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProgressMonitorTest {

	@Test
	public void tellsListenersAndTracksProgress() {
		final List<String> events = new ArrayList<String>();
		ProgressMonitor monitor = new ProgressMonitor();
		monitor.addListener(new IProgressMonitorListener.Stub() {
			public void taskBegan() {
				events.add("began");
			}

			public void subTaskBegan() {
				events.add("subTask");
			}

			public void taskWorked() {
				events.add("worked");
			}

			public void taskDone() {
				events.add("done");
			}

			public void taskCanceled() {
				events.add("canceled");
			}
		});
		monitor.beginTask("task", 4);
		monitor.subTask("Reading customers.csv");
		monitor.worked(1);
		monitor.internalWorked(0.5);
		// Two units are reported against a total of 4: worked(1) and internalWorked(0.5) give 1.5,
		// and 1.5 / 4 = 0.375.
		assertEquals(0.375, monitor.getProgress(), 1e-9);
		monitor.setCanceled(true);
		assertTrue(monitor.isCanceled());
		monitor.done();
		// A second done fires no further event, as the expected list below shows only one.
		monitor.done();
		assertEquals(1.0, monitor.getProgress(), 1e-9);
		// internalWorked fires a worked event just as worked does, hence the two worked entries.
		assertEquals(Arrays.asList("began", "subTask", "worked", "worked", "canceled", "done"), events);
		try {
			monitor.worked(1);
			fail();
		} catch (RuntimeException e) {
			// After done, worked throws, and the worked count stays at the full total of 4.
			assertEquals(4.0, monitor.getWorked(), 1e-9);
		}
	}
}
