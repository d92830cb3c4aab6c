/*
 * Checks how addresses and paths are compared, how the Java executable is found, and the DNA
 * helpers for local calls and GUID lists. The host's own name is looked up at run time, so the
 * local checks hold on any machine. REMOTE is only ever compared.
 */
package com.cyvonia.nlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.Login;
import com.cyvonia.dna.core.RemoteInfo;
import com.cyvonia.dna.core.type.GUID;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

	/** only compared, never contacted (documentation range) */
	private static final String REMOTE = "192.0.2.1";

	@Test
	public void addressesAndLocalAddresses() throws Exception {
		String hostName = InetAddress.getLocalHost().getHostName();
		assertTrue(Utils.isAddressesEquals("localhost", "127.0.0.1"));
		assertTrue(Utils.isAddressesEquals(hostName, hostName));
		// A null address counts as equal to the loopback address.
		assertTrue(Utils.isAddressesEquals(null, "127.0.0.1"));
		assertFalse(Utils.isAddressesEquals("localhost", REMOTE));
		assertFalse(Utils.isAddressesEquals(REMOTE, "127.0.0.1"));
		assertTrue(Utils.isLocalAddress(hostName));
		assertFalse(Utils.isLocalAddress(REMOTE));
	}

	@Test
	public void javaPathAndPathEquality() {
		assertTrue(new File(Utils.getRuntimeJavaPath()).canExecute());
		// A Java home with no Java executable under it gives null.
		assertEquals(null, Utils.getJavaPath("/no/such/java/home"));
		// Paths compare equal after normalizing a trailing slash or a ".." step, and after
		// resolving a relative path against the current directory.
		assertTrue(Utils.isPathEqual("/a/b", "/a/b/"));
		assertFalse(Utils.isPathEqual("/a/b", "/a/c"));
		assertTrue(Utils.isPathEqual("/a/c/../b", "/a/b"));
		assertTrue(Utils.isPathEqual("b", new File("b").getAbsolutePath()));
	}

	@Test
	public void localCallAndGuidList() {
		assertTrue(DnaUtils.isLocalCall(new Context(new Login(null, new RemoteInfo("127.0.0.1", null)))));
		assertFalse(DnaUtils.isLocalCall(new Context(new Login(null, new RemoteInfo(REMOTE, REMOTE)))));
		GUID a = GUID.randomID();
		GUID b = GUID.randomID();
		// GUID strings joined by a comma parse back into the same GUIDs in the same order.
		assertEquals(Arrays.asList(a, b), DnaUtils.convertStringToGUIDList(a + "," + b));
	}
}
