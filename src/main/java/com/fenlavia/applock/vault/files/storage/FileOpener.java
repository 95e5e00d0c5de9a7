package com.fenlavia.applock.vault.files.storage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.fenlavia.applock.vault.PathUtils;

import java.io.File;
import java.util.Locale;

/**
 * Opens a hidden file in another app. The type comes from the name without the hidden suffix; the
 * file goes out as a content URI of the app's FileProvider, readable by the app that opens it.
 */
public class FileOpener {

    private static final FileOpener INSTANCE = new FileOpener();

    public static FileOpener getInstance() {
        return INSTANCE;
    }

    public void open(Context context, String path) {
        String name = new File(path).getName();
        // Strips the hidden suffix so the real extension is looked up; "photo.jpg" plus the suffix
        // becomes "photo.jpg".
        if (name.endsWith(PathUtils.getHiddenSuffix())) {
            name = name.substring(0, name.length() - PathUtils.getHiddenSuffix().length());
        }
        // With no dot, lastIndexOf gives -1 and the whole name is used. Lowercased because
        // MimeTypeMap keys are lowercase.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority must match the FileProvider declared for this package; a path outside its
        // configured paths throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        // NEW_TASK is needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the type, the error is only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
