/*
 * Holds one progress report (bytes written, total bytes and the completion flag), fixed at
 * construction. The progress adapter attaches one to each handler message so the values reach the
 * main thread unchanged.
 */
package com.torrelix.operation.module.collect.upload.listener.adapter.model;

import java.io.Serializable;

/**
 * 封装文件的传输进度model
 */
public class ProgressModel implements Serializable {

  private long currentBytes;//当前已上传的字节数
  private long contentLength;//数据总共字节数
  private boolean done;//是否完成

  public ProgressModel(long currentBytes, long contentLength, boolean done) {
    this.currentBytes = currentBytes;
    this.contentLength = contentLength;
    this.done = done;
  }

  public long getCurrentBytes() {
    return currentBytes;
  }

  public long getContentLength() {
    return contentLength;
  }

  public boolean getDone() {
    return done;
  }

  /**
   * Prints all three fields, for logging.
   */
  @Override
  public String toString() {
    return "ProgressModel{"
        + "currentBytes="
        + currentBytes
        + ", contentLength="
        + contentLength
        + ", done="
        + done
        + '}';
  }
}
