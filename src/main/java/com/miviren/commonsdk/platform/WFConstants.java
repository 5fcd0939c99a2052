/*
 * Static values shared across the SDK; SERVERNAME starts empty and becomes null if setInfo is
 * given a null zone.
 */
package com.miviren.commonsdk.platform;

import java.util.Map;

public class WFConstants {
    /** The entries of config.xml, once WFPlatformFactory has read them. */
    public static Map<String, String> configInfo = null;
    /** The zone name of the role last set through WFPlatform.setInfo. */
    public static String SERVERNAME = "";
}
