package com.app.starsage.entity;

/**
 * Response wrapper for the SMS code request. code 0 means the code was sent.
 */
public class VerificationCodeEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
