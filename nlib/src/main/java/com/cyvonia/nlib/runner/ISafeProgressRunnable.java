package com.cyvonia.nlib.runner;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 负担在有进度条的应用程序中的代码运行的抽象方法。<br>
 * ISafeProgressRunnable中的run方法可以抛出异常。
 */
public interface ISafeProgressRunnable extends ISafeRunnable {
    /**
     * 运行的抽象方法。<br>
     * 该方法可以抛出异常。
     * 
     * @param monitor 显示监控的对象。
     */
    void run(IProgressMonitor monitor) throws Throwable;
}
