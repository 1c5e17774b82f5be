/*
 * Pairs a main-thread handler with a decode thread. The constructor sets the reader hints, starts
 * that thread, starts the camera preview and arms one frame. Each frame passes from the preview
 * callback to the decode thread, whose result comes back here. DECODED stops the loop and hands
 * the activity the result and a thumbnail, while DECODE_FAILED arms the next frame. CameraManager
 * must already be initialised with its driver open, or no frame ever arrives.
 */
package cn.talletor.light_control.widget.zxing.decoding;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.talletor.light_control.activity.QrCodeActivity;
import cn.talletor.light_control.widget.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Starts the preview and decodes preview frames, one at a time, on a decode thread until one holds
 * a code; the result goes to activity.handleDecode on the main thread.
 */
public final class CaptureHandler extends Handler {

    private static final int DECODED = 1;
    private static final int DECODE_FAILED = 2;
    private static final String BITMAP = "barcode_bitmap";

    private final QrCodeActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Forwards the frame bytes and the preview size to the decode thread, so decoding never runs
     * on the thread that delivers frames.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Width goes in arg1, height in arg2 and the bytes in obj; the decode handler treats
            // every message as a frame.
            decodeHandler.obtainMessage(0, size.width, size.height, data).sendToTarget();
        }
    };
    /**
     * Cleared by a successful decode or by quit; once it is false, any late message is dropped.
     */
    private boolean running = true;

    /** decodeFormats null or empty means QR codes; characterSet may be null. */
    public CaptureHandler(QrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // The main looper makes handleMessage and the activity calls run on the UI thread,
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                decodeFormats == null || decodeFormats.isEmpty() ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        CameraManager.get().startPreview();
        // Only one frame is armed at a time, and the next one only after a failure, so at most one
        // frame is being decoded.
        requestFrame();
    }

    /** Runs on the decode thread; frames are NV21, whose first width*height bytes are the luminance. */
    private void decode(byte[] data, int width, int height) {
        // Uses the whole frame, with no crop and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Obtained from this handler, so although it is built on the decode thread, the result
            // is delivered on the main thread.
            Message message = obtainMessage(DECODED, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // Resets the reader's state after every attempt, success or failure.
            reader.reset();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(previewCallback);
        // Redraws the viewfinder each time a frame is armed.
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODED) {
            running = false;
            activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(BITMAP));
        } else {
            requestFrame();
        }
    }

    public void quit() {
        running = false;
        CameraManager.get().stopPreview();
        // Stopping the looper drops frames still queued for decoding, and removing callbacks drops
        // results already queued to the main thread.
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
