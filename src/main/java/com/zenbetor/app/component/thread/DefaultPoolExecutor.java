/*
 * A lazily created, process-wide thread pool with a fixed number of threads: one per available
 * processor, but at least two. Work beyond that waits in an unbounded queue. Idle threads, core
 * ones included, exit after 30 seconds.
 */
package com.zenbetor.app.component.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用默认线程池
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {

    /**
     * For example, 8 processors give 8 threads and 1 processor gives 2. Core and maximum sizes are
     * equal, and with an unbounded queue no extra threads would be started anyway.
     */
    private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile DefaultPoolExecutor instance;

    private DefaultPoolExecutor() {
        super(CORE_SIZE, CORE_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }

    /**
     * Double-checked locking: the volatile field makes the finished pool visible to threads that
     * skip the lock.
     */
    public static DefaultPoolExecutor getDefault() {
        if (instance == null) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null) instance = new DefaultPoolExecutor();
            }
        }
        return instance;
    }
}
