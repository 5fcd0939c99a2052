/*
 * Lets the caller choose the thread that a result handover runs on.
 */
package com.fentavia.bloodseeker;

/**
 * Where a search's result is handed over, such as the main thread.
 */
public interface Async {
    void post(Runnable runnable);
}
