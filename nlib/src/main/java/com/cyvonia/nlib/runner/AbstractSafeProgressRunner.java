/*
 * Bridges the plain run() of ISafeRunnable to the progress-aware run(IProgressMonitor): calling
 * run() delegates with a monitor that reports nothing.
 */
package com.cyvonia.nlib.runner;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * ISafeProgressRunnable的模板类。<br>
 * 当调用run方法时，将直接调用run(NullProgressMonitor)方法。<br>
 * 子类可以通过重载run()或者run(IProgressMonitor)方法，来覆盖默认的操作。
 */
public abstract class AbstractSafeProgressRunner implements ISafeProgressRunnable {
    /**
     * 默认操作是调用run(new NullProgressMonitor())。
     */
    public void run() throws Throwable {
        run(new NullProgressMonitor());
    }
}
