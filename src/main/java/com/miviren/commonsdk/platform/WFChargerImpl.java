/*
 * Routes a payment request to the KZ platform: pay switches to the UI thread of the given
 * activity, logs the request fields, and calls payPurchase with them.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miviren.commonsdk.WFChargeParams;
import com.miviren.commonsdk.WFCharger;
import com.miviren.commonsdk.WFConfig;
import com.miviren.commonsdk.WFPayParams;
import com.miviren.commonsdk.platform.kz.WFPlatform;
import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFChargerImpl implements WFCharger{


    @Override
    public void pay(final Context context, final WFPayParams payParams) {
        // context must be an Activity; otherwise this cast throws ClassCastException before
        // anything is scheduled.
        Activity foregroundActivity = (Activity)context;
        // The purchase runs later on the UI thread, so pay returns before payPurchase is called
        // and reports nothing itself; results come back through payParams.getCallBack().
        foregroundActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WFPlatform instance = WFPlatformFactory.getInstance(foregroundActivity).getKZPlatform();
                Log.d(WFConfig.TAG, "instance.toString=" + instance.toString());
                Log.d(WFConfig.TAG, "getProductId=" + payParams.getProductId());
                Log.d(WFConfig.TAG, "getAmount=" + payParams.getAmount().valueOfRMBYuan().toString());
                Log.d(WFConfig.TAG, "getUnitName=" + payParams.getUnitName());
                Log.d(WFConfig.TAG, "getUserId=" + payParams.getUserId());
                Log.d(WFConfig.TAG, "getChannel=" + payParams.getChannel());
                Log.d(WFConfig.TAG, "getCallbackUrl=" + payParams.getCallbackUrl());
                Log.d(WFConfig.TAG, "getCallbackInfo=" + payParams.getCallbackInfo());
                Log.d(WFConfig.TAG, "serverName=" + WFConstants.SERVERNAME);

                // The amount is logged in yuan but passed as the string form of valueOfRMBFen.
                // Arguments follow the platform's order, with the unit name before the amount and
                // the product description after it.
                instance.payPurchase(payParams.getProductId(), payParams.getUnitName(), payParams.getAmount().valueOfRMBFen().toString(),
                        payParams.getProductDesc(), payParams.getCount(), payParams.getCallbackUrl(), payParams.getUserId(), payParams.getChannel(), payParams.getCallbackInfo(), payParams.getCpOrderId(), payParams.getCallBack());

                Log.d(WFConfig.TAG, instance.toString());
            }
        });
    }

    @Override
    public void charge(Context context, WFChargeParams chargeParams) {
    }
}
