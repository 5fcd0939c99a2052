package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's command result message; nothing reads a member of it.
 */
public class GTCmdMessage {
}
