/*
 * Two payment entry points: pay takes a WFPayParams order, charge takes a WFChargeParams.
 */
package com.miviren.commonsdk;

import android.content.Context;

public interface WFCharger {
    void pay(Context context, WFPayParams payParams);

    void charge(Context context, WFChargeParams chargeParams);
}
