/*
 * Runs face detection on each camera preview frame and sends each frame down one of three paths.
 * onCreate opens the camera with the subclass's preview and this activity as the frame callback.
 * Each onPreviewFrame call redraws the face overlay and reports whether a face is present. Then
 * either a pending capture takes the frame, a lost face resets tracking, or the first frame of a
 * new face is matched against the local library and saved. mRegisterPending and mNewTrack carry
 * state between frames, so register and clearTrackId only act on a later frame.
 */
package com.obnotra.arcfacelib.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotra.arcfacelib.camera.CameraDevice;
import com.obnotra.arcfacelib.faceserver.CompareResult;
import com.obnotra.arcfacelib.faceserver.FaceServer;
import com.obnotra.arcfacelib.model.FaceRegisterInfo;
import com.obnotra.arcfacelib.util.BitmapUtils;
import com.obnotra.arcfacelib.util.ImageUtil;
import com.obnotra.arcfacelib.widget.FaceRectView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * 人脸界面基类: 打开摄像头, 逐帧检测人脸并画框;
 * register 抓拍下一张有人脸的画面, 新出现的人脸与本地人脸库 1:N 比对, compareFace 做 1:1 比对
 */
public abstract class BaseFaceActivity extends AppCompatActivity implements CameraDevice.FrameCallback {
    private static final String TAG = "BaseFaceActivity";
    private CameraDevice mCamera;
    private int mCameraId;
    private FaceRectView mFaceRectView;
    /**
     * Set by register and cleared by the next frame, whatever that frame contains, or by
     * shutRegisterStatus.
     */
    private boolean mRegisterPending;
    private String mRegisterName;
    private String mRegisterUserId;
    /** 当前人脸尚未比对过 (相当于出现了新的 trackId) */
    private boolean mNewTrack = true;
    /** 当前人脸比对出的姓名 */
    private String mTrackName;

    protected abstract int setLayout();

    protected abstract TextureView setPreview();

    protected abstract FaceRectView setFaceRectView();

    protected abstract int setCameraId();

    /**
     * Passed unchanged to the engine's detection for every live frame.
     */
    protected abstract int setFaceDectectRotation();

    /** 是否为前置(镜像)画面 */
    protected abstract boolean setDetectFaceCamera();

    /** 是否在人脸框旁显示比对出的姓名 */
    protected abstract boolean showName();

    protected abstract void isHasFaceNow(boolean flag);

    protected abstract void showCompareResult(CompareResult compareResult, String facePath);

    protected abstract void showTwoFaceCompareResult(boolean ready, CompareResult result, String facePath);

    /** 抓拍结果: 空字符串表示没有人脸, 否则为抓拍图片路径 */
    protected abstract void showRegisterState(String error);

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // The face view and camera id are read before the camera opens because onPreviewFrame uses
        // the view for every frame this camera delivers.
        mFaceRectView = setFaceRectView();
        mCameraId = setCameraId();
        mCamera = CameraDevice.open(mCameraId, setPreview(), this);
        initData();
    }

    @Override
    protected void onDestroy() {
        mCamera.release();
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(byte[] bgr24, int width, int height) {
        FaceServer server = FaceServer.getInstance();
        Rect face = server.detectFace(bgr24, width, height, setFaceDectectRotation());
        mFaceRectView.setFaceRects(face == null ? Collections.<Rect>emptyList() : Collections.singletonList(face),
                width, height, setDetectFaceCamera(), showName() ? mTrackName : null);
        isHasFaceNow(face != null);
        // A pending capture takes the very next frame. With no face it reports the empty string;
        // otherwise it reports the path of the saved frame, whose file name starts with
        // userId_name.
        if (mRegisterPending) {
            mRegisterPending = false;
            showRegisterState(face == null ? "" : saveFrame(bgr24, width, height, mRegisterUserId + "_" + mRegisterName));
        } else if (face == null) {
            // Losing the face ends the track, so the next face seen is compared again and the
            // overlay stops showing the old name.
            mNewTrack = true;
            mTrackName = null;
        } else if (mNewTrack) {
            // Only the first frame of a track pays for feature extraction and the 1:N search;
            // later frames with a face just redraw the box. A null feature or an empty library
            // gives a null result, which is still reported along with the saved frame.
            mNewTrack = false;
            byte[] feature = server.extractFeature(bgr24, width, height, face);
            CompareResult result = feature == null ? null : server.getTopOfFaceLib(this, feature);
            Log.i(TAG, "compare: " + result);
            mTrackName = result == null ? null : result.getUserName();
            showCompareResult(result, saveFrame(bgr24, width, height, "compare"));
        }
    }

    /**
     * Writes the BGR24 frame as a quality-90 JPEG named name_millis.jpg in the face cache folder.
     * Returns the absolute path, or the empty string when writing fails.
     */
    private String saveFrame(byte[] bgr24, int width, int height, String name) {
        File dir = new File(ImageUtil.getRootCachePath(this));
        dir.mkdirs();
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            BitmapUtils.bgrToBitmap(bgr24, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveFrame: " + e);
            return "";
        }
    }

    /** 抓拍下一张有人脸的画面, 结果由 showRegisterState 返回 */
    protected void register(String name, String userId) {
        mRegisterName = name;
        mRegisterUserId = userId;
        mRegisterPending = true;
    }

    protected void shutRegisterStatus() {
        mRegisterPending = false;
    }

    /** 让下一张人脸重新做 1:N 比对 */
    protected void clearTrackId() {
        mNewTrack = true;
    }

    /** 抓拍图片与本地底库 1:1 比对, 结果由 showTwoFaceCompareResult 返回 */
    protected void compareFace(String path, FaceRegisterInfo info) {
        FaceServer server = FaceServer.getInstance();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        byte[] feature = null;
        if (bitmap != null) {
            // The decoded image is cropped to the engine's size alignment before conversion, and
            // detection uses orientation 0. ready is false when the file can't be decoded or no
            // face or feature is found, and the result is then null.
            bitmap = BitmapUtils.alignBitmapForBgr24(bitmap);
            byte[] bgr = BitmapUtils.bitmapToBgr(bitmap);
            Rect face = server.detectFace(bgr, bitmap.getWidth(), bitmap.getHeight(), 0);
            feature = face == null ? null : server.extractFeature(bgr, bitmap.getWidth(), bitmap.getHeight(), face);
        }
        showTwoFaceCompareResult(feature != null, feature == null ? null : server.compareFeature(feature, info), path);
    }

    /** 切换前后摄像头 */
    protected void switchCamera(View view) {
        // The old camera is released before the new one opens. The id toggles between 0 and 1, so
        // id 1 becomes 0.
        mCamera.release();
        mCameraId = 1 - mCameraId;
        mCamera = CameraDevice.open(mCameraId, setPreview(), this);
    }
}
