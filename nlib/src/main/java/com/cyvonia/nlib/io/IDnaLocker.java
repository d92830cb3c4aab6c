/*
 * Contract for a lock that is taken and released on behalf of the user logged in to a context.
 */
package com.cyvonia.nlib.io;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.type.GUID;

public interface IDnaLocker {

    public boolean isLocked(Context context) throws Throwable;

    public boolean lock(Context context) throws Throwable;

    public void release(Context context) throws Throwable;

    public  GUID getLockUserId(); 
    
}
