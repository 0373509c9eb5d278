/*
 * Receives the outcome of FaceServer.active as a success flag and the engine's raw code as text.
 */
package com.obnotra.arcfacelib.faceserver;

/**
 * 人脸引擎激活结果回调
 */
public interface ActiveListener {
    void showActiveResult(boolean result, String code);
}
