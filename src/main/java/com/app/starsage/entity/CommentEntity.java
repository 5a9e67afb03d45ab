/*
 * Carries a page of comments as a two-level tree. Each CommentListBean holds its own fields plus a
 * sonCmt list of replies under it, while SonCmtBean keeps only the names, the content and the
 * focmt flag. cmtCount is a separate number, not derived from the list. There are no setters, so
 * nothing here changes the values once they are filled.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for one page of comments.
 */
public class CommentEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CommentListBean> commentList;
        /**
         * Read as stored; nothing here checks it against commentList's size, and it reads as 0
         * when absent.
         */
        private int cmtCount;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getCmtCount() {
            return cmtCount;
        }

        public static class CommentListBean {

            private String id;
            private int authorUid;
            private String authorAvatar;
            private String authorName;
            private String toUserName;
            private String content;
            private String curTimestamp;
            /**
             * 1 when the comment answers another user, named in toUserName.
             */
            private int focmt;
            /**
             * Replies in this list carry no id, uid, avatar or timestamp; only the parent comment
             * has them.
             */
            private List<SonCmtBean> sonCmt;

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

            public String getToUserName() {
                return toUserName;
            }

            public String getContent() {
                return content;
            }

            public String getCurTimestamp() {
                return curTimestamp;
            }

            public int getFocmt() {
                return focmt;
            }

            public List<SonCmtBean> getSonCmt() {
                return sonCmt;
            }

            public static class SonCmtBean {

                private String authorName;
                private String toUserName;
                private String content;
                private int focmt;

                public String getAuthorName() {
                    return authorName;
                }

                public String getToUserName() {
                    return toUserName;
                }

                public String getContent() {
                    return content;
                }

                public int getFocmt() {
                    return focmt;
                }
            }
        }
    }
}
