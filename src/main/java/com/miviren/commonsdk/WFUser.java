/*
 * Wraps a user id; WFPlatform passes its login token here.
 */
package com.miviren.commonsdk;

/**
 * The user that a login gives.
 */
public class WFUser {
    private final String userId;

    public WFUser(String userId) {
        this.userId = userId;
    }
}
