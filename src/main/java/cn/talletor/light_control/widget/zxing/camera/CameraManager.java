/*
 * Keeps a single process-wide instance, created by init and returned by get; get returns null
 * before init has run. openDriver opens the camera and binds the preview surface, and startPreview
 * and stopPreview toggle the preview. requestPreviewFrame arms a one-shot callback only while the
 * preview is running. closeDriver stops the preview and releases the camera, so a later openDriver
 * opens it afresh.
 */
package cn.talletor.light_control.widget.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the back camera: opens it onto a preview surface and hands single preview frames to a
 * callback.
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private Camera camera;
    /**
     * Tracks the preview state so repeated start or stop calls do nothing.
     */
    private boolean previewing;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null on a device without a back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any armed frame callback first, so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the callback, once. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }
}
