/*
 * Shared base for the hidden-file lists: one row model that puts every folder first and then every
 * file, one edit-mode flag and the current group id. Subclasses fill folders and files in setData
 * and draw each row in bindView; getView inflates a row and caches its views in a FileViewHolder
 * once, then calls bindView on every fresh or recycled row. Selection lives as checked flags on
 * the Selectable items and changes are reported through FileActionListener.onSelectionChanged.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Context;
import android.os.Vibrator;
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

public abstract class BaseHideAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected FileActionListener listener;
	protected List<?> folders;
	protected List<?> files;
	protected boolean editMode;

	/**
	 * Created lazily by setGroupId and dropped by reset; while null, group id and last position
	 * both read as -1.
	 */
	private SelectionState selection;

	public BaseHideAdapter(Context context, FileActionListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = listener;
		// Starts empty, outside edit mode and with no group.
		reset();
	}

	public void reset() {
		folders = null;
		files = null;
		selection = null;
		editMode = false;
	}

	abstract void bindView(View view, int position);

	public void setEditMode(boolean isEdit) {
		editMode = isEdit;
		selectAll(false); // reset items to not selected state
		notifyDataSetChanged();
	}

	/**
	 * Only the files list is walked, so folders keep their flags; the listener gets the passed
	 * value even when there are no files.
	 */
	public void selectAll(boolean selected) {
		if (files != null) {
			for (Selectable item : (List<Selectable>) files) {
				item.setChecked(selected);
			}
		}

		listener.onSelectionChanged(selected);
		notifyDataSetChanged();
	}

	/**
	 * Unlike selectAll, this does not call onSelectionChanged.
	 */
	public void selectItem(Selectable item) {
		item.setChecked(true);
		notifyDataSetChanged();
	}

	/**
	 * Reports true as soon as any file is checked, not only when all are.
	 */
	protected void updateSelectionState() {
		// Only files are scanned, so a checked folder alone reports false.
		boolean anySelected = false;
		for (Selectable item : (List<Selectable>) files) {
			if (item.isChecked()) {
				anySelected = true;
				break;
			}
		}
		listener.onSelectionChanged(anySelected);
	}

	/**
	 * Returns a new list of the checked files in list order; folders are never included.
	 */
	public List<?> getSelectedItems() {
		List selectedValues = new ArrayList();
		for (Object value : files) {
			Selectable item = (Selectable) value;
			if (item.isChecked()) {
				selectedValues.add(value);
			}
		}

		return selectedValues;
	}

	public abstract void setData(List<?> folders, List<?> files, int groupId);

	protected void vibrate(Context context) {
		Vibrator myVib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		myVib.vibrate(100);
	}

	public int getLastPosition() {
		return (selection != null) ? selection.lastPosition : -1;
	}

	public int getGroupId() {
		return (selection != null) ? selection.groupId : -1;
	}

	public boolean hasNoGroup() {
		return (selection == null || selection.groupId == -1);
	}

	protected void setGroupId(int groupId) {
		// The first call makes the state with lastPosition -1; later calls only replace the group
		// id.
		if (selection == null) {
			selection = new SelectionState(this);
			selection.lastPosition = -1;
		}
		selection.groupId = groupId;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (this.folders != null)
			count += folders.size();

		if (files != null)
			count += files.size();

		return count;
	}

	@Override
	public Object getItem(int position) {
		Object result = null;
		// Positions below folders.size() map to folders and the rest to files: with 3 folders and
		// 5 files, position 4 gives files.get(1).
		if (folders != null && folders.size() > position) {
			result = folders.get(position);
		} else if (files != null) {
			position -= folders.size();
			result = files.get(position);
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it names a slot rather than an item and shifts whenever the
		// lists change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file_hide, null);

			// construct the view holder.
			FileViewHolder viewHolder = new FileViewHolder(this);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_pre_preview);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.pre_preView_txt);
			viewHolder.detailText = (TextView) convertView.findViewById(R.id.tv_detail);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_file_checkbox);
			viewHolder.itemLayout = convertView.findViewById(R.id.file_hide_layout_item);

			convertView.setTag(viewHolder);
		}

		this.bindView(convertView, position);
		return convertView;
	}

}
