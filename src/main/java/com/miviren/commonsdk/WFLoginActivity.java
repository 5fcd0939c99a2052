/*
 * Builds a fixed login screen entirely in code. A title, two rows holding disabled fields with a
 * preset name and masked password, a login button and a cancel button, and a scrolling notice are
 * stacked in one vertical white LinearLayout. Nothing the user types is read; the activity only
 * reports which action ended it through the result intent described on the class. The caller
 * starts it for a result and reads the "result" extra when it returns.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miviren.commonsdk.platform.kz.WFPlatform;
import com.miviren.commonsdk.utils.WFUtils;

/**
 * Screen built entirely in code. It finishes with result code WFPlatform.LOGIN_CODE and a boolean
 * extra "result": true from the login button, false from cancel or Back.
 */
public class WFLoginActivity extends Activity{
	
	/**
	 * View ids are spaced 0x0a apart: 0x5a=90, 100, 110, 120, 130, 140.
	 */
	public static final int layoutId = 0x5a;
	public static final int textViewId = layoutId + 0x0a;
	public static final int llusernameId = textViewId + 0x0a;
	public static final int llpasswordId = llusernameId + 0x0a;
	public static final int llbuttonId = llpasswordId + 0x0a;
	public static final int scrollViewId = llbuttonId + 0x0a;
	
	private TextView textView;
	private View view;
	private LinearLayout llusername;
	private LinearLayout llpassword;
	private LinearLayout llbutton;
	private ScrollView scrollView;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout.LayoutParams textviewParams;
	private LinearLayout.LayoutParams usernameParams;
	private LinearLayout.LayoutParams passwordParams;
	private LinearLayout.LayoutParams buttonParams;
	private FrameLayout.LayoutParams scrollViewParams;
	private TextView tvusername;
	private EditText etusername;
	private TextView tvpassword;
	private EditText etpassword;
	private Button btlogin;
	private Button btcancel;
	private TextView noticeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because window features cannot be requested once
			// content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout rootLayout = new LinearLayout(this);	//线性整体布局
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rootLayout.setOrientation(LinearLayout.VERTICAL);	//线性布局子控件排列垂直
			rootLayout.setId(layoutId);
			rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));	//白色背景
			
			//窗口标题
			textView = new TextView(this);
			// The row height goes through WFUtils.dip2px, but the top margin of 10 on the next
			// line is given in raw pixels.
			textviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, WFUtils.dip2px(this, 40));
			textviewParams.topMargin = 10;
			textView.setId(textViewId);
			// The title, labels, button captions and notice are all literal strings set directly
			// in code rather than resources.
			textView.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bc");
			textView.setTextColor(Color.BLACK);
			// setTextSize(float) takes scaled pixels, so this 20 and the 18 and 16 used below
			// follow the user's font size setting.
			textView.setTextSize(20);
			textView.setGravity(Gravity.CENTER);
			rootLayout.addView(textView, textviewParams);
			
			//窗口标题下灰色横线
			view = new View(this);
			// One pixel tall and full width, this serves as a divider; the same kind of line is
			// added again under the buttons.
			ViewGroup.LayoutParams viewParams_top_middle = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(viewParams_top_middle);
			view.setBackgroundColor(Color.parseColor("#cccccc"));
			rootLayout.addView(view);
			
			//用户名布局
			llusername = new LinearLayout(this);
			usernameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llusername.setOrientation(LinearLayout.HORIZONTAL);
			llusername.setId(llusernameId);
			llusername.setFocusable(true);
			llusername.setFocusableInTouchMode(true);
			// The side margins of 20 and the top margin of 15 go through WFUtils.dip2px; the
			// password row repeats this with a top margin of 10.
			usernameParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 15), WFUtils.dip2px(this, 20), 0);
			//用户名文字
			tvusername = new TextView(this);
			// Width 0 with weight 1, beside the field's weight 4, splits the row 1:4; e.g. 500px
			// of row width gives the label 100px and the field 400px.
			LinearLayout.LayoutParams tvusernameParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tvusername.setLayoutParams(tvusernameParams);
			tvusername.setText("\ufffd\u00fb\ufffd\ufffd\ufffd:");
			tvusername.setTextColor(Color.BLACK);
			tvusername.setTextSize(18);
			//用户名输入框
			etusername = new EditText(this);
			LinearLayout.LayoutParams etusernameParams = new LinearLayout.LayoutParams(
					0, WFUtils.dip2px(this, 45), 4);
			etusername.setLayoutParams(etusernameParams);
			// The field shows the fixed text "xmtest" and is disabled, so the user cannot change
			// it; the password field below is set the same way.
			etusername.setText("xmtest");
			etusername.setTextColor(Color.BLACK);
			etusername.setTextSize(18);
			etusername.setEnabled(false);
			llusername.addView(tvusername);	//放到线性布局
			llusername.addView(etusername);
			rootLayout.addView(llusername, usernameParams);
			
			//密码布局
			llpassword = new LinearLayout(this);
			passwordParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llpassword.setOrientation(LinearLayout.HORIZONTAL);
			llpassword.setId(llpasswordId);
			passwordParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), 0);
			//密码文字
			tvpassword = new TextView(this);
			LinearLayout.LayoutParams tvpasswordParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tvpassword.setLayoutParams(tvpasswordParams);
			tvpassword.setText("\ufffd\ufffd\t\t\t\ufffd\ufffd:");
			tvpassword.setTextColor(Color.BLACK);
			tvpassword.setTextSize(18);
			//密码输入框
			etpassword = new EditText(this);
			LinearLayout.LayoutParams etpasswordParams = new LinearLayout.LayoutParams(
					0, WFUtils.dip2px(this, 45), 4);
			etpassword.setLayoutParams(etpasswordParams);
			etpassword.setText("xmtest");
			etpassword.setTextColor(Color.BLACK);
			etpassword.setTextSize(18);
			etpassword.setEnabled(false);
			// The password variation masks the text only when it is combined with TYPE_CLASS_TEXT,
			// so both flags are needed.
			etpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT); // 设置密码输入模式
			llpassword.addView(tvpassword);	//放到线性布局
			llpassword.addView(etpassword);
			rootLayout.addView(llpassword, passwordParams);
			
			//确认和取消按钮布局
			llbutton = new LinearLayout(this);
			llbutton.setId(llbuttonId);
			llbutton.setOrientation(LinearLayout.HORIZONTAL);
			buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin of 15 keeps the buttons clear of the divider that follows.
			buttonParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 15));
			btlogin = new Button(this);
			btlogin.setText("\u0123\ufffd\ufffd\ufffd\u00bc");
			// Both buttons have width 0 and weight 1, so they split the row equally once the
			// cancel button's left margin of 15 is taken out.
			btlogin.setLayoutParams(new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			btcancel = new Button(this);
			btcancel.setText("\u0221\ufffd\ufffd\ufffd\ufffd\u00bc");
			LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			cancelButtonParams.setMargins(WFUtils.dip2px(this, 15), 0, 0, 0);
			llbutton.addView(btlogin);
			llbutton.addView(btcancel, cancelButtonParams);
			rootLayout.addView(llbutton, buttonParams);
			
			//灰线
			view = new View(this);
			ViewGroup.LayoutParams viewParams_middle_bottom = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(viewParams_middle_bottom);
			view.setBackgroundColor(Color.parseColor("#cccccc"));
			rootLayout.addView(view);
			
			//窗口底部填充内容
			scrollView = new ScrollView(this);
			// Added last with MATCH_PARENT height, the scroll area fills the space the rows above
			// leave, and the long notice scrolls inside it.
			scrollViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			scrollView.setId(scrollViewId);
			scrollView.setBackgroundColor(Color.parseColor("#eeeeee"));	//灰色背景
			// The padding keeps the notice off the left, right and top edges; there is no bottom
			// padding.
			scrollView.setPadding(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), 0);	//内边距
			noticeView = new TextView(this);
			noticeView.setText("\u02f5\ufffd\ufffd\ufffd\ufffd\n\n1.\ufffd\u02fd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\ufffd\ufffd\u68ec\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\u0138\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\u06b4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0434\u02fd\ufffd\ufffd\ufffd\u1c7b\ufffd\u6efb\ufffd\u0278\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0135\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\n\n2.\ufffd\ufffd\u00bc\ufffd\u0279\ufffd\ufffd\udb4e\udf3b\ufffd\u0635\ufffdonLoginSuccess\n\n3.\ufffd\ufffd\u00bc\u02a7\ufffd\u073b\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\ufffd\u0368\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bb\ufffd\u0635\ufffdonLoginFailed\ufffd\ufffd\ufffd\ufffd\ufffd\u0432\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u043b\u0635\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\u02fc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\u04f5\ufffd\u00bc\ufffd\ufffd\u0165\ufffd\ufffd\u036c\u02b1\ufffd\ufffd\ufffd\u06b5\ufffd\u00bd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\n\n4.\u03aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\u0778\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04b7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdSDK\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\u03e1\ufffd");
			noticeView.setTextColor(Color.BLACK);
			noticeView.setTextSize(16);
			scrollView.addView(noticeView);
			rootLayout.addView(scrollView, scrollViewParams);
			
			setContentView(rootLayout, layoutParams);
			// Hides the status bar so the white layout covers the whole screen.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			btlogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("result", true);
					// Callers must check for result code LOGIN_CODE, not RESULT_OK, then read the
					// "result" extra.
					setResult(WFPlatform.LOGIN_CODE, intent);
					finish();
				}
			});
			
			btcancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Cancel reports the same result code as login but with false, so the caller
					// can tell the two apart only by the extra.
					Intent intent = new Intent();
					intent.putExtra("result", false);
					setResult(WFPlatform.LOGIN_CODE, intent);
					finish();
				}
			});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		switch(keyCode){
		
		// Back gives the same false result as cancel; any other key goes straight to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();
			intent.putExtra("result", false);
			setResult(WFPlatform.LOGIN_CODE, intent);
			finish();
			break;
		}
		
		// For Back, this default handler also runs, after finish has already been called.
		return super.onKeyDown(keyCode, event);
		
	}
}
