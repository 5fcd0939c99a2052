/*
 * Wraps the arguments of one AndroidBloodseeker.process call so that call can be run later as a
 * Runnable.
 */
package com.fentavia.bloodseeker.android;

import core.Listener;
import core.Task;

import com.fentavia.bloodseeker.Async;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BloodseekerRunnable implements Runnable {
    public final AndroidBloodseeker bloodseeker;
    public final Task task;
    public final Object value;
    public final List result;
    public final Listener listener;
    public final AtomicInteger counter;
    public final int total;
    public final Async async;

    /**
     * Holds references exactly as given; the result list and counter are not copied, so process
     * receives the same objects the caller and any other runnable sharing them hold.
     */
    public BloodseekerRunnable(AndroidBloodseeker bloodseeker, Task task, Object value, List result, Listener listener, AtomicInteger counter, int total, Async async) {
        this.bloodseeker = bloodseeker;
        this.task = task;
        this.value = value;
        this.result = result;
        this.listener = listener;
        this.counter = counter;
        this.total = total;
        this.async = async;
    }

    @Override
    public final void run() {
        // Forwards every captured field unchanged.
        bloodseeker.process(task, value, result, listener, counter, total, async);
    }
}
