/*
 * Holds no fields; it only names the parameter type of WFCharger.charge.
 */
package com.miviren.commonsdk;

public class WFChargeParams {
}
