/*
 * Backs the break-in alert list, one row per recorded intrusion taken from the shared intruders
 * list. Each row shows the captured photo scaled down, the name and icon of the app that was being
 * opened, and when it happened. Package lookups go through the PackageManager cached in the
 * constructor. Rows at positions 0, 4, 8 and so on also show an ad area. A large banner is loaded
 * there when the ad preference is on, and it counts as on when unset. Rows are recycled through an
 * IntruderViewHolder kept in each view's tag.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavia.adsload.AdsManager;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.data.LookMyPrivate;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntruderAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	public List<LookMyPrivate> intruders;
	private PackageManager packageManager;
	ConfigPreferences configPrefs;
	AdsManager adLoader;
	/**
	 * Formats the capture time as year.month.day with a 24-hour clock, for example 2-digit month
	 * and day and 2-digit hours, minutes and seconds. One instance serves every row.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	public IntruderAdapter(List<LookMyPrivate> looks, Context context) {
		this.intruders = looks;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		packageManager = context.getPackageManager();
		configPrefs = new ConfigPreferences(context);

		adLoader = new AdsManager(context);

	}

	/**
	 * Returns an empty string when the package is not found, so the row still shows the "try to
	 * open" text. GET_UNINSTALLED_PACKAGES lets the lookup still find packages that were
	 * uninstalled but kept their data.
	 */
	public String getAppLabel(String pkg) {
		Log.d("demo3", "packageName:" + pkg);
		String name = "";
		try {

			if (packageManager == null) {
				return "";
			}

			name = (String) packageManager
					.getApplicationLabel(packageManager.getApplicationInfo(pkg,
							PackageManager.GET_UNINSTALLED_PACKAGES));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		return name;
	}

	/**
	 * Falls back to the app's own launcher icon when the package cannot be found or no
	 * PackageManager is available.
	 */
	public Drawable getAppIcon(String pkg) {
		Log.d("demo3", "packageName:" + pkg);
		if (packageManager != null) {
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				return packageManager.getApplicationIcon(applicationInfo);

			} catch (final PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return context.getResources().getDrawable(R.drawable.ic_launcher);
	}

	@Override
	public int getCount() {
		Logger.log("applock_dev", "count:" + intruders.size());
		return intruders.size();
	}

	@Override
	public Object getItem(int position) {
		return intruders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		IntruderViewHolder holder = null;
		// A new row is inflated only when there is no recycled view. Recycled views reuse the
		// holder stored in their tag, which skips the findViewById calls.
		if (view == null) {

			holder = new IntruderViewHolder(this);
			view = inflater.inflate(R.layout.item_breakin_alert, null);
			holder.headerImage = (ImageView) view.findViewById(R.id.lookmyprivate_headerimage);
			holder.dateText = (TextView) view.findViewById(R.id.lookmyprivate_datestring);
			holder.detailText = (TextView) view.findViewById(R.id.lookmyprivate_detailstring);
			holder.itemLayout = (RelativeLayout) view.findViewById(R.id.layout_item);
			holder.adLayout = (LinearLayout) view.findViewById(R.id.linear_intruder_advertise);
			view.setTag(holder);
		} else {
			holder = (IntruderViewHolder) view.getTag();
		}
		if (holder != null) {
			LookMyPrivate look = intruders.get(position);
			if (look != null) {
				// With no photo path, or a photo file that is gone or cannot be decoded, the row
				// shows the default avatar and drops the click handler a recycled row may still carry.
				Bitmap bm = TextUtils.isEmpty(look.getPicPath()) ? null : BitmapFactory.decodeFile(look.getPicPath());
				if (bm == null) {
					holder.headerImage.setImageResource(R.drawable.default_avatar);
					holder.itemLayout.setOnClickListener(null);
				} else {
					int width = bm.getWidth();
					int height = bm.getHeight();

					int newWidth;
					int newHeight;
					int maxSize = 960;

					// Scales so the longer side becomes 960 and keeps the aspect ratio. For
					// example, 1920x1080 gives 960 by 1080*960/1920 = 540. A square image takes
					// the else branch and becomes 960x960. An image smaller than 960 is scaled up,
					// for example 480x320 becomes 960x640. The multiplication runs before the
					// division so the integer result keeps its precision.
					if (width > height) {
						newWidth = maxSize;
						newHeight = height * maxSize / width;
					} else {
						newWidth = width * maxSize / height;
						newHeight = maxSize;
					}
					// The false filter flag scales without bilinear filtering.
					Bitmap thumb = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
					holder.headerImage.setImageBitmap(thumb);

					// The click handler receives the scaled bitmap, not the full decoded one.
					holder.itemLayout.setOnClickListener(new ImageClickListener(this, thumb, parent));
				}
				holder.dateText.setText(context.getString(R.string.try_to_open) + " " + getAppLabel(look.getResolver()));
				holder.dateText.setCompoundDrawablesWithIntrinsicBounds(getAppIcon(look.getResolver()), null, null, null);
				holder.detailText.setText(dateFormat.format(look.getLookDate()));

				// The visibility is set on both branches because a recycled row may still show the
				// ad area from an earlier position.
				if (position % 4 == 0) {
                    holder.adLayout.setVisibility(View.VISIBLE);
					if (configPrefs.getBoolean(R.string.google_ad_enable, true)){
						adLoader.loadLargeBanner(holder.adLayout, 0, 1);
					}
                }
                else
                    holder.adLayout.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
