/*
 * Supplies the three guide pages of StepActivity's pager. All three are built once in the
 * constructor from the same item layout, with the images nav_01 to nav_03, and only the third page
 * shows its btn_step button. The same view objects are added to and removed from the container as
 * the pager needs them.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenlavia.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

public class StepPagerAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList();

    /**
     * Reads activity.inflater and activity.isFirstRun, so both must already be set on StepActivity
     * when this adapter is created.
     */
    public StepPagerAdapter(StepActivity stepActivity) {
        activity = stepActivity;
        View item_step1 = activity.inflater.inflate(R.layout.item_step1, null);
        ((ImageView) item_step1.findViewById(R.id.iv_step)).setImageResource(activity.isFirstRun ? R.drawable.nav_01 : R.drawable.nav_01);
        View item_step2 = activity.inflater.inflate(R.layout.item_step1, null);
        ((ImageView) item_step2.findViewById(R.id.iv_step)).setImageResource(activity.isFirstRun ? R.drawable.nav_02 : R.drawable.nav_02);
        View item_step3 = activity.inflater.inflate(R.layout.item_step1, null);
        ((ImageView) item_step3.findViewById(R.id.iv_step)).setImageResource(activity.isFirstRun ? R.drawable.nav_03 : R.drawable.nav_03);
        item_step3.findViewById(R.id.btn_step).setVisibility(View.VISIBLE);
        pages.add(item_step1);
        pages.add(item_step2);
        pages.add(item_step3);
    }

    final StepActivity activity;

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the page view itself as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(this.pages.get(position), 0);
        return this.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
