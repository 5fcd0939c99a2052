/*
 * Holds the endpoint URLs the SDK calls for server status, init, ban checks, order creation,
 * payment notification and third-party account lookup, as mutable public statics.
 */
package com.miviren.commonsdk.platform.kz;

public class Constants
{
    public static String statusCheckUrl = "https://api.game-platform.example/auth/v2/gameServer/statusCheck";

    public static String BaseUrl = "https://api.game-platform.example";
    /**
     * Concatenated once when the class initializes, so reassigning BaseUrl later leaves init and
     * checkBanUrl unchanged.
     */
    public static String init = BaseUrl + "/auth/mg/init";
    public static String checkBanUrl = BaseUrl + "/api/auth/checkBan";
    public static String RequestPreOrderIdURL = "https://pay.game-platform.example/mg-payment/api/order/create";
    public static String UcSdkPayNotifyURL = "https://pay.game-platform.example/mg-payment/9game/order/notify";
    public static String mRequestAccount = "https://portal.game-publisher.example/mg-base-service/user/getThirdInfo";
}
