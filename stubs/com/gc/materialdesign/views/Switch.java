// Stand-in for MaterialDesignLibrary (com.gc.materialdesign): the library cannot be had here, so these are
// small working widgets built on the platform and AppCompat ones.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** A switch that shows a state; it takes no taps itself (the row around it handles them). */
public class Switch extends SwitchCompat {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
