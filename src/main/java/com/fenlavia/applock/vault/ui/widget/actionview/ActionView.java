package com.fenlavia.applock.vault.ui.widget.actionview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button that turns into another action's icon. Without an action it shows its src.
 */
public class ActionView extends AppCompatImageView {

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the action's icon with a short quarter turn: rotation 1 turns it counter-clockwise,
     * any other value clockwise.
     */
    public void setAction(Action action, int rotation) {
        // A null action throws NullPointerException before the rotation changes.
        setImageResource(action.getIconRes());
        // Cancelling first stops a turn left from an earlier call. The new icon then always starts
        // from ±90 degrees and settles at 0.
        animate().cancel();
        setRotation(rotation == 1 ? 90f : -90f);
        animate().rotation(0f).setDuration(160L).start();
    }
}
