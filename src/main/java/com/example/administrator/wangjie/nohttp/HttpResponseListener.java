/*
 * Wraps a caller's HttpListener for one NoHttp request, adding an optional wait dialog and shared
 * error toasts. The queue calls onStart, then onSucceed or onFailed, then onFinish, so the dialog
 * is shown in onStart and dismissed in onFinish. A success goes straight to the callback, and a
 * JSONException thrown there is turned into a callback failure. A network failure first picks a
 * toast by exception type and logs the message, and only then reaches the callback.
 */
package com.example.administrator.wangjie.nohttp;

import android.content.Context;
import android.content.DialogInterface;

import com.example.administrator.wangjie.common.dialog.WaitDialog;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

import org.json.JSONException;

/**
 * <p>在这里处理一些请求等待框，和一些公用的错误信息。错误代码也在这里分发到子类。</p>
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

  private Context context;  //上下文
  private Request<?> mRequest;//requet
  private HttpListener<T> callback;//回调
  private boolean isLoading;//是否显示加载圈
  private WaitDialog mWaitDialog;//加载圈

  /**
   * @param request  request object.
   * @param callback 结果回调对象。
   */
  public HttpResponseListener(Context context, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
    this.context = context;
    this.mRequest = request;
    // mWaitDialog stays null unless both a non-null context and isLoading are given, which is why
    // each later dialog use checks for null.
    if (context != null && isLoading) {
      mWaitDialog = new WaitDialog(context);
      mWaitDialog.setCancelable(canCancel);
      // When the user cancels the dialog, which setCancelable(canCancel) allows or forbids, the
      // request is cancelled too, so the dialog and the request end together.
      mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {//监听器取消请求
        @Override
        public void onCancel(DialogInterface dialog) {
          mRequest.cancel();
        }
      });
    }
    this.callback = callback;
    this.isLoading = isLoading;
  }

  /** Start the request.  */
  @Override
  public void onStart(int what) {
    // The isShowing check keeps a repeated onStart from showing the same dialog a second time.
    if (isLoading && mWaitDialog != null && !mWaitDialog.isShowing())
      mWaitDialog.show();
  }

  /** End the request .  */
  @Override
  public void onFinish(int what) {
    // Dismisses only a dialog that is showing; with isLoading false no dialog was ever created.
    if (isLoading && mWaitDialog != null && mWaitDialog.isShowing())
      mWaitDialog.dismiss();
  }

  /**
   * @param what     标记请求，当一个Activity处理多个请求的时候。what值和加入请求队列时相同。
   * @param response 包含服务器返回的数据，状态码等信息，Object类型，可以转为String、byte[]、Bitmap、Json对象等。
   */
  @Override
  public void onSucceed(int what, Response<T> response) {
    // Read before the callback runs so the same status code can be passed on if the callback
    // fails.
    int responseCode = response.getHeaders().getResponseCode();//服务器响应码
    if (responseCode > 400){//错误的状态码，暂不处理。
    }
    if (callback != null)//如果回调不为空
    {
      try {
        callback.onSucceed(what, response);
      } catch (JSONException e) {
        e.printStackTrace();
        // A JSONException from the callback is reported through the callback's own onFailed with
        // the response's url, tag, status code and timing; this path does not show the toasts of
        // this class's onFailed.
        callback.onFailed(what, response.getUrl(), response.getTag(), e, responseCode, response.getNetworkMillis());
      }
    }
  }

  /**
   * @param what         标记请求，当一个Activity处理多个请求的时候《》
   * @param url          请求的url地址。
   * @param tag          传递的tag值
   * @param exception    服务器异常的时候错误的执行
   * @param responseCode 服务器执行的返回码
   * @param networkMillis 请求花费的时间。
   */
  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    // 这里使用一个全局提示错误异常。
    if (exception instanceof NetworkError) {// 网络不好
      // One toast is shown per failure, chosen by the first matching type in this chain; any other
      // exception falls through to the generic message at the end.
      MyToast.show(context, "请检查网络。");
    } else if (exception instanceof TimeoutError) {// 请求超时
      MyToast.show(context, "请求超时，网络不好或者服务器不稳定。");
    } else if (exception instanceof UnKnownHostError) {// 找不到服务器
      MyToast.show(context, "未发现指定服务器。");
    } else if (exception instanceof URLError) {// URL是错的
      MyToast.show(context, "URL错误。");
    } else if (exception instanceof NotFoundCacheError) {// 没有缓存
      MyToast.show(context, "没有发现缓存。");
    } else if (exception instanceof ProtocolException) {
      MyToast.show(context, "系统不支持的请求方式。");
    } else {
      MyToast.show(context, "未知错误。");
    }
    // Logged for every failure, whichever toast was chosen.
    Logger.e("错误：" + exception.getMessage());//打印错误日志
    // The callback may be null; then handling ends with the toast and the log.
    if (callback != null)
      callback.onFailed(what, url, tag, exception, responseCode, networkMillis);//错误的回调方法。
  }

  /**
   * Unpacks the Response into the six-argument form, so both failure paths share the same toast,
   * log and callback steps.
   */
  @Override
  public void onFailed(int what, Response<T> response) {
    onFailed(what, response.getUrl(), response.getTag(), response.getException(),
        response.getHeaders().getResponseCode(), response.getNetworkMillis());
  }
}
