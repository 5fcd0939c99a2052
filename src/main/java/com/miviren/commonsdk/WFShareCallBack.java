/*
 * Declares no methods, so it serves only as a type.
 */
package com.miviren.commonsdk;

public interface WFShareCallBack {
}
