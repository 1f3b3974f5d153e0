/*
 * Turns progress calls made on the upload's writing thread into main-thread callbacks. Each
 * onProgress call wraps its arguments in a ProgressModel message for a handler bound to the main
 * looper. That handler's dispatch methods then call onStart, onProgressUpdate and onFinish.
 * Subclasses must implement onProgressUpdate, while onStart and onFinish do nothing unless
 * overridden.
 */
package com.torrelix.operation.module.collect.upload.listener.adapter;

import android.os.Handler;
import android.os.Message;

import com.torrelix.operation.module.collect.upload.listener.ProgressListener;
import com.torrelix.operation.module.collect.upload.listener.adapter.handler.ProgressDispatchHandler;
import com.torrelix.operation.module.collect.upload.listener.adapter.model.ProgressModel;

/**
 * 监听进度，消息将发送到主线程执行。
 */
public abstract class ProgressListenerAdapter implements ProgressListener {

  private final Handler handler;

  /**
   * Set on the first onProgress call and never reset, so one adapter reports a start only once,
   * even if the body is written again.
   */
  private boolean started;

  public ProgressListenerAdapter() {
    started = false;
    // The dispatcher binds itself to the main looper, so the adapter can be constructed on any
    // thread.
    handler = new MainThreadDispatcher(this);
  }

  @Override
  public void onProgress(long currentBytes, long contentLength, boolean done) {

    // 消息类型：2 开始，1 进度，3 完成
    if (!started) {
      started = true;
      Message message = Message.obtain();
      message.obj = new ProgressModel(currentBytes, contentLength, done);
      message.what = 2;
      handler.sendMessage(message);
    }

    // Messages are handled in the order they are sent. The first call yields start and then
    // progress, and a call with done true adds finish after its progress. A single chunk that
    // completes the body produces all three, in that order.
    Message message = Message.obtain();
    message.obj = new ProgressModel(currentBytes, contentLength, done);
    message.what = 1;
    handler.sendMessage(message);

    if (done) {
      Message complete = Message.obtain();
      complete.obj = new ProgressModel(currentBytes, contentLength, done);
      complete.what = 3;
      handler.sendMessage(complete);
    }
  }

  /**
   * 异步回调客户端监听进度变化
   *
   * @param currentBytes 当前已上传的字节数
   * @param contentLength 数据总共字节数
   * @param done 是否完成
   */
  public abstract void onProgressUpdate(long currentBytes, long contentLength, boolean done);

  public void onStart(long currentBytes, long contentLength, boolean done) {

  }

  public void onFinish(long currentBytes, long contentLength, boolean done) {

  }

  /**
   * 主线程(UI线程)事件调度器
   */
  private static class MainThreadDispatcher extends ProgressDispatchHandler {

    public MainThreadDispatcher(ProgressListenerAdapter listener) {
      super(listener);
    }

    @Override
    public void dispatchStart(
        ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done) {
      if (null != listener) {
        listener.onStart(currentBytes, contentLength, done);
      }
    }

    @Override
    public void dispatchProgress(
        ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done) {
      if (null != listener) {
        listener.onProgressUpdate(currentBytes, contentLength, done);
      }
    }

    @Override
    public void dispatchFinish(
        ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done) {
      if (null != listener) {
        listener.onFinish(currentBytes, contentLength, done);
      }
    }
  }
}
