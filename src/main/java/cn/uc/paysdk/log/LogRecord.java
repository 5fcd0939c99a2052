package cn.uc.paysdk.log;

/**
 * A log entry in the legacy form, which reports no longer format.
 */
public class LogRecord {
}
