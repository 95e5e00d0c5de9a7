/*
 * Shows a six-slot prize wheel built on LuckyWheelView, with a toolbar, a back image and a native
 * ad. Spins are started by SpinClickListener and results are handled by LuckyWheelResultListener,
 * both of which are given this activity; pickRandomIndex is package-visible so they can reach it.
 * onCreate prepares preferences, ads and rewardType before the toolbar and wheel are set up. The
 * options menu opens the wallet history.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenlavia.adsload.AdsManager;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelActivity extends AppCompatActivity {
    private LinearLayout adContainer;
    private ImageView backButton;
    Context context;
    Toolbar toolbar;
    ConfigPreferences prefs;
    AdsManager adLoader;
    boolean isSpinning;
    Type rewardType;
    List<LuckyItem> prizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        setContentView(R.layout.activity_lucky_wheel);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.prefs = new ConfigPreferences(this.context);
        this.adLoader = new AdsManager(this.context);
        // A reflected Type taken from a WalletHistoryTypeToken built with this activity.
        this.rewardType = new WalletHistoryTypeToken(this).getType();
        setupToolbar(this.context, this.toolbar);
        setupWheel();
    }

    private void setupWheel() {
        final LuckyWheelView luckyWheelView = (LuckyWheelView) findViewById(R.id.lucky_wheel);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.adContainer = (LinearLayout) findViewById(R.id.linear_advertise);
        this.adLoader.loadNativeFacebookAds(this.adContainer, 0, 1);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuckyWheelActivity.this.finish();
            }
        });
        // The order of adds sets each slot's place on the wheel; slots 2 and 4 both use the sorry
        // icon, so two of the six carry it.
        LuckyItem item1 = new LuckyItem();
        item1.topText = "1";
        item1.icon = R.drawable.ic_spin_1;
        this.prizes.add(item1);
        LuckyItem item2 = new LuckyItem();
        item2.topText = "2";
        item2.icon = R.drawable.ic_spin_sorry;
        this.prizes.add(item2);
        LuckyItem item3 = new LuckyItem();
        item3.topText = "3";
        item3.icon = R.drawable.ic_spin_3;
        this.prizes.add(item3);
        LuckyItem item4 = new LuckyItem();
        item4.topText = "4";
        item4.icon = R.drawable.ic_spin_sorry;
        this.prizes.add(item4);
        LuckyItem item5 = new LuckyItem();
        item5.topText = "5";
        item5.icon = R.drawable.ic_coin_small;
        this.prizes.add(item5);
        LuckyItem item6 = new LuckyItem();
        item6.topText = "6";
        item6.icon = R.drawable.ic_spin_2;
        this.prizes.add(item6);
        luckyWheelView.setData(this.prizes);
        // Gives the wheel a random round count of 15 to 24 before any spin.
        luckyWheelView.setRound(randomRound());
        findViewById(R.id.btn_play).setOnClickListener(new SpinClickListener(this, luckyWheelView));
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelResultListener(this));
    }

    /**
     * nextInt(size) gives 0..5 for six prizes, so every segment can be chosen; an empty list
     * would throw.
     */
    final int pickRandomIndex() {
        return new Random().nextInt(this.prizes.size()) + 0;
    }

    private int randomRound() {
        // nextInt(10) gives 0 to 9, so the result is 15 to 24; for example, a draw of 7 gives 22.
        return new Random().nextInt(10) + 15;
    }

    /**
     * Taps on the navigation icon go to CloseClickListener with this activity, separately from the
     * back image wired in setupWheel.
     */
    public void setupToolbar(Context context, Toolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Lucky Wheel");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.title_back));
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallethistory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_history) {
            startActivity(new Intent(this.context, WalletHistoryActivity.class));
            return true;
        }
        // Every item returns true, so no selection, the history one or any other, reaches the
        // superclass handler.
        return true;
    }
}
