/*
 * Called when a splash has finished, whether its image loaded or not.
 */
package com.miviren.commonsdk;

public interface WFSplashListener {
    void onFinish();
}
