// Stand-in for MaterialDesignLibrary (com.gc.materialdesign): the library cannot be had here, so these are
// small working widgets built on the platform and AppCompat ones.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A message with one action button at the bottom of the activity, shown for a set time. */
public class SnackBar {
    private final Snackbar snackbar;

    public SnackBar(Activity activity, String text, String buttonText, View.OnClickListener onClickListener) {
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                .setAction(buttonText, onClickListener);
    }

    public void setDismissTimer(int time) {
        snackbar.setDuration(time);
    }

    public void show() {
        snackbar.show();
    }
}
