/*
 * Shows three question-and-answer strings from resources in a ListView through NormalQAAdapter;
 * the back button closes the screen through BaseActivity's click dispatch.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NormalQAActivity extends BaseActivity {
    private ListView listView;
    LayoutInflater inflater;
    /**
     * Created with the field, before onCreate has filled questions or set inflater; both are in
     * place by the time setAdapter runs.
     */
    private BaseAdapter listAdapter = new NormalQAAdapter(this);
    List<String> questions = new ArrayList<>();

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_normalqa);
        this.inflater = LayoutInflater.from(this);
        this.questions.add(getString(R.string.noamalqa_content1));
        this.questions.add(getString(R.string.noamalqa_content2));
        this.questions.add(getString(R.string.noamalqa_content3));
        this.listView = (ListView) findViewById(R.id.qalistview);
        this.listView.setAdapter(this.listAdapter);
    }
}
