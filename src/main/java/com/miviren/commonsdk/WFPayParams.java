/*
 * Value object: the constructor sets every field and the getters only read them back, with no
 * checks, so nulls pass through unchanged.
 */
package com.miviren.commonsdk;

/**
 * One order as the game asks for it.
 */
public class WFPayParams {
    private WFMoney amount;
    private String unitName;
    /**
     * Kept as a string rather than a number, so any parsing is left to whoever reads it.
     */
    private String count;
    private String callbackInfo;
    private String callbackUrl;
    private WFPayCallBack callBack;
    private String channel;
    private String productId;
    private String productDesc;
    private String userId;
    private String cpOrderId;

    /**
     * Nine of the eleven arguments are strings, so swapping two of them, for example productId and
     * productDesc, still compiles; call sites must keep this exact order.
     */
    public WFPayParams(WFMoney amount, String unitName, String count, String callbackInfo, String callbackUrl, WFPayCallBack callBack,
                       String channel, String productId, String productDesc, String userId, String cpOrderId) {
        this.amount = amount;
        this.unitName = unitName;
        this.count = count;
        this.callbackInfo = callbackInfo;
        this.callbackUrl = callbackUrl;
        this.callBack = callBack;
        this.channel = channel;
        this.productId = productId;
        this.productDesc = productDesc;
        this.userId = userId;
        this.cpOrderId = cpOrderId;
    }

    public WFMoney getAmount() {
        return amount;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCount() {
        return count;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public WFPayCallBack getCallBack() {
        return callBack;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
