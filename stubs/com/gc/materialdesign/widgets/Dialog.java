// Stand-in for MaterialDesignLibrary (com.gc.materialdesign): the library cannot be had here, so these are
// small working widgets built on the platform and AppCompat ones.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and an accept button, plus a cancel button once one is added. Either button
 * dismisses the dialog and then calls its listener.
 */
public class Dialog extends android.app.Dialog {
    private final Button buttonAccept;
    private final Button buttonCancel;
    private View.OnClickListener onAcceptButtonClickListener;
    private View.OnClickListener onCancelButtonClickListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        content.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttonCancel = new Button(context);
        buttonCancel.setVisibility(View.GONE);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onCancelButtonClickListener != null) {
                    onCancelButtonClickListener.onClick(view);
                }
            }
        });
        buttons.addView(buttonCancel);
        buttonAccept = new Button(context);
        buttonAccept.setText(android.R.string.ok);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onClick(view);
                }
            }
        });
        buttons.addView(buttonAccept);
        content.addView(buttons);
        setContentView(content);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onAcceptButtonClickListener = onAcceptButtonClickListener;
    }

    public void addCancelButton(String text, View.OnClickListener onCancelButtonClickListener) {
        buttonCancel.setText(text);
        buttonCancel.setVisibility(View.VISIBLE);
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }

    public Button getButtonAccept() {
        return buttonAccept;
    }
}
