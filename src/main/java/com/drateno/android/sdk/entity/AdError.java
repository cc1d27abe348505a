/*
 * An advert error made of a type, an integer code and a message. toString joins the three for
 * logs.
 */
package com.drateno.android.sdk.entity;

/**
 * An advert's failure: the network's error code (0 where the SDK itself failed) and its message.
 */
public class AdError {

    public enum ErrorType {
        ERROR
    }

    private ErrorType errorType;
    private int errorCode;
    private String errorMsg;

    public AdError(ErrorType errorType) {
        this(errorType, "");
    }

    public AdError(ErrorType errorType, String errorMsg) {
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    /**
     * getEntry(3, "timeout") prints as ERROR(3): timeout. Both constructors leave errorCode 0, and
     * the one-argument constructor also leaves the message "".
     */
    public static AdError getEntry(int errorCode, String errorMsg) {
        AdError error = new AdError(ErrorType.ERROR, errorMsg);
        error.errorCode = errorCode;
        return error;
    }

    @Override
    public String toString() {
        return errorType + "(" + errorCode + "): " + errorMsg;
    }
}
