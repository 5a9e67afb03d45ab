/*
 * Holds a list of collected posts, each with an id, text, author, timestamp string and pictures.
 * There are no setters, and nothing in this class writes the fields.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for the collected posts. data is a list, as in TopicEntity.
 */
public class CollectListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String content;
        private String authorName;
        private String authorAvatar;
        private String curTimestamp;
        /**
         * Reuses PostsEntity's image type, so each picture carries only a url, and any change to
         * that class changes this list too.
         */
        private List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getCurTimestamp() {
            return curTimestamp;
        }

        public List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> getImgList() {
            return imgList;
        }
    }
}
