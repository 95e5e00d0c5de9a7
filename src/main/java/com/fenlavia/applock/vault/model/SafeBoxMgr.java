package com.fenlavia.applock.vault.model;

import com.fenlavia.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The four boxes of the vault page: 1 pictures, 2 videos, 3 audio, 4 files.
 */
public class SafeBoxMgr {

    /**
     * A new list on each call. The ids 1 to 4 fix each box's kind and order.
     */
    public List<SafeBox> getSafeBoxList() {
        List<SafeBox> list = new ArrayList<>();
        list.add(new SafeBox(1, R.drawable.default_picture, R.string.pic_preview));
        list.add(new SafeBox(2, R.drawable.avi_1, R.string.video_preview));
        list.add(new SafeBox(3, R.drawable.audio_1, R.string.audio_preview));
        list.add(new SafeBox(4, R.drawable.file_1, R.string.file_preview));
        return list;
    }

    public static class SafeBox {
        private int id;
        private int iconId;
        private int titleId;

        SafeBox(int id, int iconId, int titleId) {
            this.id = id;
            this.iconId = iconId;
            this.titleId = titleId;
        }

        public int getId() {
            return id;
        }

        public int getIconId() {
            return iconId;
        }

        public int getTitleId() {
            return titleId;
        }

        /** A text with one %d: the number of hidden items in the box. */
        public int getDetailId() {
            // The same text serves every box; the caller must supply the count.
            return R.string.safebox_detail;
        }
    }
}
