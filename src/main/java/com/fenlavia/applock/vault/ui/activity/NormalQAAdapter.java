package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.Logger;

/**
 * Lists the question strings of the activity, one text row per item.
 */
class NormalQAAdapter extends BaseAdapter {
    final NormalQAActivity activity;

    NormalQAAdapter(NormalQAActivity normalQAActivity) {
        super();
        activity = normalQAActivity;
    }

    @Override
    public int getCount() {
        return activity.questions.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView textview;
        // A new row stores its TextView as the tag, and recycled rows read it back. Rows not made
        // here would need the same tag.
        if (view == null) {
            view = activity.inflater.inflate(R.layout.item_normalqa, null);
            textview = (TextView)view.findViewById(R.id.qa_detailstring);
            view.setTag(textview);
        } else {
            textview = (TextView)view.getTag();
        }
        // If the layout lacks qa_detailstring, the tag is null and the row stays blank.
        if (textview != null) {
            Logger.log("jordan", (new StringBuilder()).append("kkkkkk:").append(activity.questions.get(i)).toString());
            // Assumes every question entry is a String or CharSequence.
            textview.setText(activity.questions.get(i));
        }
        return view;
    }
}
