/*
 * Unity player activity that exposes account, payment and exit actions as public methods and
 * relays its lifecycle to the channel layer. Each action method logs and forwards to the
 * WFJavaPlatform singleton, passing anonymous callbacks that only log the outcome. Each lifecycle
 * override calls super first, except onConfigurationChanged, which logs first, and then hands the
 * same arguments to the WFChannelProxy singleton. Log tags are WFJavaPlatform.TAG with this
 * class's simple name appended.
 */
package com.miviren.commonsdk.platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.miviren.commonsdk.WFChannelProxy;
import com.miviren.commonsdk.WFExitCallback;
import com.miviren.commonsdk.WFJavaPlatform;
import com.miviren.commonsdk.WFPayCallBack;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserListener;

public class WFActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onCreate");
	}
	/**
	 * 初始化
	 */
	public void init() {
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "init");
		WFJavaPlatform.getInstance().init(WFActivity.this);
	}

	/**
	 * 登录
	 */
	public void login() {
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "login");
		// The listener's three outcomes (success, failure, and logout or account switch) are only
		// logged here; user, reason and ext are not passed on anywhere.
		WFJavaPlatform.getInstance().login(new WFUserListener() {
			@Override
			public void onLoginSuccess(WFUser user, Object ext) {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "登录成功");
			}

			@Override
			public void onLoginFailed(String reason, Object ext) {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "登录失败");
			}

			@Override
			public void onLogout(String ext) {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
						"登出/切换账号成功");

			}
		});

	}

	/**
	 * 获取token
	 */
	public String getToken() {
		// The token is fetched before logging, so the returned value is exactly what the platform
		// gave, possibly null; the log line does not include it.
		String token = WFJavaPlatform.getInstance().getToken();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"getToken");
		return token;
	}

	/**
	 * 获取渠道标识
	 */
	public String getChannelCode() {
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"getChannelCode");
		return WFJavaPlatform.getInstance().getChannelCode();
	}

	/**
	 * 游戏登出
	 */
	public void logout() {
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "logout");
		WFJavaPlatform.getInstance().logout();

	}

	/**
	 * 收集角色数据
	 */
	public void setInfo(String userinfo) {
		// The role data string is logged in full and passed through unchanged; any parsing happens
		// inside the platform.
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "setInfo="
				+ userinfo);
		WFJavaPlatform.getInstance().setInfo(userinfo);

	}

	/**
	 * 充值
	 */
	public void payPurchase(String productid, String name, String productDesc, String count, String price, String roleId, String cburl, String userdata, String cpOrderId) {
		// All nine purchase fields arrive as strings, including count and price, and are forwarded
		// in the same order with a callback that only logs success or failure.
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "pay:productid===" + productid + "name=" + name + "productDesc=" + productDesc + "count=" + count + "price=" + price + "roleId=" + roleId + "cburl=" + cburl + "userdata=" + userdata + "cpOrderId=" + cpOrderId);

		WFJavaPlatform.getInstance().payPurchase(productid, name, productDesc, count, price, roleId, cburl, userdata, cpOrderId, new WFPayCallBack() {
			@Override
			public void onSuccess(String msg) {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "支付成功");

			}

			@Override
			public void onFail(String errorCode) {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "支付失败");
			}
		});

	}

	/**
	 * 退出
	 */
	public void exit() {
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"exit:");
		// The callback separates a channel-provided exit (onExit) from the case where the channel
		// offers none (onNo3rdExiterProvide); both branches only log, so this activity does not
		// finish itself here.
		WFJavaPlatform.getInstance().exit(new WFExitCallback() {
			@Override
			public void onExit() {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "渠道退出");

			}

			@Override
			public void onNo3rdExiterProvide() {
				Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "游戏退出");
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "onStart");
		// Forwarding after super means the channel sees each lifecycle event only after the base
		// Unity activity has handled it.
		WFChannelProxy.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "onResume");
		WFChannelProxy.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "onPause");
		WFChannelProxy.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(), "onStop");
		WFChannelProxy.getInstance().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onRestart");
		WFChannelProxy.getInstance().onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onNewIntent");
		WFChannelProxy.getInstance().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Logging comes before super here, unlike in the other overrides, but the proxy is still
		// called after super.
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		WFChannelProxy.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onDestroy");
		WFChannelProxy.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onActivityResult");
		// Unlike onNewIntent, this passes the activity itself along with the request code, result
		// code and data.
		WFChannelProxy.getInstance().onActivityResult(this, requestCode,
				resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.v(WFJavaPlatform.TAG + WFActivity.class.getSimpleName(),
				"onRequestPermissionsResult");
		// Permission results go to the proxy together with this activity, in the same form that
		// super received them.
		WFChannelProxy.getInstance().onRequestPermissionsResult(this,
				requestCode, permissions, grantResults);
	}
}
