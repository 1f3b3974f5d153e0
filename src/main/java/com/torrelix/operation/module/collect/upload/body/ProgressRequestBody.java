package com.torrelix.operation.module.collect.upload.body;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.torrelix.operation.module.collect.upload.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 可监听上传进度的body
 */
public class ProgressRequestBody extends RequestBody {
  //实际的待包装请求体
  private final RequestBody requestBody;
  //进度回调接口
  private final ProgressListener listener;

  /**
   * 构造函数，赋值
   *
   * @param requestBody 待包装的请求体
   * @param listener 回调接口
   */
  public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
    this.requestBody = requestBody;
    this.listener = listener;
  }

  /**
   * 重写调用实际的请求体的contentType
   *
   * @return MediaType
   */
  @Override
  public MediaType contentType() {
    return requestBody.contentType();
  }

  /**
   * 重写调用实际的请求体的contentLength
   *
   * @return contentLength
   */
  @Override
  public long contentLength() throws IOException {
    return requestBody.contentLength();
  }

  /**
   * 重写进行写入
   *
   * @param bufferedSink BufferedSink
   */
  @Override
  public void writeTo(BufferedSink bufferedSink) throws IOException {
    // Each write, such as a retry's, wraps the sink it is given and counts from zero again.
    //包装完成BufferedSink
    BufferedSink sink = Okio.buffer(wrapSink(bufferedSink));

    //写入
    requestBody.writeTo(sink);
    //必须调用flush，否则最后一部分数据可能不会被写入
    sink.flush();
  }

  /**
   * 包装
   *
   * @param sink Sink
   * @return Sink
   */
  private Sink wrapSink(Sink sink) {
    return new ForwardingSink(sink) {
      //当前写入字节数
      long bytesWritten = 0L;
      //总字节长度，避免多次调用contentLength()方法
      long totalBytes = 0L;

      @Override
      public void write(Buffer source, long byteCount) throws IOException {
        // Bytes are forwarded before they are counted, so a write that throws reports no progress.
        super.write(source, byteCount);
        // The total is fetched on the first write only. done is true only when the running count
        // equals the total exactly. For a 1000-byte body written as 600 then 400, the listener
        // gets (600, 1000, false) then (1000, 1000, true).
        if (totalBytes == 0) {
          totalBytes = contentLength();
        }
        bytesWritten += byteCount;
        if (listener != null) {
          listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
        }
      }
    };
  }
}
