/*
 * Holds a response whose data pairs one user banner with a list of star entries. Each entry has a
 * title, a name, a description, an image, a type code, a certificate URL and lines of text. All
 * classes are static nested beans whose fields start at null or 0 until set.
 */
package com.app.starsage.entity;

import java.util.List;

public class TodayVisibleEntity {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Null until set, so read it through getUserBanner with a null check before using its
         * fields.
         */
        private UserBannerDTO userBanner;
        /**
         * getViewStar returns this same list rather than a copy, so changes made through it alter
         * the entity. The list is null until set.
         */
        private List<ViewStarDTO> viewStar;

        public UserBannerDTO getUserBanner() {
            return userBanner;
        }

        public List<ViewStarDTO> getViewStar() {
            return viewStar;
        }

        public void setUserBanner(UserBannerDTO userBanner) {
            this.userBanner = userBanner;
        }

        public void setViewStar(List<ViewStarDTO> viewStar) {
            this.viewStar = viewStar;
        }

        /**
         * Static nested, so it can be built without a DataDTO; it holds an image string and a URL
         * string for the banner.
         */
        public static class UserBannerDTO {

            private String userStarImg;
            private String userStarUrl;

            public String getUserStarImg() {
                return userStarImg;
            }

            public String getUserStarUrl() {
                return userStarUrl;
            }

            public void setUserStarImg(String userStarImg) {
                this.userStarImg = userStarImg;
            }

            public void setUserStarUrl(String userStarUrl) {
                this.userStarUrl = userStarUrl;
            }
        }

        public static class ViewStarDTO {

            private String title;
            private String nameCn;
            private String desc;
            private String image;
            /**
             * type is a bare int with no constants here, so the meaning of each value belongs to
             * the code that reads it.
             */
            private int type;
            private String certUrl;
            /**
             * Each entry holds its text as a list of strings in stored order. getText returns the
             * list itself, and it is null when not set.
             */
            private List<String> text;

            public String getTitle() {
                return title;
            }

            public String getNameCn() {
                return nameCn;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage() {
                return image;
            }

            public int getType() {
                return type;
            }

            public String getCertUrl() {
                return certUrl;
            }

            public List<String> getText() {
                return text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setCertUrl(String certUrl) {
                this.certUrl = certUrl;
            }

            public void setText(List<String> text) {
                this.text = text;
            }
        }
    }
}
