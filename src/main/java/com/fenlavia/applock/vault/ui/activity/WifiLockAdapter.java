/*
 * Supplies Wi-Fi lock rows to a list from the activity's WIFILockManager rules. getView inflates a
 * row only when no view is offered for reuse, caches its children in a WifiLockViewHolder stored
 * as the view's tag, then rebinds the holder to the rule at that position. One expanded edit bar
 * at a time is tracked through expandedView and isItemOpened, which the long-press, click and
 * touch listeners set and clear.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;

import java.util.List;

class WifiLockAdapter extends BaseAdapter {
    final WifiLockMgrActivity activity;
    LayoutInflater            inflater;
    /**
     * Deleting a rule removes it from this list directly, and getCount follows its size.
     */
    List<WIFILockManager>     managers;
    /**
     * Set by a long press so the next click on a row is taken as the end of that gesture and
     * ignored.
     */
    boolean                   isItemOpened = false;
    /**
     * The one edit bar currently shown, or null when none is.
     */
    View                      expandedView;

    /**
     * The list is stored by reference, and because it is a raw type, a wrong element type fails
     * only when a row reads it.
     */
    public WifiLockAdapter(WifiLockMgrActivity activity, Context context, List managers) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.managers = managers;
    }

    /**
     * Looks each child up once by id; a layout lacking one of these ids leaves that field null and
     * binding then fails.
     */
    private WifiLockViewHolder createHolder(View convertView) {
        WifiLockViewHolder wifiLockViewHolder = new WifiLockViewHolder(this);
        wifiLockViewHolder.checkView = convertView.findViewById(R.id.btn_check);
        wifiLockViewHolder.switchButton = (SwitchButton) convertView
                .findViewById(R.id.iv_check);
        wifiLockViewHolder.ssidText = (TextView) convertView
                .findViewById(R.id.tv_ssid);
        wifiLockViewHolder.nameText = (TextView) convertView
                .findViewById(R.id.tv_name);
        wifiLockViewHolder.editLayout = convertView
                .findViewById(R.id.layout_ed);
        wifiLockViewHolder.editButton = convertView
                .findViewById(R.id.btn_edit);
        wifiLockViewHolder.deleteButton = convertView
                .findViewById(R.id.btn_del);
        wifiLockViewHolder.itemView = convertView
                .findViewById(R.id.layout_item);
        wifiLockViewHolder.seeText = (TextView) convertView
                .findViewById(R.id.tv_see);
        wifiLockViewHolder.showLayout = convertView
                .findViewById(R.id.layout_show);

        return wifiLockViewHolder;

    }

    private void bindHolder(WifiLockViewHolder wifiLockViewHolder,
            WIFILockManager manager) {
        // A new listener per bind ties the row's buttons to the rule now shown, replacing any set
        // for a previous rule when the view is recycled.
        WifiItemClickListener itemListener = new WifiItemClickListener(this,
                manager);
        wifiLockViewHolder.checkView.setOnClickListener(itemListener);
        wifiLockViewHolder.editButton.setOnClickListener(itemListener);
        wifiLockViewHolder.deleteButton.setOnClickListener(itemListener);
        wifiLockViewHolder.itemView.setOnClickListener(itemListener);
        wifiLockViewHolder.itemView.setOnLongClickListener(
                new WifiItemLongClickListener(this, wifiLockViewHolder));
        wifiLockViewHolder.ssidText.setText(manager.getSsidName());

        // Queried on every bind, so the count shown tracks the lock store.
        int appNum = activity.lockAppManager.getLockInfoByManager(manager).size();
        String str = String
                .format(activity.getResources().getString(R.string.mgr_apps),
                        appNum);

        wifiLockViewHolder.nameText.setText(str);
        wifiLockViewHolder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The switch shows the opposite of isOn: an enabled lock is unchecked at full opacity, a
        // disabled one checked at 0.6. The reused row's listener is detached first, or setChecked
        // would flip and save the row's previous manager.
        wifiLockViewHolder.switchButton.setOnCheckedChangeListener(null);
        if (manager.getIsOn() == true) {
            wifiLockViewHolder.switchButton.setChecked(false);

            wifiLockViewHolder.showLayout.setAlpha(1f);
        } else {
            wifiLockViewHolder.switchButton.setChecked(true);

            wifiLockViewHolder.showLayout.setAlpha(0.6f);
        }
        wifiLockViewHolder.switchButton.setTag(manager);
        wifiLockViewHolder.switchButton.setOnCheckedChangeListener(
                activity.switchListener);
        // Each bind hides the edit bar, so a recycled row never shows one left open for another
        // rule.
        wifiLockViewHolder.editLayout.setVisibility(View.INVISIBLE);
    }

    public WIFILockManager getManager(int position) {
        return managers.get(position);
    }

    /**
     * Hides the remembered bar and forgets it; with none remembered it does nothing, so a second
     * call has no further effect.
     */
    public void closeExpandedItem() {
        if (this.expandedView != null) {
            this.expandedView.setVisibility(View.INVISIBLE);
            this.expandedView = null;
        }
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    @Override
    public Object getItem(int position) {
        return getManager(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rules are removed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing a null parent drops the root element's layout attributes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wifilock, null);
            convertView.setTag(createHolder(convertView));
        }
        WifiLockViewHolder wifiLockViewHolder = (WifiLockViewHolder) convertView
                .getTag();
        bindHolder(wifiLockViewHolder, getManager(position));

        return convertView;
    }
}
