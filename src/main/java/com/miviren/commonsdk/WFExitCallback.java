/*
 * Two exit outcomes; exiters without a channel exit screen answer with onNo3rdExiterProvide.
 */
package com.miviren.commonsdk;

public interface WFExitCallback {
    void onExit();

    void onNo3rdExiterProvide();
}
