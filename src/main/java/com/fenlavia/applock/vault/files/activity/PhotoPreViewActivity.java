/*
 * Full-screen pager over hidden images passed in the launching intent, with buttons to delete or
 * restore the image currently shown. Each button first opens a confirmation dialog. recoverCurrent
 * and deleteCurrent take the shown image out of the adapter's list, move the pager, pass the image
 * to ImageService and close the viewer once no images remain. The intent's list is installed only
 * the first time onStart finds the adapter without one, so the edited list survives later
 * restarts.
 */
package com.fenlavia.applock.vault.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.widgets.Dialog;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.files.entity.HideImageExt;
import com.fenlavia.applock.vault.files.widget.HackyViewPager;
import com.fenlavia.applock.vault.service.ImageService;
import com.fenlavia.applock.vault.ui.BaseActivity;

import java.util.List;

public class PhotoPreViewActivity extends BaseActivity {

    View titleLayout;
    protected ImageService imageService;
    private ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;

    private void showRecoveryDialog() {
        // The title joins the recovery word with the picture label, and the message joins the
        // picture label with the recovery text. The accept button's label is replaced with lock_ok
        // only after show().
        Dialog recoverDialog = new Dialog(this, getString(R.string.file_dialog_recovery) + getString(R.string.pic_preview),
                getString(R.string.pic_preview) + getString(R.string.file_dialog_recovery_missage));
        recoverDialog.setOnAcceptButtonClickListener(new PhotoRecoverClickListener(this));
        recoverDialog.addCancelButton(getString(R.string.lock_cancel), new PhotoDismissRecoverDialogListener(this, recoverDialog));
        recoverDialog.show();
        recoverDialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    protected void showDeleteDialog() {
        // Built the same way as the recovery dialog, from the delete strings, with the accept
        // label set after show().
        final Dialog delDialog = new Dialog(this, getString(R.string.file_dialog_del) + getString(R.string.pic_preview),
                getString(R.string.pic_preview) + getString(R.string.file_dialog_del_missage));
        delDialog.setOnAcceptButtonClickListener(new PhotoDeleteClickListener(this));
        delDialog.addCancelButton(getString(R.string.lock_cancel), new PhotoDismissDeleteDialogListener(this, delDialog));

        delDialog.show();
        delDialog.getButtonAccept().setText(getString(R.string.lock_ok));
    }

    protected void recoverCurrent() {
        List<HideImageExt> list = pagerAdapter.getImages();
        if (list != null) {
            int position = this.viewPager.getCurrentItem();
            // This removes from the list the adapter holds, then hands the same list back so the
            // pager refreshes. Re-selecting the same index shows the next image. Once the last
            // image is gone the viewer closes, so remove never meets an empty list.
            HideImage image = list.remove(position);
            pagerAdapter.setImages(list);
            // ViewPager clamps the index. Removing position 2 of 3 leaves two images, and asking
            // for position 2 lands on 1, the new last image.
            this.viewPager.setCurrentItem(position);
            // restoreImage runs only after the pager has dropped the image, so the screen has
            // already moved on when the service is called.
            this.imageService.restoreImage(image);
            if (list.isEmpty())
                finish();
        }
    }

    protected void deleteCurrent() {
        List<HideImageExt> list = pagerAdapter.getImages();
        if (list != null) {
            int position = this.viewPager.getCurrentItem();
            // Same remove, reset and reselect sequence as recoverCurrent, followed by deleteImage on
            // the removed entry.
            HideImage image = list.remove(position);
            pagerAdapter.setImages(list);
            this.viewPager.setCurrentItem(position);
            // The removed entry goes to deleteImage here instead of restoreImage. The surrounding
            // list handling is identical.
            imageService.deleteImage(image);
            if (list.isEmpty())
                finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.pic_hide_img_del:
                showDeleteDialog();
                break;

            case R.id.pic_hide_img_recovery:
                showRecoveryDialog();
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview_viewpager);
        this.viewPager = (HackyViewPager) findViewById(R.id.file_preview_viewpager);
        this.titleLayout = findViewById(R.id.viewpage_title);
        this.imageService = new ImageService(this);
        // The adapter starts with no list, and onStart uses that null to detect the first start.
        this.pagerAdapter = new PhotoPagerAdapter(this, null);
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // The image list comes from the "list" parcelable extra and the starting index from "id".
        // An index of -1 means no "id" was sent, and the pager stays on its first page.
        List<HideImageExt> images = intent.getParcelableArrayListExtra("list");
        int position = intent.getIntExtra("id", -1);
        // Only on the first start: later starts keep the list the viewer deleted and restored from.
        if (this.pagerAdapter.getImages() == null) {
            this.pagerAdapter.setImages(images);
            if (position != -1)
                this.viewPager.setCurrentItem(position);
        }

        // The title bar is made visible on every start, not only the first.
        this.titleLayout.setVisibility(View.VISIBLE);
    }
}
