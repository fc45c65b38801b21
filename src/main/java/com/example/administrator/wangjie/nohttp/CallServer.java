package com.example.administrator.wangjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 包裹了 Request 和 Download 的公用请求队列。
 */
public class CallServer {

  private static CallServer callServer;
  private static DownloadQueue downloadQueue;

  private RequestQueue requestQueue;

  private CallServer() {
    requestQueue = NoHttp.newRequestQueue();
  }

  public synchronized static CallServer getRequestInstance() {
    if (callServer == null) {
      callServer = new CallServer();
    }
    return callServer;
  }

  /**
   * Get the download queue.
   *
   * @return instance of {@link DownloadQueue}.
   */
  public static DownloadQueue getDownloadInstance() {
    if (downloadQueue == null)
      downloadQueue = NoHttp.newDownloadQueue();
    return downloadQueue;
  }

  /**
   * Add the request to the queue.
   *
   * @param what     What is the current request? Through What judgment
   *                 onsucceed, onfailed method returns which request success and failure;
   * @param request  request.
   * @param callback response callback.
   */
  public <T> void add(Context context, int what, Request<T> request, HttpListener<T> callback,
      boolean canCancel, boolean isLoading) {
    requestQueue.add(what, request, new HttpResponseListener<>(context, request, callback, canCancel, isLoading));
  }

  /** Cancel all the request of this sign.  */
  public void cancelBySign(Object sign) {
    requestQueue.cancelBySign(sign);
  }

  /** Cancel all the request .  */
  public void cancelAll() {
    requestQueue.cancelAll();
  }

  /** The exit App  stop all the request.*/
  public void stopAll() {
    requestQueue.stop();
  }
}
