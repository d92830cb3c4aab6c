package com.cyvonia.nlib.runner;

/**
 * 负担在应用程序中的代码运行的抽象方法。<br>
 * 它与Runnable的主要区别在于：ISafeRunnable中的run方法可以抛出异常。<br>
 * 需要进度监控时，应该使用ISafeProgressRunnable接口。
 */
public interface ISafeRunnable {
    /**
     * 运行的抽象方法。<br>
     * 该方法可以抛出异常。
     */
    void run() throws Throwable;
}
