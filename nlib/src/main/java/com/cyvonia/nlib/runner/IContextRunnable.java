/*
 * Contract for work that runs against a Context and may throw.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.dna.core.Context;

public interface IContextRunnable {

    public void run(Context context) throws Throwable;

}
