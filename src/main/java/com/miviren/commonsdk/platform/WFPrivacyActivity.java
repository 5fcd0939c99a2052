/*
 * Shows privacy-policy text fetched from a server and starts the game only after the user's
 * agreement, which is kept in shared preferences. onCreate resolves the layout and views by
 * resource name, starts an HTTP fetch whose success path posts the HTML to a Handler that renders
 * it, then either launches the game at once when agreement is already stored or shows accept and
 * decline buttons. Accepting stores the flag, launches the game through an implicit intent and
 * notifies the SDK's privacy check; declining ends the process. onDestroy drops any pending
 * message so the Handler stops touching the view.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.galtenor.lbsdk.LebianSdk;
import com.miviren.commonsdk.WFConfig;
import com.miviren.commonsdk.utils.WFPayHttpRequest;
import com.miviren.commonsdk.utils.WFUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 隐私协议页面
 * */
public class WFPrivacyActivity extends Activity {
    private final String TAG = WFConfig.TAG;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources are looked up by name at runtime instead of through R constants, so these
        // names must exist in the packaged resources.
        setContentView(getResources().getIdentifier("zhhy_view_web_privacy", "layout", getPackageName()));

        TextView textView = findViewById(getResources().getIdentifier("kz_webview_content", "id", getPackageName()));

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the network callback's text is applied on that thread.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what){
                    // 101 is the message code that getHtmlText sets on a successful fetch.
                    case 101:
                        String text = (String)msg.obj;
                        textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        break;
                    default:
                        break;
                }
            }
        };

        // Parts are concatenated without URL encoding; a missing config value appears as the text
        // "null" in the query.
        String url = WFApplication.configInfo.get("privacyUrl")+"?gameCode="+WFApplication.configInfo.get("gameCode")+"&channelCode=" + WFUtils.getChannel(this);

        getHtmlText(url, mHandler);

        View twoAllView = findViewById(getResources().getIdentifier("privacy_two_all", "id", getPackageName()));

        // The same preference file and key are written by the accept button, so one acceptance
        // skips this screen on later launches.
        boolean privacyAgree = getSharedPreferences("zhhy_privacy", Context.MODE_PRIVATE).getBoolean("user_agree_privacy", false);
        if(privacyAgree){
            startGame();
            twoAllView.setVisibility(View.GONE);
        }else{
            twoAllView.setVisibility(View.VISIBLE);

            TextView buttonNo = findViewById(getResources().getIdentifier("dialog_no", "id", getPackageName()));
            buttonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish alone would leave the process running; System.exit ends it, so
                    // declining closes the app.
                    finish();
                    System.exit(0);
                }
            });

            TextView buttonYes = findViewById(getResources().getIdentifier("dialog_yes", "id", getPackageName()));
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // commit writes synchronously, so the flag is on disk before startGame
                    // finishes this activity.
                    getSharedPreferences("zhhy_privacy", Context.MODE_PRIVATE).edit().putBoolean("user_agree_privacy", true).commit();
                    startGame();

                    // 乐变隐私协议同意
                    LebianSdk.setPrivacyChecked(getApplication(), getApplicationContext());
                }
            });
        }
    }



    public void startGame(){
        Intent intent=new Intent();
        // The action is derived from the package name, so an activity declaring that exact action
        // in its intent filter must exist or startActivity throws.
        intent.setAction("KZ.Main.privacy."+getPackageName());
        startActivity(intent);
        finish();
    }

    public void getHtmlText(String url, final Handler handler) {

        WFPayHttpRequest.getInstance().HttpGetRequest(url, new WFPayHttpRequest.WFPayRequestCallBack() {
            @Override
            public void onRequestSuccess(String paramString) {

                Log.d(TAG, "getHtmlText//onRequestSuccess///paramString===" + paramString);

                try {
                    JSONObject jsonGet = new JSONObject(paramString);
                    int code = jsonGet.optInt("code");
                    String msg = jsonGet.optString("msg");
                    // Only code 0 updates the view; other codes, failures and cancellations leave
                    // the text empty, and failures and cancellations are only logged.
                    if(code==0){
                        String text = jsonGet.optString("data");

                        Message message = handler.obtainMessage();
                        message.what = 101;
                        message.obj = text;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onRequestFail(String paramString) {
                Log.d(TAG, "onRequestFail///paramString===" + paramString);
            }
            @Override
            public void onRequestCancel(String paramString) {
                Log.d(TAG, "onRequestCancel///paramString===" + paramString);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!= null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
