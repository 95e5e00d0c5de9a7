/*
 * Lists hidden images and image groups under a parent group, and lets the user enter a subgroup,
 * delete or restore the selected images, or open PicPreViewActivity to hide more into the current
 * group. initLayout does not call super.initLayout. It sets its own layout, header, optional
 * banner and titles, and measures the cell width that initViews passes to PictureAdapter.
 * loadGroup and openPreview pass the parent id through the adapter in the same way as the audio
 * and file screens.
 */
package com.fenlavia.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupImage;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.files.adapter.FileActionListener;
import com.fenlavia.applock.vault.files.adapter.PictureAdapter;
import com.fenlavia.applock.vault.files.entity.HideImageExt;
import com.fenlavia.applock.vault.files.widget.BGridView;
import com.fenlavia.applock.vault.service.GroupImageService;
import com.fenlavia.applock.vault.service.ImageService;

import java.util.List;

/**
 * Grid of hidden images and image groups. The adapter is sized by a cell width measured from the
 * window.
 */
public class PicHideActivity extends BaseHideActivity implements FileActionListener{

    protected GroupImageService groupImageService;
    protected ImageService imageService;
    private int itemWidth;

    private void setupGrid()
    {
        BGridView hideImageList = (BGridView) findViewById(R.id.hide_view_list);
        // PictureAdapter receives itemWidth in initViews. If initViews runs before this, the
        // field is still 0.
        this.itemWidth = hideImageList.calculateItemWidth(getWindowManager(), 4, 4);
    }

    @Override
    protected void initLayout()
    {
        this.setContentView(R.layout.activity_file_hide_group);
        initHeader();
        LinearLayout adBanner = (LinearLayout)findViewById(R.id.linear_intruder_advertise);
        // The banner loads only while the google_ad_enable setting is on, and it counts as on when
        // the setting was never stored.
        if(this.settings.getBoolean(R.string.google_ad_enable, true)) {
            this.adHelper.loadAdMobBanner(adBanner, 0);
        }
        this.setTitles(R.string.pic_preview_title, R.string.pic_preview_title_edit);
        // setupGrid must follow setContentView, because it looks up the grid in this layout.
        setupGrid();
        this.addText.setText(R.string.file_hide_txt_add_pic);
        previewTitle = R.string.pic_preview;
    }

    @Override
    protected void loadGroup(int parentId) {
        List<GroupImage> groups = this.groupImageService.getImagesByParent(parentId);
        List<HideImage> images = this.imageService.getImagesByGroup(parentId);

        // The adapter keeps parentId, and openPreview reads it back through getGroupId as
        // "beyondGroupId".
        adapter.setData(groups, images, parentId);
        showItems(groups, images);
    }

    @Override
    public void onItemClick(Object item) {
        GroupImage group = (GroupImage)item;
        // A null item loads group -1, the same default the preview screen uses.
        int groupId = group!=null?group.getId().intValue():-1;
        loadGroup(groupId);
    }

    @Override
    void initViews() {
        final AdapterView allImageList = (AdapterView) findViewById(R.id.hide_view_list);
        this.groupImageService = new GroupImageService(this);
        this.imageService = new ImageService(this);

        this.adapter = new PictureAdapter(this, this, itemWidth);
        allImageList.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, PicPreViewActivity.class);
        intent.putExtra("beyondGroupId", adapter.getGroupId());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        // The raw-List cast assumes HideImageExt entries. Any other type fails with
        // ClassCastException in the loop.
        List<HideImageExt> list = (List<HideImageExt>) (List) adapter.getSelectedItems();
        for(HideImageExt hideImage : list)
        {
            this.imageService.deleteImage(hideImage);
        }
    }

    @Override
    protected void recoverSelected() {
        List<HideImageExt> list = (List<HideImageExt>) (List) adapter.getSelectedItems();
        for(HideImageExt hideImage : list)
        {
            // Recover walks the same selection as delete, calling restoreImage instead of
            // deleteImage for each image.
            this.imageService.restoreImage(hideImage);
        }
    }
}
