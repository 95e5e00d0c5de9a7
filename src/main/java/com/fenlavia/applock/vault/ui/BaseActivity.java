package com.fenlavia.applock.vault.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenlavia.applock.vault.R;

/**
 * Base of the app's screens: clicks go to onClickEvent, and a "finish" broadcast closes every
 * open screen. Layouts send their clicks here with android:onClick="onClickEvent".
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private FinishActivityReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen registers here, so one "finish" broadcast reaches all of them. The
        // unregister in onDestroy pairs with this.
        finishReceiver = new FinishActivityReceiver(this);
        registerReceiver(finishReceiver, new IntentFilter("finish"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no "finish" broadcast arrives at a screen that
        // is being torn down.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Listener clicks and layout onClick attributes both end in onClickEvent, so subclasses
        // handle clicks in one place.
        onClickEvent(view);
    }

    /**
     * Does nothing by default. Subclasses switch on the view id and then call super.
     */
    public void onClickEvent(View view) {
    }

    /** Sends the clicks of every clickable view with an id under root to onClickEvent. */
    protected void bindClickEvents(View root) {
        // An AdapterView takes no click listener, and its rows belong to its adapter.
        if (root instanceof AdapterView) {
            return;
        }
        // A view without an id is skipped because handlers switch on ids. setOnClickListener would
        // also make a non-clickable view clickable, so those are skipped too.
        if (root.getId() != View.NO_ID && root.isClickable()) {
            root.setOnClickListener(this);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickEvents(group.getChildAt(i));
            }
        }
    }

    /** Tells of a newer version; Update opens the store page. */
    public void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, new RateAppClickListener(this))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
