/*
 * Picture picker for hiding images: it loads images from ImageService, wraps them as
 * SelectableImage and shows them in a grid, then hides the selected ones into the base class's
 * groupId. setContentLayout inflates the grid layout and measures the item width, which initList
 * then hands to the PictureGridAdapter before loading the images. The select-all checkbox reaches
 * the adapter through PicSelectAllListener, and onDestroy resets the adapter once the screen goes
 * away.
 */
package com.fenlavia.applock.vault.files.activity;

import android.widget.AdapterView;

import com.gc.materialdesign.views.CheckBox;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.PictureGridAdapter;
import com.fenlavia.applock.vault.files.entity.SelectableImage;
import com.fenlavia.applock.vault.files.widget.BGridView;
import com.fenlavia.applock.vault.model.ImageModel;
import com.fenlavia.applock.vault.service.ImageService;

import java.util.List;

public class PicPreViewActivity extends BasePreViewActivity {
    PictureGridAdapter imageAdapter;

    private ImageService imageService;

    private int itemWidth;

    private void setupColumns() {
        final BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        itemWidth = gridView.calculateItemWidth(getWindowManager(), 4, 4);
    }

    @Override
    void initList() {
        imageService = new ImageService(this);
        final AdapterView gridView = (AdapterView) findViewById(R.id.hide_view_list);
        // itemWidth must already hold the value from setupColumns; if initList runs first, the
        // adapter gets zero.
        imageAdapter = new PictureGridAdapter(this, this, null, itemWidth);
        gridView.setAdapter(imageAdapter);

        // The adapter is created with null items and attached to the grid first, and only then
        // given the loaded images.
        imageAdapter.setItems(SelectableImage.fromImageModelList((List<ImageModel>) imageService.getList()));
    }

    @Override
    void setContentLayout() {
        setContentView(R.layout.activity_file_preview_group);

        setupColumns();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.pic_preview_title_add);
        final CheckBox cbAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        cbAll.setOncheckListener(new PicSelectAllListener(PicPreViewActivity.this));
    }

    @Override
    void hideSelected() {
        for (SelectableImage si : (List<SelectableImage>) (List) imageAdapter.getSelectedItems()) {
            // groupId from the base class is narrowed to int; hideImage is called once for each
            // selected image.
            imageService.hideImage(si, (int) groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is reset only after the base class has finished its own teardown.
        imageAdapter.reset();
    }
}
