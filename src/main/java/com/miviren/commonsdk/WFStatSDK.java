/*
 * Creates one shared instance the first time getInstance is called.
 */
package com.miviren.commonsdk;

import com.miviren.commonsdk.platform.WFStatBaseSDK;

/**
 * The single instance that lifecycle events are forwarded to.
 */
public class WFStatSDK extends WFStatBaseSDK {
    private static WFStatSDK instance;

    /**
     * The second null check, made inside the lock, stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static WFStatSDK getInstance() {
        if (instance == null) {
            synchronized (WFStatSDK.class) {
                if (instance == null) {
                    instance = new WFStatSDK();
                }
            }
        }
        return instance;
    }
}
