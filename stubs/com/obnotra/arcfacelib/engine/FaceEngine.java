// Stand-in for the native face-recognition engine (an SDK with native libraries on phones) that the face
// library wraps. Activation goes through the licence server stand-in, which always refuses; while not
// activated the engine refuses detection and feature extraction, as an unactivated engine does.
package com.obnotra.arcfacelib.engine;

import android.content.Context;
import android.graphics.Rect;

import java.util.List;

public class FaceEngine {
    public static final int OK = 0;
    public static final int ERROR_NOT_ACTIVATED = 1;
    public static final int ERROR_LICENCE_REFUSED = 2;
    public static final int ERROR_NO_FACE = 3;

    private static boolean sActivated;

    /** Activates the engine on this device through the licence server. */
    public static synchronized int activeOnline(Context context) {
        if (sActivated) {
            return OK;
        }
        sActivated = ActiveServer.activate(context.getPackageName());
        return sActivated ? OK : ERROR_LICENCE_REFUSED;
    }

    public int init(Context context) {
        return OK;
    }

    public void unInit() {
    }

    /** Finds faces in a BGR24 frame; this stand-in holds no detection model, so it finds none. */
    public int detectFaces(byte[] bgr24, int width, int height, int orientation, List<Rect> faces) {
        return sActivated ? ERROR_NO_FACE : ERROR_NOT_ACTIVATED;
    }

    /** Extracts the feature of one face into feature[0]. */
    public int extractFaceFeature(byte[] bgr24, int width, int height, Rect face, byte[][] feature) {
        return sActivated ? ERROR_NO_FACE : ERROR_NOT_ACTIVATED;
    }

    /** Similarity (0..1) of two features into similar[0]: the cosine of the two byte vectors. */
    public int compareFaceFeature(byte[] feature1, byte[] feature2, float[] similar) {
        if (!sActivated) {
            return ERROR_NOT_ACTIVATED;
        }
        double dot = 0, n1 = 0, n2 = 0;
        for (int i = 0; i < Math.min(feature1.length, feature2.length); i++) {
            dot += feature1[i] * feature2[i];
            n1 += feature1[i] * feature1[i];
            n2 += feature2[i] * feature2[i];
        }
        similar[0] = n1 == 0 || n2 == 0 ? 0f : (float) Math.max(0, dot / Math.sqrt(n1 * n2));
        return OK;
    }
}
