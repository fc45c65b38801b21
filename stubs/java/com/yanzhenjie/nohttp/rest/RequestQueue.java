// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): runs requests on a few worker threads and hands the answers to the main looper.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
  private final Set<Request<?>> requests = ConcurrentHashMap.newKeySet();
  private final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
    Thread t = new Thread(r, "NoHttp-worker");
    t.setDaemon(true);
    return t;
  });

  /** Answers arrive on the main looper: onStart, then onSucceed or onFailed, then onFinish; none once canceled. */
  public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
    if (workers.isShutdown())
      return;
    requests.add(request);
    workers.execute(() -> {
      if (request.isCanceled()) {
        requests.remove(request);
        return;
      }
      post(() -> listener.onStart(what));
      final Response<T> response = request.execute();
      requests.remove(request);
      post(() -> {
        if (request.isCanceled())
          return;
        if (response.getException() == null)
          listener.onSucceed(what, response);
        else
          listener.onFailed(what, response);
        listener.onFinish(what);
      });
    });
  }

  private static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  /** Cancels the requests whose tag is this sign. */
  public void cancelBySign(Object sign) {
    for (Request<?> r : requests)
      if (sign != null && sign.equals(r.getTag()))
        r.cancel();
  }

  public void cancelAll() {
    for (Request<?> r : requests)
      r.cancel();
  }

  public void stop() {
    cancelAll();
    workers.shutdownNow();
  }
}
