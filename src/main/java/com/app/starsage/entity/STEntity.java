/*
 * Holds a response whose data carries storage-access values: key id and secret, expiration,
 * security token, upload directories, endpoint, bucket and image domain. Fields start at 0 or null
 * and are filled through setters or by Gson, which uses the @SerializedName keys where present.
 */
package com.app.starsage.entity;

import com.google.gson.annotations.SerializedName;

public class STEntity {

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
         * Gson reads and writes these five fields under the capitalized keys StatusCode,
         * AccessKeyId, AccessKeySecret, Expiration and SecurityToken. Without the annotations,
         * Gson would expect the lowercase field names and leave these fields unset.
         */
        @SerializedName("StatusCode")
        private int statusCode;
        @SerializedName("AccessKeyId")
        private String accessKeyId;
        @SerializedName("AccessKeySecret")
        private String accessKeySecret;
        /**
         * Expiration is kept as the raw string; nothing here parses it or checks whether it has
         * passed.
         */
        @SerializedName("Expiration")
        private String expiration;
        @SerializedName("SecurityToken")
        private String securityToken;
        /**
         * The remaining fields have no annotation, so their JSON keys must match the field names
         * exactly, including case. Renaming one of these fields changes its key.
         */
        private String upTopicDir;
        private String upAvatarDir;
        private String endPoint;
        private String bucket;
        /**
         * imgDomain is stored as given; nothing here joins it with an upload directory or checks
         * its format.
         */
        private String imgDomain;

        public int getStatusCode() {
            return statusCode;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getUpTopicDir() {
            return upTopicDir;
        }

        public String getUpAvatarDir() {
            return upAvatarDir;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getBucket() {
            return bucket;
        }

        public String getImgDomain() {
            return imgDomain;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public void setUpTopicDir(String upTopicDir) {
            this.upTopicDir = upTopicDir;
        }

        public void setUpAvatarDir(String upAvatarDir) {
            this.upAvatarDir = upAvatarDir;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setImgDomain(String imgDomain) {
            this.imgDomain = imgDomain;
        }
    }
}
