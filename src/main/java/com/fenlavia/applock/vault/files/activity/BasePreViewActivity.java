/*
 * Shared base for the screens that pick items to hide into a group. onCreate calls
 * setContentLayout, initList and initViews in that order, so subclasses look up views only after
 * the layout is set, and build their adapter before initViews runs. onStart reads the target group
 * id and dims the hide button, whose alpha also serves as its enabled state.
 */
package com.fenlavia.applock.vault.files.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.SelectionListener;
import com.fenlavia.applock.vault.ui.BaseActivity;

public abstract class BasePreViewActivity extends BaseActivity implements SelectionListener {
    private View hideButton;
    protected long groupId;
    private TextView titleView;

    abstract void hideSelected();

    abstract void initList();

    protected void setTitleText(int id) {
        this.titleView.setText(id);
    }

    @Override
    public void onSelectionChanged(boolean anySelected) {
        // Alpha 1 marks the button active and 0.3 dims it. onClick tests for exactly 1f, so these
        // values must stay in step with that check.
        this.hideButton.setAlpha(anySelected?1f:0.3f);
    }

    abstract void setContentLayout();

    protected void initViews() {
        this.hideButton = findViewById(R.id.preview_btn_hide);
        this.titleView = (TextView) findViewById(R.id.file_hide_txt_title);
    }

    protected boolean goBack(){
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                goBack();
                break;
            case R.id.preview_btn_hide:
                // hide selected
                if (hideButton.getAlpha() == 1f) {
                    hideSelected();
                    Handler handler = new Handler();
                    // The activity closes 100 ms after hiding, through a posted
                    // FinishActivityRunnable rather than an immediate finish().
                    handler.postDelayed(new FinishActivityRunnable(this), 100);
                }
                break;
        }
        // super.onClick runs for every click, including the two cases handled above.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout();
        initList();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is read in onStart, after onCreate, so groupId is still 0 while initList and
        // initViews run. A missing extra gives -1.
        this.groupId = getIntent().getIntExtra("beyondGroupId", -1);
        onSelectionChanged(false);
    }
}
