/*
 * Holds the links and share texts from the configuration request as ten strings in DataBean. There
 * are no setters, nothing in this class writes them, and any one that is missing reads as null.
 */
package com.app.starsage.entity;

/**
 * Response wrapper for the app configuration: web page links and share texts.
 */
public class ConfigEntity {

    /**
     * Null until filled; getData returns it as is, so callers must handle a response that has no
     * data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String privateAgreementUrl;
        private String userAgreementUrl;
        private String aboutUsUrl;
        private String contactUrl;
        private String tutorialUrl;
        private String shareUrl;
        private String shareTile;
        private String shareDec;
        private String shareImg;
        private String shopUrl;

        public String getPrivateAgreementUrl() {
            return privateAgreementUrl;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getAboutUsUrl() {
            return aboutUsUrl;
        }

        public String getContactUrl() {
            return contactUrl;
        }

        public String getTutorialUrl() {
            return tutorialUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTile() {
            return shareTile;
        }

        public String getShareDec() {
            return shareDec;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShopUrl() {
            return shopUrl;
        }
    }
}
