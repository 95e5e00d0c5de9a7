/*
 * Takes one photo with the front camera, saves it in the app's private files and stores its path
 * on the intruder record. takePicture opens the first front camera, runs a preview on an unseen
 * texture and schedules TakePictureTask on the main thread half a second later. onPictureTaken
 * writes the JPEG bytes and updates the record. lookMyPrivate must be set before the picture
 * arrives, since its look date names the file.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the intruder photo with the front camera, without a visible preview, and stores its path
 * in the intruder record.
 */
public class CameraCaptureCallback implements Camera.PictureCallback {

    /**
     * The application context, so waiting for the delayed task holds no activity.
     */
    final Context context;
    /**
     * Null when no camera is held; release sets it back to null. If it is still set, takePicture
     * skips the search and reuses it.
     */
    Camera camera;
    /**
     * Must be set before onPictureTaken runs; it supplies the file name and receives the saved
     * path.
     */
    public LookMyPrivate lookMyPrivate;

    public CameraCaptureCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the front camera, starts a preview on an unseen texture and takes the picture shortly after. */
    public void takePicture() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The camera == null test ends the loop as soon as one front-facing camera is open.
            for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                }
            }
            // No front camera was found, so nothing is open and nothing needs releasing.
            if (camera == null) {
                return;
            }
            // The old camera API takes pictures only while a preview is running. An unseen
            // SurfaceTexture gives the preview a target without showing anything.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            // The 500 ms delay lets the preview start before the shot. The task runs on the main
            // looper whatever thread called takePicture.
            new Handler(Looper.getMainLooper()).postDelayed(new TakePictureTask(this), 500);
        } catch (Exception e) {
            // Failures to open the camera or start the preview end here. release frees the camera
            // if it was opened.
            onCaptureFailed();
        }
    }

    void onCaptureFailed() {
        Logger.log("applock_dev", "intruder photo failed");
        release();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The intruder directory under filesDir is created on demand; mkdirs returns false when it
        // already exists, which changes nothing here.
        File dir = new File(context.getFilesDir(), "intruder");
        dir.mkdirs();
        // The look date's milliseconds form the name; for example, a look time of 1234 ms gives
        // "1234.jpg".
        File file = new File(dir, lookMyPrivate.getLookDate().getTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            // The path is set and stored only after the write succeeds, so a failed write leaves
            // the record without a picture path.
            lookMyPrivate.setPicPath(file.getPath());
            PrivateItemStore.openDao(context).update(lookMyPrivate);
        } catch (IOException e) {
            Logger.log("applock_dev", "intruder photo not saved: " + e.getMessage());
        }
        // The camera is released whether saving worked or not.
        release();
    }

    private void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
