/*
 * Holds a login response as a code, msg and data envelope, where data carries the user's profile
 * fields. Both classes are plain beans with implicit no-arg constructors and a getter and setter
 * per field. Every field starts at 0 or null until set, and nothing here validates values.
 */
package com.app.starsage.entity;

public class LoginEntity  {

    private int code;
    private String msg;
    /**
     * Stays null when no data object was supplied, so callers check it before reading any user
     * field.
     */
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

    /**
     * Static nested, so it can be built without an outer LoginEntity. Its getters return the
     * stored references as they are, without copying.
     */
    public static class DataDTO {

        private int userId;
        private String userName;
        private String mobile;
        private String avatar;
        private int posts;
        /**
         * Date and time values such as regdate and lastActivityTime are kept as raw strings;
         * nothing here parses them or checks their format.
         */
        private String regdate;
        private int status;
        /**
         * status and isDelete are plain ints with no constants or checks here, so the meaning of
         * each value belongs to the code that reads them.
         */
        private int isDelete;
        private String lastActivityTime;
        private int platform;
        private int gold;
        /**
         * appChannel, deviceUuid and osVersion are declared as Object, so any value type can be
         * stored. Callers must check the runtime type before casting, because a cast to the wrong
         * type throws ClassCastException.
         */
        private Object appChannel;
        private Object deviceUuid;
        private int collect;
        private int userDevice;
        private Object osVersion;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPosts() {
            return posts;
        }

        public String getRegdate() {
            return regdate;
        }

        public int getStatus() {
            return status;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getLastActivityTime() {
            return lastActivityTime;
        }

        public int getPlatform() {
            return platform;
        }

        public int getGold() {
            return gold;
        }

        public Object getAppChannel() {
            return appChannel;
        }

        public Object getDeviceUuid() {
            return deviceUuid;
        }

        public int getCollect() {
            return collect;
        }

        public int getUserDevice() {
            return userDevice;
        }

        public Object getOsVersion() {
            return osVersion;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastActivityTime(String lastActivityTime) {
            this.lastActivityTime = lastActivityTime;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setAppChannel(Object appChannel) {
            this.appChannel = appChannel;
        }

        public void setDeviceUuid(Object deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setUserDevice(int userDevice) {
            this.userDevice = userDevice;
        }

        public void setOsVersion(Object osVersion) {
            this.osVersion = osVersion;
        }
    }
}
