/*
 * Wraps the lock inherited from BaseLocker so that one logged-in user can take it several times.
 * The first successful lock records that user's GUID. Later locks by the same user only raise a
 * counter. The base lock is released when the counter falls back to zero. While a user holds the
 * lock, lock and release calls from any other user throw.
 */
package com.cyvonia.nlib.io;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.User;
import com.cyvonia.dna.core.type.GUID;

import org.eclipse.core.runtime.Assert;

public class DnaLocker extends BaseLocker implements IDnaLocker {

    public DnaLocker(String lockDirPath) {
        super(lockDirPath);
    }

    public DnaLocker(String lockDirPath, String lockFileName) {
        super(lockDirPath, lockFileName);
    }

    public boolean isLocked(Context context) throws Throwable {
        return super.isLocked();
    }

    /**
     * GUID of the user holding the lock, or null while no user holds it.
     */
    private GUID userId = null;

    /**
     * Number of the holder's locks not yet released; for example, two locks and one release leave
     * 1.
     */
    private int count = 0;

    public synchronized boolean lock(Context context) throws Throwable {
        //锁定,支持递归锁定
        User user = context.getLogin().getUser();
        if (user == null) {
            throw new Exception("Cannot find login user");
        }
        GUID userId = user.getID();
        checkUser(userId);
        if (this.userId != null && this.userId.equals(userId)) {
            count++;
            // 递归锁定
            return true;
        }
        // 首次锁定
        boolean result = lock();
        if (result) {
            this.userId = userId;
            count++;
        }
        return result;
    }

    public synchronized void release(Context context) throws Throwable {
        //解锁,支持递归锁定
        User user = context.getLogin().getUser();
        if (user == null) {
            throw new Exception("Cannot find login user");
        }
        GUID userId = user.getID();
        checkUser(userId);
        // A release with no outstanding lock does nothing.
        if (count > 0) {
            count--;
            if (count == 0) {
                release();
                this.userId = null;
            }
        }
    }

    private void checkUser(GUID userId) {
        Assert.isNotNull(userId);
        if (this.userId != null && !this.userId.equals(userId)) {
            throw new RuntimeException("Invalid user access");
        }
    }

    @Override
    protected synchronized int getCount() {
        return this.count;
    }

    public GUID getLockUserId() {
        return this.userId;
    }
}
