/*
 * Lists the items held in PrivateItemStore through an IntruderAdapter and switches between the
 * list and an empty-state view. The clear button empties the store, puts an adapter over the
 * now-empty list in place and shows the empty state, while btn_menu closes the screen through
 * BaseActivity's click dispatch.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.adapter.IntruderAdapter;
import com.fenlavia.applock.vault.ui.widget.actionview.ActionView;

public class LookMyPrivateActivity extends BaseActivity {
    IntruderAdapter privateAdapter;
    ActionView clearButton;
    LinearLayout emptyView;
    ListView listView;
    PrivateItemStore store;
    private LookMyPrivateActivity self;

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_menu) {
            finish();
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lookmyprivate);
        bindClickEvents(findViewById(R.id.layout_root));
        this.store = new PrivateItemStore(getApplicationContext());
        this.self = this;
        this.clearButton = (ActionView) findViewById(R.id.btn_clear);
        // The listener reads listView and emptyView only when tapped, and by then onCreate has
        // assigned both below.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LookMyPrivateActivity.this.store.clear();
                // A new adapter is built from the cleared store's items rather than updating the
                // old one; this one gets the activity as its context.
                LookMyPrivateActivity.this.privateAdapter = new IntruderAdapter(LookMyPrivateActivity.this.store.getItems(), LookMyPrivateActivity.this);
                LookMyPrivateActivity.this.listView.setAdapter(LookMyPrivateActivity.this.privateAdapter);
                LookMyPrivateActivity.this.emptyView.setVisibility(View.VISIBLE);
                LookMyPrivateActivity.this.listView.setVisibility(View.GONE);
                LookMyPrivateActivity.this.clearButton.setVisibility(View.INVISIBLE);
            }
        });
        this.listView = (ListView) findViewById(R.id.myprivatelistview);
        this.emptyView = (LinearLayout) findViewById(R.id.myprivate_noshow);
        // Empty store: show the empty view and hide the clear button (INVISIBLE, which keeps its
        // space); otherwise the reverse.
        if (this.store.getItems().size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.clearButton.setVisibility(View.VISIBLE);
        }
        // The first adapter is built with the application context, while the one built after a
        // clear gets the activity.
        this.privateAdapter = new IntruderAdapter(this.store.getItems(), getApplicationContext());
        this.listView.setAdapter(this.privateAdapter);
    }
}
