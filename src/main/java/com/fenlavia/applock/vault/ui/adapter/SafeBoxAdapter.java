/*
 * Lists the safe boxes from SafeBoxMgr, one row per box with an icon, a title and a detail line
 * holding that box's item count. The box id picks both the row background and the counter, from
 * ImageService for id 1, VideoVaultService for 2, HiddenAudioManager for 3 and HiddenFileManager
 * for 4. Counts are queried afresh on every getView, so notifyDataSetChanged is enough to show new
 * totals. Each row's click goes to SafeBoxClickListener to open that box.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.model.SafeBoxMgr;
import com.fenlavia.applock.vault.service.HiddenAudioManager;
import com.fenlavia.applock.vault.service.HiddenFileManager;
import com.fenlavia.applock.vault.service.ImageService;
import com.fenlavia.applock.vault.service.VideoVaultService;

import java.util.List;

public class SafeBoxAdapter extends BaseAdapter {
    /**
     * Set once at construction; nothing here changes the list afterwards.
     */
    private List<SafeBoxMgr.SafeBox> safeBoxes;
    private LayoutInflater inflater;
   Context context;
    private ImageService picCounter;
    private VideoVaultService videoCounter;
    private HiddenAudioManager audioCounter;
    private HiddenFileManager fileCounter;

    public SafeBoxAdapter(Context cxt) {
        context = cxt;
        // Create safe boxes
        SafeBoxMgr mgr = new SafeBoxMgr();
        safeBoxes = mgr.getSafeBoxList();

        // Initialize member variables
        this.inflater = LayoutInflater.from(cxt);

        // Initialize counters
        audioCounter = new HiddenAudioManager(context);
        // One counter per box id, created once and reused for every row.
        fileCounter = new HiddenFileManager(context);
        picCounter = new ImageService(context);
        videoCounter = new VideoVaultService(context);

    }

    @SuppressLint("InflateParams")
    private View createItemView() {
        View convertView = this.inflater.inflate(R.layout.item_music, null);

        SafeBoxHolder holder = new SafeBoxHolder(this);
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
        holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_item);

        // Stored so that recycled rows reuse the views already looked up.
        convertView.setTag(holder);

        return convertView;
    }

    public SafeBoxMgr.SafeBox getSafeBox(int position) {
        return safeBoxes.get(position);
    }

    @Override
    public int getCount() {
        return safeBoxes.size();
    }

    @Override
    public Object getItem(int position) {
        return getSafeBox(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, since this adapter never reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout if necessary
        if (convertView == null) {
            convertView = createItemView();
        }

        SafeBoxHolder holder = (SafeBoxHolder) convertView.getTag();
        SafeBoxMgr.SafeBox box = getSafeBox(position);

        // The icon and title resource ids come from the box itself.
        holder.icon.setImageResource(box.getIconId());
        holder.title.setText(box.getTitleId());

        int count = 0;
        switch (box.getId()) {
            case 1:
                // View.setBackground exists only from Jelly Bean on, so older versions get a plain
                // light color instead of the gradient.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.orange_light));
                } else {
                    holder.layout.setBackground(context.getResources().getDrawable(R.drawable.orange_gradient));
                }
                // Queried on each bind, so the number is current whenever the list redraws.
                count = picCounter.getHiddenPicCount();
                break;
            case 2:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.pink_light));
                } else {
                    holder.layout.setBackground(context.getResources().getDrawable(R.drawable.pink_gradient));
                }
                count = videoCounter.getHiddenVideoCount();
                break;
            case 3:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
                } else {
                    holder.layout.setBackground(context.getResources().getDrawable(R.drawable.blue_gradient));
                }
                count = audioCounter.count();
                break;
            case 4:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.green_light));
                } else {
                    holder.layout.setBackground(context.getResources().getDrawable(R.drawable.green_gradient));
                }
                count = fileCounter.count();
                break;
            // An unknown id keeps a count of 0 and sets no background.
            default:
                break;
        }

        // The detail resource is a format string that takes the count; for 3 items it is filled
        // with 3.
        String detail = context.getString(box.getDetailId(), count);
        holder.detail.setText(detail);

        // Rebound each time so that a recycled row opens the box it now shows.
        holder.layout.setOnClickListener(new SafeBoxClickListener(this, box));

        return convertView;
    }

}
