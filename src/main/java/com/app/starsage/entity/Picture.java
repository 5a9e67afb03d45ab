/*
 * Serializable bean for one photo record: ids, a verify flag, a name, two URL strings and a
 * separately set Uri string. Java serialization derives this class's version from its shape, so
 * adding or removing fields makes earlier serialized forms unreadable.
 */
package com.app.starsage.entity;

import java.io.Serializable;

public class Picture implements Serializable {

    private int ID;
    private int CreateUserID;
    private int IsVerify;
    private String PhotoName;
    private String OriginalUrl;
    private String DefaultUrl;
    private String mUriString;

    public int getCreateUserID() {
        return CreateUserID;
    }

    public String getDefaultUrl() {
        return DefaultUrl;
    }

    public int getID() {
        return ID;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    public String getOriginalUrl() {
        return OriginalUrl;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    /**
     * These setters assign without this because the parameter differs in case from the field, such
     * as createUserID versus CreateUserID. Renaming a parameter to the field's exact name would
     * make the line assign the parameter to itself.
     */
    public void setCreateUserID(int createUserID) {
        CreateUserID = createUserID;
    }

    public void setDefaultUrl(String defaultUrl) {
        DefaultUrl = defaultUrl;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsVerify(int isVerify) {
        IsVerify = isVerify;
    }

    public void setOriginalUrl(String originalUrl) {
        OriginalUrl = originalUrl;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public void setUriString(String uriString) {
        mUriString = uriString;
    }

    public String getUriString() {
        return mUriString;
    }
}
