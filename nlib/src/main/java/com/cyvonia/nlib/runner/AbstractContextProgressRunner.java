/*
 * Lets a progress-capable runnable run without a monitor by passing a NullProgressMonitor, which
 * ignores progress reports.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.dna.core.Context;

import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class AbstractContextProgressRunner implements
        IContextProgressRunnable {

    public void run(Context context) throws Throwable {
        this.run(context, new NullProgressMonitor());
    }
}
