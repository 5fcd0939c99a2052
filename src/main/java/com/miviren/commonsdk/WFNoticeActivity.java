/*
 * Shows a confirmation notice whose text, cancel button and confirm action come from the launching
 * Intent's extras, with every view found by resource name at runtime instead of through R
 * constants. initView reads "text", "showCancel" and "actionType". The cancel button only finishes
 * the activity, while the confirm button may first trigger a platform logout. The static helpers
 * resolve layout, id, style and drawable names in the app's own package through
 * Resources.getIdentifier.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFNoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches the content view
        // installed here.
        setContentView(getLayoutId(this, "zhhy_tips_dialog_layout"));
        initView();
    }

    private void initView() {

        Intent it = getIntent();

        TextView tipsView = findViewById(getId(this, "zhhy_tips_dialog_layout_tips"));
        tipsView.setText(it.getStringExtra("text"));

        // A missing extra defaults to true, so the cancel button shows unless the caller
        // explicitly passes false.
        boolean showCancel = it.getBooleanExtra("showCancel", true);
        TextView cancelButton = findViewById(getId(this, "zhhy_tips_dialog_layout_cancelButton"));
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default of 0 means an Intent without this extra takes the logout path on confirm;
        // for example, actionType 1 just closes the notice.
        final int actionType = it.getIntExtra("actionType", 0);
        TextView confirmButton = findViewById(getId(this, "zhhy_tips_dialog_layout_confirmButton"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 0) {
                    WFPlatformFactory.getInstance(WFNoticeActivity.this).getKZPlatform().logoutWithoutSdk();
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key so the notice cannot be dismissed that way
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }

    /**
     * getIdentifier takes (name, type, package), so className is the resource type such as
     * "layout" or "id"; an unknown name yields 0.
     */
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }
}
