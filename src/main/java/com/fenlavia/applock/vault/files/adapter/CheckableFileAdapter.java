/*
 * Base list adapter for rows that carry a check flag. Subclasses supply the item list and
 * bindView, while getView inflates getItemLayout() for new rows, caches their child views in a
 * ViewHolder tag and hands each row to bindView. Items must implement Selectable, because
 * selectAll, updateSelectionState and getSelectedItems cast the whole list to read or write each
 * item's check flag. Every selection change is reported to the one SelectionListener given at
 * construction.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.fenlavia.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckableFileAdapter extends BaseAdapter {
    protected Context context;
    protected SelectionListener listener;
    protected LayoutInflater inflater;
    protected List<?> items;

    public CheckableFileAdapter(Context context, SelectionListener listener, List<?> files) {
        this.context = context;
        this.listener = listener;
        this.items = files;
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * Replaces the list reference and redraws; later edits made directly to the same list appear
     * only after another notifyDataSetChanged.
     */
    public void setItems(List<?> files) {
        this.items = files;
        notifyDataSetChanged();
    }
    /**
     * Sets the flag on every item, passes the requested state straight to the listener, then
     * redraws so visible checkboxes match.
     */
    public void selectAll(boolean checked) {
        for (Selectable item : (List<Selectable>)items) {
            item.setChecked(checked);
        }
        listener.onSelectionChanged(checked);
        notifyDataSetChanged();
    }
    /**
     * Reports true as soon as one item is checked, not only when all are. An empty list reports
     * false.
     */
    protected void updateSelectionState() {
        boolean anySelected = false;
        for (Selectable item : (List<Selectable>)items) {
            if (item.isChecked()) {
                anySelected = true;
                break;
            }
        }
        listener.onSelectionChanged(anySelected);
    }
    /**
     * Builds a new list of the checked items in list order, which is empty when nothing is
     * checked.
     */
    public List<?> getSelectedItems() {
        List<Object> selectedFiles = new ArrayList<Object>();
        for (Selectable item : (List<Selectable>)items) {
            if (item.isChecked()) {
                selectedFiles.add(item);
            }
        }
        return selectedFiles;
    }
    public void reset() {
    }
    protected int getItemLayout() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows get a holder; a recycled convertView already carries one in its tag, so
        // bindView must reset every field it uses.
        if(convertView == null) {
            convertView = inflater.inflate(getItemLayout(), null);
            ViewHolder holder = new ViewHolder(this);
            holder.preview = (ImageView) convertView.findViewById(R.id.img_pre_preview);
            holder.title = (TextView) convertView.findViewById(R.id.pre_preView_txt);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.layout = convertView.findViewById(R.id.file_hide_layout_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_file_checkbox);
            convertView.setTag(holder);
        }
        bindView(convertView, position);
        return convertView;
    }

    protected abstract void bindView(View view, int position);
}
