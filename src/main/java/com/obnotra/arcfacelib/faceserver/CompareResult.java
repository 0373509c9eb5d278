/*
 * Holds the result of a FaceServer comparison: the library entry's id and name plus the engine's
 * similarity score. getTopOfFaceLib keeps the highest score, and toString formats the result for
 * logging.
 */
package com.obnotra.arcfacelib.faceserver;

/**
 * 人脸比对结果: 匹配到的用户与相似度
 */
public class CompareResult {
    private final String userId;
    private final String userName;
    private final float similar;

    public CompareResult(String userId, String userName, float similar) {
        this.userId = userId;
        this.userName = userName;
        this.similar = similar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public float getSimilar() {
        return similar;
    }

    @Override
    public String toString() {
        return "CompareResult{userId='" + userId + "', userName='" + userName + "', similar=" + similar + "}";
    }
}
