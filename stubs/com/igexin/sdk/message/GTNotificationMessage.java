package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's notification message; nothing reads a member of it.
 */
public class GTNotificationMessage {
}
