/*
 * Small Android helpers: manifest meta-data lookups passed to WFMeteInfoUtil, dp-to-pixel
 * conversion, and a pull parser that flattens config.xml into a map.
 */
package com.miviren.commonsdk.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WFUtils {
    /** The manifest meta-data that names this build's channel. */
    public static final String CHANNEL_META_KEY = "KZGAME_CHANNEL";

    public static String getChannel(Context context) {
        return getManifestMeta(context, CHANNEL_META_KEY);
    }

    public static String getManifestMeta(Context context, String key) {
        return WFMeteInfoUtil.getMete3rdThridByKey(context, key);
    }

    /**
     * Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads config.xml: each element directly under the root gives one entry, its name to its
     * text, e.g. {@code <config><gameCode>g1</gameCode></config>} gives gameCode=g1.
     */
    public static Map<String, String> getConfigInfo(InputStream is) throws Exception {
        Map<String, String> configInfo = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Depth 2 means direct children of the root; the root itself and deeper elements are
            // skipped. If a name appears twice, the later value wins.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                // nextText throws if the element has child elements; an empty element gives an
                // empty string.
                configInfo.put(parser.getName(), parser.nextText().trim());
            }
        }
        is.close();
        return configInfo;
    }
}
