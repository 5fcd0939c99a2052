/*
 * Shows a confirm dialog whose theme, layout and child views are all looked up by resource name at
 * run time through getIdByName, so the host app must ship resources with exactly these names. The
 * constructor resolves only the theme; onCreate inflates the layout, fills in the message, wires
 * the confirm and cancel buttons and then sets the view as content. setShowCancelButton must be
 * called before the dialog is first shown, because onCreate reads the flag only once, when the
 * dialog is created.
 */
package com.miviren.commonsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class WFDialog extends Dialog {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private OnCancelClickListener cancelListener;
    private OnConfirmClickListener listener;
    private String message;
    /**
     * Defaults to true, so the cancel button shows unless setShowCancelButton(false) is called.
     */
    private boolean showCancelButton = true;

    public WFDialog(Context context, String message, OnConfirmClickListener listener, OnCancelClickListener cancelListener) {
        // A theme name that is not found resolves to 0, which Dialog treats as a request for its
        // default theme.
        super(context, getStyleId(context, "ZhhyTipsDialogTheme"));
        this.message = message;
        this.listener = listener;
        this.cancelListener = cancelListener;
    }

    public WFDialog(Context context, String message, OnConfirmClickListener listener) {
        this(context, message, listener, null);
    }

    /**
     * Returns this so it can be chained, e.g. new WFDialog(ctx, msg,
     * l).setShowCancelButton(false).show().
     */
    public WFDialog setShowCancelButton(boolean showCancelButton){
        this.showCancelButton = showCancelButton;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View myView = LayoutInflater.from(getContext()).inflate(getLayoutId(getContext(), "zhhy_tips_dialog_layout"), null);

        // The inflated layout must contain TextViews with these id names, or the calls below fail.
        TextView tipsTextView = myView.findViewById(getId(getContext(), "zhhy_tips_dialog_layout_tips"));
        tipsTextView.setText(message);

        TextView confirmTextView = myView.findViewById(getId(getContext(), "zhhy_tips_dialog_layout_confirmButton"));
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always dismisses the dialog; a null listener only skips the callback,
                // which otherwise runs before dismiss.
                if(listener != null){
                    listener.onConfirmClick();
                }
                dismiss();
            }
        });

        TextView cancelTextView = myView.findViewById(getId(getContext(), "zhhy_tips_dialog_layout_cancelButton"));
        if(showCancelButton){
            cancelTextView.setVisibility(View.VISIBLE);
            // With no cancel listener the button is still shown, but no click handler is attached
            // here, so tapping it does not dismiss the dialog through this code.
            if(cancelListener != null){
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onCancelClick();
                        dismiss();
                    }
                });
            }
        }
        else{
            cancelTextView.setVisibility(View.GONE);
        }
        setContentView(myView);
    }


    /**
     * 得到layout的id
     * @param context
     * @param layoutName layout的名字
     * @return
     */
    public static int getLayoutId(Context context, String layoutName){
        return getIdByName(context, "layout", layoutName);
    }

    /**
     * 得到控件的id
     * @param context
     * @param idName id的name
     * @return
     */
    public static int getId(Context context, String idName){
        return getIdByName(context, "id", idName);
    }

    /**
     * 得到style的id
     * @param context
     * @param styleName style的名字
     * @return
     */
    public static int getStyleId(Context context, String styleName){
        return getIdByName(context, "style", styleName);
    }
    /**
     * 得到对应name的id
     * @param context
     * @param className
     * @param name
     * @return
     */
    public static int getIdByName(Context context, String className, String name){
        // Looks the name up in the app's own package under the given resource type, such as
        // "layout" or "id"; Resources.getIdentifier returns 0 when no such resource exists.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name){
        return getIdByName(context, "drawable", name);
    }

}
