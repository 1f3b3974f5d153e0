/*
 * Stand-in for the Ezviz Open SDK (com.videogo), which no registry serves: only the members this project calls. It
 * stands for a camera service, so it is a plain stand-in: no video is fetched or shown.
 * The SDK's checked error, with its error code.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
