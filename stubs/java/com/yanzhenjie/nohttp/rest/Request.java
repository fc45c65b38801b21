// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): a request with its params, headers and files, sent over HttpURLConnection.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicBinary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public abstract class Request<T> {
  /**
   * Answers are cached in memory only, so they are lost when the process ends, unlike the library,
   * which keeps its cache on disk.
   */
  private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

  private final String url;
  private final RequestMethod method;
  private final List<String> keys = new ArrayList<>();
  private final List<Object> values = new ArrayList<>();
  private final Map<String, String> headers = new LinkedHashMap<>();
  /**
   * The default here is network only, unlike the library, whose default mode follows the HTTP
   * cache headers.
   */
  private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
  private Object tag;
  private volatile boolean canceled;
  private volatile HttpURLConnection connection;

  protected Request(String url, RequestMethod method) {
    this.url = url;
    this.method = method;
  }

  protected abstract T parse(byte[] body);

  /** Adds a param; adding a key again sends it repeated. Files and binaries make the request multipart. */
  public void add(String key, Object value) {
    keys.add(key);
    values.add(value);
  }

  public void addHeader(String key, String value) {
    headers.put(key, value);
  }

  public void setCacheMode(CacheMode cacheMode) {
    this.cacheMode = cacheMode;
  }

  public RequestMethod getRequestMethod() {
    return method;
  }

  public String url() {
    return url;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return tag;
  }

  public void cancel() {
    canceled = true;
    HttpURLConnection c = connection;
    if (c != null)
      c.disconnect();
  }

  public boolean isCanceled() {
    return canceled;
  }

  Response<T> execute() {
    long start = System.currentTimeMillis();
    StringBuilder form = new StringBuilder();
    boolean multipart = false;
    for (int i = 0; i < keys.size(); i++) {
      Object v = values.get(i);
      if (v instanceof BasicBinary || v instanceof File) {
        multipart = true;
        continue;
      }
      if (form.length() > 0)
        form.append('&');
      form.append(URLEncoder.encode(keys.get(i), UTF_8)).append('=').append(URLEncoder.encode(String.valueOf(v), UTF_8));
    }
    boolean body = method == RequestMethod.POST;
    String target = body || form.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + form;
    // Only REQUEST_NETWORK_FAILED_READ_CACHE touches the cache here, so NONE_CACHE_REQUEST_NETWORK
    // behaves like ONLY_REQUEST_NETWORK, unlike the library, where it answers from the cache when
    // an entry exists and goes to the network only when none does.
    String cacheKey = cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? method + " " + target + " " + form : null;
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
      connection = c;
      c.setConnectTimeout(10000);
      c.setReadTimeout(10000);
      c.setRequestMethod(method.name());
      for (Map.Entry<String, String> h : headers.entrySet())
        c.setRequestProperty(h.getKey(), h.getValue());
      if (body) {
        c.setDoOutput(true);
        if (multipart) {
          writeMultipart(c);
        } else {
          c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
          try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(UTF_8));
          }
        }
      }
      int code = c.getResponseCode();
      InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
      byte[] data = in == null ? new byte[0] : in.readAllBytes();
      if (in != null)
        in.close();
      if (cacheKey != null && code == HttpURLConnection.HTTP_OK)
        CACHE.put(cacheKey, data);
      return new Response<>(this, code, parse(data), null, System.currentTimeMillis() - start);
    } catch (Exception e) {
      byte[] cached = cacheKey == null ? null : CACHE.get(cacheKey);
      if (cached != null)
        return new Response<>(this, HttpURLConnection.HTTP_OK, parse(cached), null, System.currentTimeMillis() - start);
      return new Response<>(this, 0, null, error(e), System.currentTimeMillis() - start);
    }
  }

  private void writeMultipart(HttpURLConnection c) throws Exception {
    String boundary = "----NoHttpBoundary" + System.nanoTime();
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    try (OutputStream out = c.getOutputStream()) {
      for (int i = 0; i < keys.size(); i++) {
        Object v = values.get(i);
        if (v instanceof File)
          v = new FileBinary((File) v);
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + keys.get(i) + "\"";
        if (v instanceof BasicBinary) {
          BasicBinary b = (BasicBinary) v;
          out.write((head + "; filename=\"" + b.getFileName() + "\"\r\nContent-Type: " + b.getMimeType() + "\r\n\r\n").getBytes(UTF_8));
          b.writeTo(out, this::isCanceled);
        } else {
          out.write((head + "\r\n\r\n" + v).getBytes(UTF_8));
        }
        out.write("\r\n".getBytes(UTF_8));
      }
      out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
    }
  }

  private static Exception error(Exception e) {
    if (e instanceof SocketTimeoutException)
      return new TimeoutError(e.getMessage());
    if (e instanceof UnknownHostException)
      return new UnKnownHostError(e.getMessage());
    if (e instanceof MalformedURLException)
      return new URLError(e.getMessage());
    if (e instanceof ProtocolException)
      return e;
    return new NetworkError(e.getMessage());
  }
}
