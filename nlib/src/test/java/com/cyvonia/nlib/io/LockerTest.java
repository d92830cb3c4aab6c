/*
 * Checks that BaseLocker creates missing folders and a marker file when it locks. Also checks that
 * DnaLocker counts repeated locks by the same user, refuses other users and contexts without a
 * user, and clears its owner on the last release.
 */
package com.cyvonia.nlib.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.Login;
import com.cyvonia.dna.core.RemoteInfo;
import com.cyvonia.dna.core.User;
import com.cyvonia.dna.core.type.GUID;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LockerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static Context contextOf(User user) {
		return new Context(new Login(user, new RemoteInfo("127.0.0.1", "localhost")));
	}

	@Test
	public void baseLockerCreatesDirectoryAndLocks() throws Exception {
		// Neither folder level exists yet, so lock has to create them.
		File dir = new File(temp.getRoot(), "new/dir");
		BaseLocker locker = new BaseLocker(dir.getPath());
		assertTrue(locker.lock());
		// The lock is held as a file named DEFAULT_FILE_NAME inside the folder.
		assertTrue(new File(dir, BaseLocker.DEFAULT_FILE_NAME).isFile());
		assertTrue(locker.isLocked());
		locker.release();
		assertFalse(locker.isLocked());
	}

	@Test
	public void dnaLockerLocksRecursivelyForOneUser() throws Throwable {
		GUID userId = GUID.randomID();
		Context context = contextOf(new User(userId));
		DnaLocker locker = new DnaLocker(temp.getRoot().getPath(), "dna.lock");
		assertTrue(locker.lock(context));
		assertTrue(locker.lock(context));
		locker.release(context);
		// Locks are counted: after two locks and one release, the lock is still held.
		assertTrue(locker.isLocked(context));
		assertEquals(userId, locker.getLockUserId());
		try {
			locker.lock(contextOf(new User(GUID.randomID())));
			fail();
		} catch (RuntimeException e) {
			// A lock attempt by another user is refused with an exception instead of returning
			// false.
			assertEquals("Invalid user access", e.getMessage());
		}
		try {
			locker.release(contextOf(null));
			fail();
		} catch (Exception e) {
			// A context whose login carries no user is rejected before anything is released.
			assertEquals("Cannot find login user", e.getMessage());
		}
		// The second release brings the count to zero, which frees the lock and clears the owner
		// id.
		locker.release(context);
		assertFalse(locker.isLocked(context));
		assertNull(locker.getLockUserId());
	}
}
