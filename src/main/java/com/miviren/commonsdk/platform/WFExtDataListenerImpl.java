/*
 * Parses a JSON string of account and role data into fields and forwards them in a single setInfo
 * call to the KZ platform.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.WFExtDataListener;
import com.miviren.commonsdk.platform.kz.WFPlatform;
import com.miviren.commonsdk.utils.WFPlatformFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WFExtDataListenerImpl implements WFExtDataListener {

    /**
     * The fields keep the last parsed values, so a failed parse can leave some updated and others
     * still holding the previous call's values.
     */
    private String _id ; //账号id
    private String roleId ; //角色id
    private String roleName ; //角色名
    private String roleLevel ; //角色等级
    private String zoneId ; //所在服务器id
    private String zoneName ; //所在服务器名称
    private String balance ; //余额
    private String vip ; //vip等级
    private String partyName ; //公会名字
    private String roleCTime ; //角色创建时间
    private String userid; //用户id


    @Override
    public void setExtData(Activity context, String extData) {
        Log.i("KZPlatform", "doSetExtData");
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(extData);
            // "_id" is optional: if getString throws, it becomes an empty string and parsing
            // continues.
            try {
                _id = jsonObj.getString("_id");
            } catch (Exception e) {
                _id = "";
                e.printStackTrace();
            }
            roleId = jsonObj.getString("roleId");
            roleName = jsonObj.getString("roleName");
            roleLevel = jsonObj.getString("roleLevel");
            // The JSON keys serverId and serverName fill zoneId and zoneName.
            zoneId = jsonObj.getString("serverId");
            zoneName = jsonObj.getString("serverName");
            balance = jsonObj.getString("balance");
            vip = jsonObj.getString("vip");
            partyName = jsonObj.getString("partyName");
            roleCTime = jsonObj.getString("roleCTime");
            userid = jsonObj.getString("userid");


            final WFPlatform sdk  = WFPlatformFactory.getInstance(context).getKZPlatform();
            sdk.setInfo(_id,roleId,roleName,roleLevel,zoneId,zoneName,balance,vip,partyName,roleCTime,userid);
        }catch (JSONException e) {
            Log.e("eee", "json报错了：" + e.getMessage());
            e.printStackTrace();
        }
    }
}
