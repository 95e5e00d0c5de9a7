/*
 * Lists the activity's questions, one text row per entry. The row's text view is kept in the
 * view's tag so recycled rows skip findViewById.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.Logger;

class NormalQAAdapter extends BaseAdapter {
    final NormalQAActivity activity;

    NormalQAAdapter(NormalQAActivity normalQAActivity) {
        super();
        activity = normalQAActivity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list on each call, so changes to that list show up after the
        // adapter is notified.
        return activity.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        if (view == null) {
            // Inflating with a null parent means the row root's layout attributes are not applied
            // from its parent.
            view = activity.inflater.inflate(R.layout.item_normalqa, null);
            textView = (TextView)view.findViewById(R.id.qa_detailstring);
            view.setTag(textView);
        } else {
            textView = (TextView)view.getTag();
        }
        // The null check covers a layout that has no qa_detailstring view. The row is still
        // returned, just without text.
        if (textView != null) {
            Logger.log("jordan", (new StringBuilder()).append("kkkkkk:").append(activity.questions.get(position)).toString());
            textView.setText(activity.questions.get(position));
        }
        return view;
    }
}
