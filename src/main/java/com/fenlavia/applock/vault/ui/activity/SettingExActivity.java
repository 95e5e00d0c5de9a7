/*
 * Shows the advanced settings screen as a list of five fixed SettingItem entries. onCreate sets
 * the layout, keeps a reference to itself, then calls loadSettingItems before setupViews. That
 * order matters: setupViews hands settingItems to the SettingsAdapter, which would receive null if
 * the list were not built first. BaseActivity's onCreate runs last, after the layout and list are
 * already in place.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.model.SettingItem;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.adapter.SettingsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingExActivity extends BaseActivity {
    private SettingExActivity activity;
    private ListView settingList;
    private List<SettingItem> settingItems;
    private SettingsAdapter settingAdapter;

    private void setupViews(){
        // The shared header's settings button is hidden here but keeps its space because INVISIBLE
        // is used instead of GONE.
        findViewById(R.id.btn_setting).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.pwdsetting_advance_title);
        settingList = (ListView) findViewById(R.id.appsettinglistview);
        // The adapter gets the list built in loadSettingItems, so that method must run first.
        settingAdapter = new SettingsAdapter(activity, settingItems);
        settingList.setAdapter(settingAdapter);
    }

    private void loadSettingItems(){
        settingItems = new ArrayList<SettingItem>();
        // Items 21 to 24 share one shape: an icon, a title, two detail strings for the two states,
        // and a final 0.
        settingItems.add(new SettingItem(21, R.drawable.setting_item_21, R.string.pwdsetting_advance_aoturecordpic__title, R.string.pwdsetting_advance_aoturecordpic__detail, R.string.pwdsetting_advance_noaoturecordpic__detail, 0));
        settingItems.add(new SettingItem(22, R.drawable.setting_item_22, R.string.pwdsetting_advance_playwarringsound__title, R.string.pwdsetting_advance_playwarringsound__detail, R.string.pwdsetting_advance_noplaywarringsound__detail, 0));
        settingItems.add(new SettingItem(23, R.drawable.setting_item_23, R.string.pwdsetting_advance_tipsnewapp_title, R.string.pwdsetting_advance_tipsnewapp_detail, R.string.pwdsetting_advance_notipsnewapp_detail, 0));
        settingItems.add(new SettingItem(24, R.drawable.setting_item_24, R.string.pwdsetting_advance_allowleave_title, R.string.pwdsetting_advance_allowleave_detail, R.string.pwdsetting_advance_noallowleave_detail, 0));
        // Item 25 differs: -1 in place of a drawable, the same 30-second detail string in both
        // detail slots, and 2 as the last value.
        settingItems.add(new SettingItem(25, -1, R.string.pwdsetting_advance_allowleavetime_title, R.string.pwdsetting_advance_allowleavetime_detail_30second, R.string.pwdsetting_advance_allowleavetime_detail_30second, 2));
    }

    @Override
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // setContentView and the view setup run before super.onCreate, so the base class starts
        // with this layout already set.
        setContentView(R.layout.activity_appsetting );
        activity = this;
        loadSettingItems();
        setupViews();
        super.onCreate(savedInstanceState);
    }


}
