package com.fenlavia.applock.vault.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.fenlavia.applock.vault.R;

/**
 * The on/off switch of the lock lists and settings rows. There checked means OFF, so the thumb
 * and track draw the checked state grey and the unchecked state green.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, because the one-argument form passes a null AttributeSet. So
        // every instance gets these two drawables in place of the theme's defaults.
        setThumbResource(R.drawable.switch_button_thumb);
        setTrackResource(R.drawable.switch_button_track);
    }
}
