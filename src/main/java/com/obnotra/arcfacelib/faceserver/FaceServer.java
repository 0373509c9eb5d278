/*
 * Process-wide singleton that owns one face engine and a file-based face library. Detection,
 * extraction and comparison return null until init succeeds, and again after unInit. Each
 * registration stores two files keyed userId_name: the raw feature bytes under features and a JPEG
 * under imgs. Every library query rereads the features folder, parses each key back into an id and
 * a name, and compares the probe feature against each entry. Engine calls are synchronized on the
 * instance; file work is not.
 */
package com.obnotra.arcfacelib.faceserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.obnotra.arcfacelib.engine.FaceEngine;
import com.obnotra.arcfacelib.model.FaceRegisterInfo;
import com.obnotra.arcfacelib.util.BitmapUtils;
import com.obnotra.arcfacelib.util.DeleteFileUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地人脸库: 特征和人脸图片存放在 files/register 下, 文件名为 "用户ID_姓名"
 */
public class FaceServer {
    private static final String TAG = "FaceServer";
    private static final String ROOT_DIR = "register";
    private static final String FEATURE_DIR = "features";
    private static final String IMG_DIR = "imgs";
    private static final String IMG_SUFFIX = ".jpg";
    private static volatile FaceServer sInstance;
    private FaceEngine mFaceEngine;

    /**
     * Double-checked locking: the volatile field makes an instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static FaceServer getInstance() {
        if (sInstance == null) {
            synchronized (FaceServer.class) {
                if (sInstance == null) {
                    sInstance = new FaceServer();
                }
            }
        }
        return sInstance;
    }

    /** 在线激活人脸引擎 */
    public void active(Context context, ActiveListener listener) {
        // The listener is called on the calling thread once the activation call returns. Success
        // means the code equals OK, and the raw code is passed on as text.
        int code = FaceEngine.activeOnline(context);
        Log.i(TAG, "active: " + code);
        listener.showActiveResult(code == FaceEngine.OK, String.valueOf(code));
    }

    public synchronized boolean init(Context context) {
        // Calls after a successful init do nothing. A failed init leaves the field null, so a
        // later call can try again.
        if (mFaceEngine == null) {
            FaceEngine engine = new FaceEngine();
            int code = engine.init(context);
            if (code != FaceEngine.OK) {
                Log.e(TAG, "init failed: " + code);
                return false;
            }
            mFaceEngine = engine;
        }
        return true;
    }

    public synchronized void unInit() {
        if (mFaceEngine != null) {
            mFaceEngine.unInit();
            mFaceEngine = null;
        }
    }

    /** 检测 BGR24 图像中的人脸, 引擎未就绪或未检测到时返回 null */
    public synchronized Rect detectFace(byte[] bgr24, int width, int height, int orientation) {
        List<Rect> faces = new ArrayList<>();
        // Only the first face the engine reports is used.
        if (mFaceEngine == null || mFaceEngine.detectFaces(bgr24, width, height, orientation, faces) != FaceEngine.OK
                || faces.isEmpty()) {
            return null;
        }
        return faces.get(0);
    }

    /** 提取人脸特征, 失败返回 null */
    public synchronized byte[] extractFeature(byte[] bgr24, int width, int height, Rect face) {
        // One-slot array that the engine fills as an out parameter.
        byte[][] feature = new byte[1][];
        if (mFaceEngine == null || mFaceEngine.extractFaceFeature(bgr24, width, height, face, feature) != FaceEngine.OK) {
            return null;
        }
        return feature[0];
    }

    /** 注册一张人脸: 检测, 提取特征, 保存特征和图片 */
    public boolean registerBgr24(Context context, byte[] bgr24, int width, int height, String name, String userId) {
        // Registration always detects with orientation 0 and stores the image as a quality-100
        // JPEG.
        Rect face = detectFace(bgr24, width, height, 0);
        byte[] feature = face == null ? null : extractFeature(bgr24, width, height, face);
        if (feature == null) {
            return false;
        }
        // With userId 7 and name Ann, the files are features/7_Ann and imgs/7_Ann.jpg. Registering
        // the same key again overwrites both files.
        String key = userId + "_" + name;
        File featureFile = new File(dir(context, FEATURE_DIR), key);
        File imgFile = new File(dir(context, IMG_DIR), key + IMG_SUFFIX);
        try (FileOutputStream featureOut = new FileOutputStream(featureFile);
             FileOutputStream imgOut = new FileOutputStream(imgFile)) {
            featureOut.write(feature);
            BitmapUtils.bgrToBitmap(bgr24, width, height).compress(Bitmap.CompressFormat.JPEG, 100, imgOut);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "registerBgr24: " + e);
            return false;
        }
    }

    public int getFaceNumber(Context context) {
        return featureFiles(context).length;
    }

    public void clearAllFaces(Context context) {
        // Deletes the whole register folder, features and images alike. dir recreates the
        // subfolders on their next use.
        DeleteFileUtil.delete(new File(context.getFilesDir(), ROOT_DIR).getAbsolutePath());
    }

    /** 该用户在本地人脸库中的注册信息 */
    public List<FaceRegisterInfo> getLocalFaceByUserId(Context context, String userId, String userName) {
        List<FaceRegisterInfo> list = new ArrayList<>();
        for (FaceRegisterInfo info : getAllFaces(context)) {
            // Keeps the entries whose parsed id equals userId.
            if (info.getUserId().equals(userId)) {
                list.add(info);
            }
        }
        return list;
    }

    /** 1:N 比对, 返回本地人脸库中最相似的一张 */
    public CompareResult getTopOfFaceLib(Context context, byte[] feature) {
        CompareResult top = null;
        for (FaceRegisterInfo info : getAllFaces(context)) {
            CompareResult result = compareFeature(feature, info);
            // Strict greater-than keeps the earlier entry on a tie. Entries whose comparison fails
            // are skipped, so an empty library or an engine that isn't initialised yields null. No
            // minimum similarity is applied here.
            if (result != null && (top == null || result.getSimilar() > top.getSimilar())) {
                top = result;
            }
        }
        return top;
    }

    /** 1:1 比对 */
    public synchronized CompareResult compareFeature(byte[] feature, FaceRegisterInfo info) {
        float[] similar = new float[1];
        if (mFaceEngine == null
                || mFaceEngine.compareFaceFeature(feature, info.getFeatureData(), similar) != FaceEngine.OK) {
            return null;
        }
        // The similarity comes back through a one-slot out array; the result takes the library
        // entry's id and name.
        return new CompareResult(info.getUserId(), info.getName(), similar[0]);
    }

    private List<FaceRegisterInfo> getAllFaces(Context context) {
        List<FaceRegisterInfo> list = new ArrayList<>();
        for (File file : featureFiles(context)) {
            String key = file.getName();
            // The key splits at the first underscore, so 7_Ann_B gives id 7 and name Ann_B.
            int split = key.indexOf('_');
            // The buffer is sized from the file length. A file that fails to read is logged and
            // left out of the list.
            byte[] feature = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(feature);
                list.add(new FaceRegisterInfo(key.substring(0, split), key.substring(split + 1),
                        new File(dir(context, IMG_DIR), key + IMG_SUFFIX).getAbsolutePath(), feature));
            } catch (IOException e) {
                Log.e(TAG, "read " + key + ": " + e);
            }
        }
        return list;
    }

    private File[] featureFiles(Context context) {
        File[] files = dir(context, FEATURE_DIR).listFiles();
        // listFiles returns null when the folder can't be listed; an empty array keeps callers'
        // loops and the face count at zero.
        return files == null ? new File[0] : files;
    }

    private static File dir(Context context, String name) {
        File dir = new File(new File(context.getFilesDir(), ROOT_DIR), name);
        // Creates the folder on demand, so callers need not check that it exists.
        dir.mkdirs();
        return dir;
    }
}
