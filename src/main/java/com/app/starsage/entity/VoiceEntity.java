/*
 * Holds a data string and a file path, both fixed at construction since there are no setters; the
 * constructor takes data first, then path.
 */
package com.app.starsage.entity;

/**
 * @describe 人声实体类
 */
public class VoiceEntity {
    //人声路径
    private String mFilePath;
    //人声数据
    private String mData;

    public VoiceEntity(String data, String filePath) {
        mFilePath = filePath;
        mData = data;
    }

    public String getData() {
        return mData;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
