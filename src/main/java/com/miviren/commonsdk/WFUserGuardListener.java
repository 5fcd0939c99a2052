/*
 * A single callback that delivers user guard information as a string.
 */
package com.miviren.commonsdk;

public interface WFUserGuardListener {
    void onSuccess(String userGuardInfo);
}
