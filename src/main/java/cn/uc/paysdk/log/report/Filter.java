/*
 * A single yes-or-no test applied to one string value.
 */
package cn.uc.paysdk.log.report;

public interface Filter {
    boolean matches(String value);
}
