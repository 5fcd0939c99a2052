/*
 * Reads a JSON object from a fixed asset once and exposes its top-level entries as strings through
 * a lazily created singleton. Each value, including numbers and nested objects, is stored in its
 * toString form. A missing asset or malformed JSON surfaces as IllegalStateException from the
 * first instance call.
 */
package com.miviren.commonsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WFConfig {
    private static String XM_CONFIG_FILENAME = "xm_config_json_format";
    private Map<String, String> map = new HashMap<String, String>();
    public static String TAG= "";

    public static String SDKListening = "";
    private static WFConfig xmConfig;

    private WFConfig(Context context) {
        try {
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open(XM_CONFIG_FILENAME);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] characters = new char[1024];
            StringBuffer buffer = new StringBuffer();
            int len = 0;
            // Reads in 1024-char chunks until read returns -1; the reader uses the platform
            // default charset.
            while ((len = inputStreamReader.read(characters)) > 0) {
                buffer.append(characters, 0, len);
            }
            inputStream.close();
            JSONObject obj = new JSONObject(buffer.toString());
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Log.d("XMKey", key);
                // For example, {"a":1,"b":{"c":true}} stores "1" under a and {"c":true} as text
                // under b.
                map.put(key, obj.get(key).toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The context is used only on the first call; later calls return the cached config whatever
     * context they pass.
     */
    public static WFConfig instance(Context context) {
        if (xmConfig == null) {
            synchronized (WFConfig.class) {
                if (xmConfig == null) {
                    xmConfig = new WFConfig(context);
                }

            }
        }
        return xmConfig;
    }

    public String get(String key) {
        // Returns null for a key the file does not contain.
        return map.get(key);
    }
}
