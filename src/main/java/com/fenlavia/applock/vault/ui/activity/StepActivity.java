/*
 * Intro pager shown on first launch. onCreate sets up a ViewPager with a StepPagerAdapter, builds
 * one indicator dot per page, and attaches a page-change listener built with this activity. The
 * step and skip buttons both call openHome. openHome opens the number or gesture check screen,
 * finishes this one and clears the first-launch flag, so later launches no longer route here.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.AppConfig;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.DensityUtils;
import com.fenlavia.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StepActivity extends BaseActivity {
    private StepActivity activity;
    private ViewPager stepPager;
    private PagerAdapter stepAdapter;
    private LinearLayout pointLayout;
    LayoutInflater inflater;
    List<ImageView> pointViews;
    boolean isFirstRun;

    private void openHome(){
        Intent intent = null;
        if (AppStatus.isNumberLock()) {
            intent = new Intent(this, NumberCheckActivity.class);
        } else {
            intent = new Intent(this, GestureCheckActivity.class);
        }
        startActivity(intent);
        finish();
        // The flag is cleared only on leaving through openHome. Leaving any other way, such as
        // with Back, keeps the intro for the next launch.
        AppStatus.setFirstLaunch(false);
    }

    /**
     * Builds the initial dots: the first is white and the rest are green. removeAllViews keeps
     * repeated calls from piling up dots. A size of 0 leaves the row empty.
     */
    private void addPageIndicators(int size) {
        pointLayout = (LinearLayout) findViewById(R.id.layout_point);
        pointLayout.removeAllViews();
        pointViews = new ArrayList<ImageView>();
        int width = 24;
        int height = 16;
        // The 24×16 dp box is converted to pixels, so the dots take the same physical size on
        // every screen density.
        int widthPx = DensityUtils.dpToPx(activity, width);
        int heightPx = DensityUtils.dpToPx(activity, height);
        for (int i = 0; i < size; i++) {
            ImageView img = new ImageView(activity);
            // CENTER_INSIDE centres the drawable and scales it down only if it is larger than the
            // box, never up.
            img.setScaleType(ScaleType.CENTER_INSIDE);
            LayoutParams params = new LayoutParams(widthPx, heightPx);
            if (i == 0) {
                img.setImageResource(R.drawable.pager_point_white);
            } else {
                img.setImageResource(R.drawable.pager_point_green);
            }
            pointLayout.addView(img, params);
            pointViews.add(img);
        }
    }

    @Override
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_step:
            case R.id.btn_skip:
                openHome();
                break;
            default:
                break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        bindClickEvents(findViewById(R.id.layout_setting));
        // activity must be set before addPageIndicators, which uses it as the Context for the dots
        // and for the dp conversion.
        activity = this;
        isFirstRun = AppConfig.isFirstRun();
        inflater = LayoutInflater.from(this);
        stepPager = (ViewPager) findViewById(R.id.vp_step);
        stepAdapter = new StepPagerAdapter(this);
        stepPager.setAdapter(stepAdapter);
        // The dot count comes from the adapter, so the dots and the pages stay equal in number.
        addPageIndicators(stepAdapter.getCount());
        stepPager.setOnPageChangeListener(new StepPageChangeListener(this));
    }
}
