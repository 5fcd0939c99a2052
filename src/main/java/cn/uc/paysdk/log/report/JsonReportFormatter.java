/*
 * Turns a list of logged JSON entries into a JSON array for reporting by copying selected fields
 * into a fresh object per entry, renaming some and adding the format time.
 */
package cn.uc.paysdk.log.report;

import android.text.TextUtils;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.LogRecord;
import cn.uc.paysdk.log.util.TimeFormat;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReportFormatter extends ReportFormatter {

    public JsonReportFormatter() {
        super(1);
    }

    /**
     * Legacy log records are not formatted.
     */
    @Deprecated
    @Override
    protected JSONArray formatLegacy(List<LogRecord> entries) {
        // Legacy records yield null rather than an empty array.
        return null;
    }

    @Override
    protected JSONArray formatEntries(List<JSONObject> entries) {
        JSONArray array = new JSONArray();
        for (JSONObject entry : entries) {
            JSONObject jo = new JSONObject();
            try {
                // opt returns null for a missing key, and org.json's put with a null value removes
                // the key, so absent source fields are simply left out.
                jo.put("code", entry.opt("code"));
                // The entry's own errtime moves to ct, because errtime is overwritten below with
                // the time of formatting.
                jo.put("ct", entry.opt("errtime"));
                jo.put(messageKey(), entry.opt("msg"));
                jo.put("detail", entry.opt("detail"));
                jo.put("clz", entry.opt("class"));
                // optInt gives 0 when level is missing, which becomes "unknown0".
                jo.put("level", levelName(entry.optInt("level")));
                jo.put("network", entry.opt("network"));
                jo.put("errtime", TimeFormat.format(new Date()));
                jo.put("runtime", entry.opt("runtime"));
                // gameid is only written in integration mode 1, falling back to the global game id
                // when the entry's value is missing or empty.
                if(CommonVars.INTEGRATION_MODE == 1){
                    if(TextUtils.isEmpty(entry.optString("gameid"))){
                        jo.put("gameid",CommonVars.GAME_ID);
                    }else {
                        jo.put("gameid",entry.optString("gameid"));
                    }
                }
                array.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Maps 3 to "warning" and 4 to "error"; any other level, such as 2, becomes "unknown2".
     */
    static String levelName(int level) {
        String out = "";
        switch (level) {
            case 3:
                out = "warning";
                break;
            case 4:
                out = "error";
                break;
            default:
                out = "unknown"+level;
                break;
        }
        return out;
    }

    @Override
    protected String messageKey() {
        return "msg";
    }
}
