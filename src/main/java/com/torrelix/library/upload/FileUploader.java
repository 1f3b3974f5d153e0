/*
 * Declares uploading a file to a URL, reporting through an empty callback interface.
 */
package com.torrelix.library.upload;

import java.io.File;

public interface FileUploader {
    void upload(File file, String url, UploadCallback callback);

    public interface UploadCallback {

    }
}
