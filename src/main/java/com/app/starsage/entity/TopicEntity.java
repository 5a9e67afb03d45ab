/*
 * Holds a response whose data is a list of topic items. Each item has ids, text, author details,
 * counts, reply targets, an optional device, and lists of images and videos. Image entries reuse
 * PostsEntity's ImgListBean type, and video entries use VideoListBean, which is declared beside
 * DataBean. Fields start at 0 or null until set, and nothing here validates them.
 */
package com.app.starsage.entity;

import java.util.List;

public class TopicEntity {

    private int code;
    private String msg;
    /**
     * Null until set, which is distinct from an empty list. getData returns the stored list
     * itself, so callers that change it change the entity.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a String, while authorUid, rootPid, commentId and toUid are longs, so comparing an
         * item id with those numeric ids needs an explicit conversion.
         */
        private String id;
        private int cateId;
        private String title;
        private String content;
        private String authorName;
        private String authorAvatar;
        private long authorUid;
        private String curTimestamp;
        /**
         * praiseNum and replyNum are plain int counts stored as given; nothing here recomputes
         * them from other fields.
         */
        private int praiseNum;
        private int replyNum;
        /**
         * toUserName, rootPid, commentId and toUid are separate fields with no check that they
         * agree; the long ones read 0 when not set.
         */
        private String toUserName;
        private long rootPid;
        private long commentId;
        private long toUid;
        /**
         * Null when not set, so readers check it before calling getName or getjUrl.
         */
        private Device device;
        /**
         * Typed as PostsEntity's nested ImgListBean, so a change to that class also changes the
         * image shape here.
         */
        private List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList;
        private List<VideoListBean> videoList;

        public String getId() {
            return id;
        }

        public int getCateId() {
            return cateId;
        }

        public String getTitle() {
            return title;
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

        public long getAuthorUid() {
            return authorUid;
        }

        public String getCurTimestamp() {
            return curTimestamp;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public String getToUserName() {
            return toUserName;
        }

        public long getRootPid() {
            return rootPid;
        }

        public long getCommentId() {
            return commentId;
        }

        public long getToUid() {
            return toUid;
        }

        public Device getDevice() {
            return device;
        }

        public List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> getImgList() {
            return imgList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorUid(long authorUid) {
            this.authorUid = authorUid;
        }

        public void setCurTimestamp(String curTimestamp) {
            this.curTimestamp = curTimestamp;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public void setRootPid(long rootPid) {
            this.rootPid = rootPid;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public void setToUid(long toUid) {
            this.toUid = toUid;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public void setImgList(List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * Static nested inside DataBean, so it is referenced as TopicEntity.DataBean.Device.
         */
        public static class Device {

            private String name;
            private String jUrl;

            public String getName() {
                return name;
            }

            public String getjUrl() {
                return jUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setjUrl(String jUrl) {
                this.jUrl = jUrl;
            }
        }
    }
    /**
     * Declared on TopicEntity rather than inside DataBean, so it is referenced as
     * TopicEntity.VideoListBean, while DataBean.videoList holds a list of it. Each entry pairs an
     * image URL string with a video URL string.
     */
    public static class VideoListBean {

        private String imgUrl;
        private String videoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
