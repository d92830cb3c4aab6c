/*
 * Runnable contract that adds a progress monitor to the context-based run.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.dna.core.Context;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IContextProgressRunnable extends IContextRunnable {

    public void run(Context context, IProgressMonitor monitor) throws Throwable;

}
