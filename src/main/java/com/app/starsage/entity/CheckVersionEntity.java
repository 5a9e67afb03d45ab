package com.app.starsage.entity;

/**
 * Response wrapper for the version check.
 */
public class CheckVersionEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 no update, 2 forced update, other values an optional update.
         */
        private int updateType;
        private String updateDesc;
        private String updateUrl;

        public int getUpdateType() {
            return updateType;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
