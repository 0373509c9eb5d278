/*
 * Holder with final fields for one library entry as FaceServer rebuilds it from a feature file:
 * the id and name parsed from the file name, the matching image path, and the raw feature bytes
 * passed to compareFeature.
 */
package com.obnotra.arcfacelib.model;

/**
 * 本地人脸库的一条注册信息: 姓名, 人脸图片路径和特征
 */
public class FaceRegisterInfo {
    private final String userId;
    private final String name;
    private final String facePath;
    private final byte[] featureData;

    public FaceRegisterInfo(String userId, String name, String facePath, byte[] featureData) {
        this.userId = userId;
        this.name = name;
        this.facePath = facePath;
        this.featureData = featureData;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getFacePath() {
        return facePath;
    }

    public byte[] getFeatureData() {
        return featureData;
    }
}
