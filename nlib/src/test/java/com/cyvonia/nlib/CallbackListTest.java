/*
 * Checks that CallbackList calls its callbacks in the order they were added, skips one that was
 * removed, and hands each the fired arguments. It also checks that SafeCallbackList stops at the
 * first callback that throws and rethrows that same exception.
 */
package com.cyvonia.nlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CallbackListTest {

	private final List<String> calls = new ArrayList<String>();

	private ICallback callback(final String name) {
		return new ICallback() {
			public void call(Object... objects) {
				// Records the name together with the arguments, for example a[1, two], so one list
				// shows both the call order and what each callback received.
				calls.add(name + Arrays.toString(objects));
			}
		};
	}

	@Test
	public void firesCallbacksInOrderWithArguments() {
		CallbackList list = new CallbackList();
		ICallback removed = callback("x");
		list.addCallback(callback("a"));
		list.addCallback(removed);
		list.addCallback(callback("b"));
		list.removeCallback(removed);
		list.fireCallback(1, "two");
		assertEquals(Arrays.asList("a[1, two]", "b[1, two]"), calls);
	}

	@Test
	public void safeListPassesExceptionOn() {
		final Exception failure = new Exception("failed");
		SafeCallbackList list = new SafeCallbackList();
		list.addCallback(callback("a"));
		list.addCallback(new ISafeCallback() {
			public void call(Object... objects) throws Exception {
				throw failure;
			}
		});
		list.addCallback(callback("b"));
		try {
			list.fireCallback("arg");
			fail();
		} catch (Exception e) {
			assertSame(failure, e);
		}
		// Only a ran, because the exception ended firing before b was reached.
		assertEquals(Arrays.asList("a[arg]"), calls);
	}
}
