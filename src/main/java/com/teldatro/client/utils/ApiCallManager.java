/*
 * Runs submitted tasks on one shared pool of eight threads, which is built when the class loads
 * and reached through getInstance. The queue is unbounded, so the pool never grows past its core
 * size and extra tasks wait in FIFO order. The one-second keep-alive never retires these core
 * threads.
 */
package com.teldatro.client.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApiCallManager {

    private static final String TAG = "ApiCallManager";
    private static final int KEEP_ALIVE_TIME = 1;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Must stay below KEEP_ALIVE_TIME_UNIT: that field is not a compile-time constant and is set
     * in declaration order, while the int constants are inlined.
     */
    private static final ApiCallManager sInstance = new ApiCallManager();
    private static final int CORE_POOL_SIZE = 8;
    private static final int MAXIMUM_POOL_SIZE = 8;
    private final BlockingQueue<Runnable> mApiCallQueue = new LinkedBlockingQueue<Runnable>();
    private final ThreadPoolExecutor mApiCallThreadPool =
            new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT, mApiCallQueue);

    private ApiCallManager() {
    }

    static ApiCallManager getInstance() {
        return sInstance;
    }

    void execute(Runnable apiCall) {
        mApiCallThreadPool.execute(apiCall);
    }

}
