/*
 * Shows a modal dialog with a message and a single confirm button, using a layout and views found
 * by name at runtime rather than through R fields. The constructor only stores the texts. onCreate
 * sets the content, window size and modality, then initViews wires up the views. A click on the
 * confirm view calls the optional listener and dismisses the dialog.
 */
package com.torvivel.payment.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView messageView;
    private TextView confirmView;
    private String message;
    private String confirmText;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context, int themeResId, String message, String confirmText) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.confirmText = confirmText;
    }

    private void initViews() {
        // getIdentifier returns 0 when no resource of that name exists. The layout must contain
        // views named message and confirm, or findViewById returns null and the calls below throw.
        int id_message = context.getResources().getIdentifier("message", "id", context.getPackageName());
        int id_confirm = context.getResources().getIdentifier("confirm", "id", context.getPackageName());
        messageView = findViewById(id_message);
        confirmView = findViewById(id_confirm);
        confirmView.setOnClickListener(this);
        messageView.setText(this.message);
        confirmView.setText(this.confirmText);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id_confirm = context.getResources().getIdentifier("confirm", "id", context.getPackageName());

        if (id_confirm == view.getId()) {
            if (listener != null) {
                // The listener runs before dismiss, while the dialog is still showing. With no
                // listener set, the click only closes the dialog.
                listener.onConfirm(this);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resourceId = context.getResources().getIdentifier("kbzsdk_dialog", "layout", context.getPackageName());
        // The content must be set before initViews, since findViewById searches this content.
        setContentView(resourceId);
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key cannot close the dialog, so confirm is its only
        // built-in way out.
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 85% of the screen width, truncated toward zero; 1080 gives 918.
        layoutParams.width = (int) (ScreenInfo.of(context).getScreenWidth() * 0.85f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);
        initViews();
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

}
