package com.fentavia.bloodseeker.android;

import core.Listener;
import core.Task;

import com.fentavia.bloodseeker.Async;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds every argument of one process call so that it can run later, for example on another
 * thread. run passes them on unchanged.
 */
public final class BloodseekerRunnable implements Runnable {
    public final AndroidBloodseeker bloodseeker;
    public final Task task;
    public final Object value;
    public final List result;
    public final Listener listener;
    public final AtomicInteger counter;
    public final int total;
    public final Async async;

    public BloodseekerRunnable(AndroidBloodseeker bs, Task t, Object v, List r, Listener l, AtomicInteger c, int i, Async a) {
        bloodseeker = bs;
        task = t;
        value = v;
        result = r;
        listener = l;
        counter = c;
        total = i;
        async = a;
    }

    @Override
    public final void run() {
        bloodseeker.process(task, value, result, listener, counter, total, async);
    }
}
