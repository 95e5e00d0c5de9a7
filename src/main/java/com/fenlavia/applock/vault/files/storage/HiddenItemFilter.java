/*
 * Finds vault records whose hidden copy is no longer on disk. Each of the four public methods
 * walks a list of one record type and keeps, in input order, the records whose new path fails the
 * shared isGone check. The input list is left unchanged. The result is a new list, empty when
 * every file is present.
 */
package com.fenlavia.applock.vault.files.storage;

import com.fenlavia.applock.vault.data.HideAudio;
import com.fenlavia.applock.vault.data.HideFile;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.data.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks out the hidden items whose hidden file is no longer on disk.
 */
public class HiddenItemFilter {

    /**
     * A null path counts as gone, and the short-circuit keeps File from ever getting a null
     * argument.
     */
    private static boolean isGone(String path) {
        return path == null || !new File(path).exists();
    }

    /**
     * A null list throws NullPointerException in the loop, unlike the Selectable converters, which
     * accept null.
     */
    public static List<HideAudio> filterAudios(List<HideAudio> audios) {
        List<HideAudio> gone = new ArrayList<>();
        for (HideAudio audio : audios) {
            if (isGone(audio.getNewPathUrl())) {
                gone.add(audio);
            }
        }
        return gone;
    }

    public static List<HideFile> filterFiles(List<HideFile> files) {
        List<HideFile> gone = new ArrayList<>();
        for (HideFile file : files) {
            if (isGone(file.getNewPathUrl())) {
                gone.add(file);
            }
        }
        return gone;
    }

    public static List<HideImage> filterImages(List<HideImage> images) {
        List<HideImage> gone = new ArrayList<>();
        for (HideImage image : images) {
            if (isGone(image.getNewPathUrl())) {
                gone.add(image);
            }
        }
        return gone;
    }

    /**
     * The same check applied to video records, returning the missing ones in the same way as the
     * other three methods.
     */
    public static List<HideVideo> getRemovedItems(List<HideVideo> videos) {
        List<HideVideo> gone = new ArrayList<>();
        for (HideVideo video : videos) {
            if (isGone(video.getNewPathUrl())) {
                gone.add(video);
            }
        }
        return gone;
    }
}
