// Stand-in for the phone's camera (a device). Nothing is drawn on the preview; it hands out blank BGR24
// frames at a steady rate, as a camera facing nobody would.
package com.obnotra.arcfacelib.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

public class CameraDevice {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static final long FRAME_INTERVAL_MS = 200;

    public interface FrameCallback {
        void onPreviewFrame(byte[] bgr24, int width, int height);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final byte[] mFrame = new byte[WIDTH * HEIGHT * 3];
    private final FrameCallback mCallback;
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            mCallback.onPreviewFrame(mFrame, WIDTH, HEIGHT);
            mHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    private CameraDevice(FrameCallback callback) {
        mCallback = callback;
    }

    public static CameraDevice open(int cameraId, TextureView preview, FrameCallback callback) {
        CameraDevice camera = new CameraDevice(callback);
        camera.mHandler.postDelayed(camera.mNextFrame, FRAME_INTERVAL_MS);
        return camera;
    }

    public void release() {
        mHandler.removeCallbacks(mNextFrame);
    }
}
