/*
 * Lists the time-lock entries in TimeLockMgrActivity. getView inflates each item_timelock row only
 * once, keeps its views in a TimeLockViewHolder stored as the row's tag, and rebinds each reused
 * row to the TimeManagerInfo at its position. All rows share one piece of state, openedLayout, so
 * at most one edit layout is shown at a time: a long click opens one and hideOpenedLayout closes
 * it. Each row's switch writes back through the activity's checkedChangeListener.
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
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;
import com.fenlavia.applock.vault.util.PasswordCipher;

import java.util.List;

class TimeManagerAdapter extends BaseAdapter {
        final TimeLockMgrActivity activity;
        /**
         * The edit layout that is currently visible, or null when none is;
         * TimeManagerLongClickListener sets it and hideOpenedLayout clears it.
         */
        View openedLayout;
        /**
         * Set to true by TimeManagerLongClickListener when it opens an edit layout.
         */
        boolean layoutOpen = false;
        LayoutInflater inflater;
        /**
         * Holds the list that was passed in, read by position, so changes to it appear after
         * notifyDataSetChanged.
         */
        List<TimeManagerInfo> items;

        public TimeManagerAdapter(TimeLockMgrActivity timeLockMgrActivity, Context context, List list) {
            super();
            activity = timeLockMgrActivity;
            this.inflater = LayoutInflater.from(context);
            this.items = list;
        }

        /**
         * Looks up each row view only once, so later binds skip findViewById; the switch is cast
         * to SwitchButton, which TimeLockMgrSwitchListener depends on.
         */
        private TimeLockViewHolder createHolder(View view) {
            TimeLockViewHolder timeLockViewHolder = new TimeLockViewHolder(this);
            timeLockViewHolder.checkView = view.findViewById(R.id.btn_check);
            timeLockViewHolder.switchButton = (SwitchButton) view.findViewById(R.id.iv_check);
            timeLockViewHolder.startTimeText = (TextView) view.findViewById(R.id.tv_start);
            timeLockViewHolder.endTimeText = (TextView) view.findViewById(R.id.tv_end);
            timeLockViewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            timeLockViewHolder.editView = view.findViewById(R.id.layout_ed);
            timeLockViewHolder.editButton = view.findViewById(R.id.btn_edit);
            timeLockViewHolder.deleteButton = view.findViewById(R.id.btn_del);
            timeLockViewHolder.expandView = view.findViewById(R.id.layout_item);
            timeLockViewHolder.moreView = view.findViewById(R.id.layout_show);
            timeLockViewHolder.seeText = (TextView) view.findViewById(R.id.tv_see);
            return timeLockViewHolder;
        }

        private void bindView(TimeLockViewHolder timeLockViewHolder, TimeManagerInfo timeManagerInfo) {
            // A new listener, tied to this row's item, is made on every bind and serves the check,
            // edit, delete and row clicks, replacing the listeners of the row's previous item.
            TimeLockItemListener timeLockItemListener = new TimeLockItemListener(this, timeManagerInfo);
            timeLockViewHolder.checkView.setOnClickListener(timeLockItemListener);
            timeLockViewHolder.editButton.setOnClickListener(timeLockItemListener);
            timeLockViewHolder.deleteButton.setOnClickListener(timeLockItemListener);
            timeLockViewHolder.expandView.setOnClickListener(timeLockItemListener);
            timeLockViewHolder.expandView.setOnLongClickListener(new TimeManagerLongClickListener(this, timeLockViewHolder));
            // Both times must be non-null, because longValue is called on them.
            String startTime = PasswordCipher.formatTime(timeManagerInfo.getStartTime().longValue());
            String endTime = PasswordCipher.formatTime(timeManagerInfo.getEndTime().longValue());
            timeLockViewHolder.startTimeText.setText(startTime);
            timeLockViewHolder.endTimeText.setText(" - " + endTime);
            // Shows how many apps this lock covers, counted from timeLockStore.getLockedApps for
            // this item.
            timeLockViewHolder.nameText.setText(String.format(this.activity.getResources().getString(R.string.mgr_apps), new Object[]{Integer.valueOf(this.activity.timeLockStore.getLockedApps(timeManagerInfo).size())}));
            timeLockViewHolder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The switch is set opposite to getTimeIsOn: an enabled lock shows unchecked at full
            // opacity, a disabled one checked at 0.6. The recycled row's listener is detached first,
            // or setChecked would flip and save the row's previous item.
            timeLockViewHolder.switchButton.setOnCheckedChangeListener(null);
            if (timeManagerInfo.getTimeIsOn()) {
                timeLockViewHolder.switchButton.setChecked(false);
                timeLockViewHolder.moreView.setAlpha(1.0f);
            } else {
                timeLockViewHolder.switchButton.setChecked(true);
                timeLockViewHolder.moreView.setAlpha(0.6f);
            }
            // The tag lets the shared checked-change listener find which item this switch belongs
            // to.
            timeLockViewHolder.switchButton.setTag(timeManagerInfo);
            timeLockViewHolder.switchButton.setOnCheckedChangeListener(this.activity.checkedChangeListener);
            // Every bind hides the row's edit layout, so a reused row never shows an edit panel
            // left over from another item.
            timeLockViewHolder.editView.setVisibility(View.INVISIBLE);
        }

        public TimeManagerInfo getManagerInfo(int position) {
            return this.items.get(position);
        }

        public void hideOpenedLayout() {
            if (openedLayout != null) {
                openedLayout.setVisibility(View.INVISIBLE);
                openedLayout = null;
            }
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return getManagerInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, so an item's id changes when items move.
            return position;
        }

        @Override
        @SuppressLint({"InflateParams"})
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Rows are inflated without a parent and are reused whenever the list passes one back.
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_timelock, null);
                view.setTag(createHolder(view));
            }
            bindView((TimeLockViewHolder) view.getTag(), getManagerInfo(position));
            return view;
        }
    }
