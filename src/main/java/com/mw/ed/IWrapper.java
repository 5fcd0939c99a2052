/*
 * Each implementation returns its own piece of the report as text.
 */
package com.mw.ed;

/**
 * One part of ED's report; null or an empty string leaves the part out.
 */
public interface IWrapper {
    String getReport();
}
