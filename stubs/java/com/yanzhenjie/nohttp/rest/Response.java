// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the answer of a request: parsed body, status code, or the error that stopped it.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
  private final Request<T> request;
  private final Headers headers;
  private final T result;
  private final Exception exception;
  private final long networkMillis;

  Response(Request<T> request, int responseCode, T result, Exception exception, long networkMillis) {
    this.request = request;
    this.headers = new Headers(responseCode);
    this.result = result;
    this.exception = exception;
    this.networkMillis = networkMillis;
  }

  public T get() {
    return result;
  }

  public Headers getHeaders() {
    return headers;
  }

  public Request<T> request() {
    return request;
  }

  public String getUrl() {
    return request.url();
  }

  public Object getTag() {
    return request.getTag();
  }

  public Exception getException() {
    return exception;
  }

  public long getNetworkMillis() {
    return networkMillis;
  }
}
