/*
 * Carries one post: its author, time, title, text, counts, pictures and first comments. It reuses
 * PostsEntity's image type and CommentEntity's comment type, so changes to either class change
 * this one too. There are no setters; unset numbers read as 0 and unset objects as null.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for one post with its first comments.
 */
public class DetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private int authorUid;
        private String authorAvatar;
        private String authorName;
        private String curTimestamp;
        private String title;
        private String content;
        /**
         * praiseNum and replyNum are ints, so a response that leaves them out reads as 0 rather
         * than as absent.
         */
        private int praiseNum;
        private int replyNum;
        private List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> imgList;
        /**
         * Each item has the same shape as an entry on a comment page, including its sonCmt
         * replies.
         */
        private List<CommentEntity.DataBean.CommentListBean> comments;

        public String getId() {
            return id;
        }

        public int getAuthorUid() {
            return authorUid;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getCurTimestamp() {
            return curTimestamp;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public List<PostsEntity.DataBean.TopicInfoBean.ImgListBean> getImgList() {
            return imgList;
        }

        public List<CommentEntity.DataBean.CommentListBean> getComments() {
            return comments;
        }
    }
}
