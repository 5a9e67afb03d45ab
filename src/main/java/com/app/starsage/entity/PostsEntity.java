/*
 * Carries a list of entries that are either the user's posts or replies, told apart by type. Each
 * entry has the user's name, avatar and text, plus topicInfo for the post it belongs to and
 * commentInfo, which holds only a content string. ImgListBean, nested three levels down, is also
 * reused by CollectListEntity and DetailEntity.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for the user's posts and replies. data is a list, as in TopicEntity.
 */
public class PostsEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 2 and 3 are the reply layouts, any other value the plain post layout.
         */
        private int type;
        private String userAvatar;
        private String userName;
        private String timeStamp;
        private String text;
        private String commentText;
        /**
         * A long, unlike the string ids used elsewhere in these entities; it reads as 0 when
         * absent.
         */
        private long commentId;
        private TopicInfoBean topicInfo;
        private CommentInfoBean commentInfo;

        public int getType() {
            return type;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getText() {
            return text;
        }

        public String getCommentText() {
            return commentText;
        }

        public long getCommentId() {
            return commentId;
        }

        public TopicInfoBean getTopicInfo() {
            return topicInfo;
        }

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public static class TopicInfoBean {

            private String id;
            private String content;
            private List<ImgListBean> imgList;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            /**
             * Holds only a url, so the width and height sent in ImageEntity do not come back
             * through this type.
             */
            public static class ImgListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class CommentInfoBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
