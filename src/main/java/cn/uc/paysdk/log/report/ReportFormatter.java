/*
 * Base for report formatters: subclasses turn either legacy LogRecord lists or JSON entries into a
 * JSONArray, and name the key used for messages.
 */
package cn.uc.paysdk.log.report;

import cn.uc.paysdk.log.LogRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns log entries into the array that a report sends.
 */
public abstract class ReportFormatter {
    /**
     * Fixed at construction; subclasses pass it up through the constructor.
     */
    protected final int version;

    protected ReportFormatter(int version) {
        this.version = version;
    }

    protected abstract JSONArray formatLegacy(List<LogRecord> entries);

    protected abstract JSONArray formatEntries(List<JSONObject> entries);

    protected abstract String messageKey();
}
