/*
 * Static flags, all false until the matching hook sets them; Start prints two of them after init.
 */
package com.miviren.commonsdk;

/**
 * Records which lifecycle hooks have run.
 */
public class WFVar {
    public static boolean applicationInitCalled = false;
    public static boolean onCreateCalled = false;
    public static boolean onResumeCalled = false;
}
