// Stand-in for MaterialDesignLibrary (com.gc.materialdesign): the library cannot be had here, so these are
// small working widgets built on the platform and AppCompat ones.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A check box whose tap toggles it and then tells the check listener the new state. */
public class CheckBox extends AppCompatCheckBox {
    private OnCheckListener onCheckListener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCheckListener != null) {
            onCheckListener.onCheck(this, isChecked());
        }
        return handled;
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public boolean isCheck() {
        return isChecked();
    }

    public interface OnCheckListener {
        void onCheck(CheckBox view, boolean check);
    }
}
