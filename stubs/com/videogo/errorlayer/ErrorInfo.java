/*
 * Stand-in for the Ezviz Open SDK (com.videogo), which no registry serves: only the members this project calls. It
 * stands for a camera service, so it is a plain stand-in: no video is fetched or shown.
 * What a failed play reports (the obj of the play-failed message).
 */
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;
    public String moduleCode = "";
    public String description = "";
}
