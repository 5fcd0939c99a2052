/*
 * Checks that one search over several values on a thread pool ends in exactly one listener call
 * that carries every finding.
 */
package com.fentavia.bloodseeker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AndroidBloodseekerTest {

    @Test
    public void listenerHearsEveryFindingOnceAfterTheLastValue() throws Exception {
        ExecutorService executor = Executors.newFixedThreadPool(3);
        List<List> heard = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // This Async runs the handover inline and then releases the latch, so the test knows when
        // the listener has been called.
        new AndroidBloodseeker(executor, runnable -> {
            runnable.run();
            done.countDown();
        }).seek(value -> Arrays.asList(value, (Integer) value * 10), Arrays.asList(1, 2, 3), heard::add);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        executor.shutdown();
        // Waiting for the pool to finish rules out a late second listener call before the size is
        // checked.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(1, heard.size());
        List<Integer> found = new ArrayList<Integer>(heard.get(0));
        // Sorted because workers finish in any order: the values 1, 2 and 3 give 1, 10, 2, 20, 3
        // and 30 in some order.
        Collections.sort(found);
        assertEquals(Arrays.asList(1, 2, 3, 10, 20, 30), found);
    }
}
