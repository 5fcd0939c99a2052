/*
 * Fans a task out over the values on the executor and collects every finding into one shared list;
 * a shared counter lets only the completion of the last value notify the listener.
 */
package com.fentavia.bloodseeker.android;

import com.fentavia.bloodseeker.Async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import core.Listener;
import core.Task;

/**
 * Runs a task over several values off the calling thread, one BloodseekerRunnable each, and hands
 * all the findings to the listener through the Async once the last value is done.
 */
public final class AndroidBloodseeker {
    private final Executor executor;
    private final Async async;

    public AndroidBloodseeker(Executor executor, Async async) {
        this.executor = executor;
        this.async = async;
    }

    /**
     * An empty values list submits nothing, so the listener is never called.
     */
    public void seek(Task task, List values, Listener listener) {
        List result = Collections.synchronizedList(new ArrayList());
        AtomicInteger counter = new AtomicInteger();
        for (Object value : values) {
            executor.execute(new BloodseekerRunnable(this, task, value, result, listener, counter, values.size(), async));
        }
    }

    void process(Task task, Object value, final List result, final Listener listener, AtomicInteger counter, int total, Async async) {
        result.addAll(task.run(value));
        // incrementAndGet gives each value a distinct count; with 3 values they are 1, 2 and 3,
        // and only the one reaching 3 posts. A task that throws is never counted, so in that case
        // the listener never hears.
        if (counter.incrementAndGet() == total) {
            async.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }
    }
}
