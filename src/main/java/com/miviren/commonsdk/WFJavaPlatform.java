/*
 * Process-wide front for a channel SDK: each call forwards to the WFChannelProxy singleton with
 * the activity saved by init, and channel callbacks are relayed to caller listeners kept in
 * fields. init must run first, since every other method passes mActivity, and it registers the
 * login relay whose results reach the listener later given to login. Login state is kept in
 * mIsLogined, which the relay sets and logout clears. Pay and exit keep the latest caller callback
 * in a field that the relay reads when the channel answers.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.utils.WFUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WFJavaPlatform {
	Activity mActivity = null;
	boolean mIsLogined = false;
	private static WFJavaPlatform instance = null;
	private WFExitCallback exitCallback;
	private WFShareCallBack shareCallBack;//分享
	private WFPayCallBack paycallBackWF;//支付
	private WFUserListener userListener;
	private WFUserGuardListener userGuardListener;
	public static String TAG = "WFJavaPlatform";

	/**
	 * Created lazily on the first call and then reused for the life of the process.
	 */
	public static WFJavaPlatform getInstance() {
		if (instance == null) {
			instance = new WFJavaPlatform();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		// Running init again resets the login flag and registers a new relay with the channel.
		mIsLogined = false;
		WFChannelProxy.getInstance().onCreate(mActivity);
		WFChannelProxy.getInstance().applicationInit(mActivity);
		//设置登录回调
		setUserListener();
	}

	public void setUserListener(){
		Log.d(TAG, "===setUserListenermActivity="+mActivity);
		WFChannelProxy.getInstance().setUserListener(mActivity, new WFUserListener() {
			@Override
			public void onLoginSuccess(WFUser user, Object ext) {
				Log.d(TAG, "===onLoginSuccess");
				// A success with a null ext is dropped: the flag stays unchanged and the caller is
				// not told. When it does pass, the caller gets the proxy's current token rather
				// than ext.
				if(ext!=null){
				mIsLogined = true;
					if(userListener !=null){
						userListener.onLoginSuccess(user,WFChannelProxy.getInstance().getToken());
					}

				}
			}

			@Override
			public void onLoginFailed(String cause, Object ext) {
				Log.d(TAG, "===onLoginFailed");
				if(ext != null) {
					mIsLogined = false;
					if(userListener != null){
						// The channel's cause is not passed on; the caller always receives the
						// fixed text "--loginFailed0" and an empty string.
						userListener.onLoginFailed("--loginFailed0","");
					}
				}
			}

			//用户退出登录
			@Override
			public void onLogout(String str) {

				Log.d(TAG, "===onLogout");
				if(str!=null){
					mIsLogined = false;
					if(userListener!=null){
						userListener.onLogout(str);
					}
				}

			}
		});
		Log.d(TAG, "===setUserListener/End");
	}

	public void setUserGuardListener(WFUserGuardListener guardListener){
		userGuardListener = guardListener;

		WFChannelProxy.getInstance().setUserGuardListener(mActivity, new WFUserGuardListener() {
			@Override
			public void onSuccess(String userGuardInfo) {
				Log.d(TAG, "userGuardInfo===" + userGuardInfo);
				// Empty info is not forwarded. The guard listener is read from the field when the
				// channel answers, so a later call to this method replaces it.
				if(!userGuardInfo.isEmpty()){
					userGuardListener.onSuccess(userGuardInfo);
				}
			}
		});
	}

	public void login(WFUserListener l)
	{
		// Stored before the channel login starts, so the relay registered in init finds it when
		// the result arrives.
		userListener= l;
		WFChannelProxy.getInstance().login(mActivity,"");
	}
	public String getToken() {
		return WFChannelProxy.getInstance().getToken();
	}
	public String getChannelCode() {
		return WFUtils.getChannel(mActivity);
	}

	public void logout() {
		mIsLogined = false;
		WFChannelProxy.getInstance().logout(mActivity,"登出");
	}

	public boolean isLogin() {
		return  mIsLogined;
	}

	public void setInfo(String java_id, String roleId, String roleName,
						String roleLevel, String zoneId, String zoneName, String roleBalance,
						String vipLevel, String partyName, String roleCTime) {
		Log.d(TAG, "======setInfo///java_id="+java_id+";roleId="+roleId+";roleName="+roleName+";roleLevel="+roleLevel+";serverId="+zoneId+
		";serverName="+zoneName+";balance="+roleBalance+";vip="+vipLevel+";partyName="+partyName+";roleCTime="+roleCTime);

			Map<String, String> describeInfo = new HashMap<String, String>();
			describeInfo.put("_id", java_id);
			describeInfo.put("roleId", roleId);
			describeInfo.put("roleName", roleName);
			describeInfo.put("roleLevel", roleLevel);
			describeInfo.put("serverId", zoneId);
			describeInfo.put("serverName", zoneName);
			describeInfo.put("balance", roleBalance);
			describeInfo.put("vip", vipLevel);
			describeInfo.put("partyName", partyName);
			describeInfo.put("roleCTime", roleCTime);
			// The account id also stands for the user id, which this call is not given.
			describeInfo.put("userid", java_id);
			// The zone goes under the keys serverId and serverName that WFExtDataListenerImpl reads.
			JSONObject describe = new JSONObject(describeInfo);
			WFChannelProxy.getInstance().setExtData(mActivity, describe.toString());
	}

	/**
	 * Accepts caller JSON as is; text that fails to parse only prints a stack trace, and nothing
	 * is sent.
	 */
	public void setInfo(String info) {
		Log.e("eee","setinfo进来了" + info);
		JSONObject json = null;
		try {
			json = new JSONObject(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 无法解析时不上报
		if (json != null) {
			WFChannelProxy.getInstance().setExtData(mActivity, json.toString());
		}
	}

	public  void payPurchase(String productid,String name,String productDesc,String count,String price,String uid,String cburl,String userdata, String cpOrderId,WFPayCallBack call)
	{
		// The relay reads this field when the channel answers, so if a second payment starts
		// before the first returns, both results go to the newer callback; a null result string is
		// dropped.
		paycallBackWF = call;
		Log.d(TAG, "======payPurchase///java"+"productid="+productid+"name="+name+"productDesc="+productDesc+"count="+count+"price="+price+"uid="+uid+"cburl="+cburl+"userdata="+userdata);
		WFChannelProxy.getInstance().pay(mActivity, price, name, count, userdata, cburl, productid, productDesc,uid,WFUtils.getChannel(mActivity),cpOrderId,new WFPayCallBack(){
			@Override
			public void onSuccess(String str) {
				Log.d(TAG, "===onSuccess");
				if(str != null) {
					paycallBackWF.onSuccess(str);

				}
			}

			@Override
			public void onFail(String str) {
				Log.d(TAG, "===onFail");
				if(str != null) {
					paycallBackWF.onFail(str);

				}
			}
		});

	}

	public void exit(WFExitCallback call)
	{
		exitCallback = call;
		Log.d(TAG, "======exit///java");
		// Both outcomes go to the callback saved in exitCallback: onNo3rdExiterProvide asks the
		// game to show its own exit screen, and onExit reports the channel's exit.
		WFChannelProxy.getInstance().exit(mActivity, new WFExitCallback(){
			@Override
			public void onNo3rdExiterProvide() {
				Log.d(TAG,"调用游戏的退出界面");
				exitCallback.onNo3rdExiterProvide();
			}
			@Override
			public void onExit() {
				Log.d(TAG,"调用渠道的退出");
				exitCallback.onExit();
			}
		});
	}

}
