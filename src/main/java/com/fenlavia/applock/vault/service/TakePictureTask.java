/*
 * Asks the callback's camera to take a picture, passing the callback as the last argument. A null
 * camera does nothing, and any exception calls onCaptureFailed.
 */
package com.fenlavia.applock.vault.service;

class TakePictureTask implements Runnable {

    final CameraCaptureCallback callback;

    TakePictureTask(CameraCaptureCallback captureCallback) {
        this.callback = captureCallback;
    }

    @Override
    public void run() {
        try {
            if (this.callback.camera != null)
                this.callback.camera.takePicture(null, null, null, callback);
        } catch (Exception e) {
            this.callback.onCaptureFailed();
        }
    }
}
