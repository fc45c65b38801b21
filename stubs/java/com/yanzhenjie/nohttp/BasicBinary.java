// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): a file part of a multipart request, reporting its upload progress.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.function.BooleanSupplier;

public abstract class BasicBinary {
  private final String fileName;
  private final String mimeType;
  private int what;
  private OnUploadListener listener;

  protected BasicBinary(String fileName, String mimeType) {
    this.fileName = fileName;
    this.mimeType = mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(fileName);
  }

  protected abstract byte[] getBytes() throws IOException;

  public void setUploadListener(int what, OnUploadListener listener) {
    this.what = what;
    this.listener = listener;
  }

  public String getFileName() {
    return fileName;
  }

  public String getMimeType() {
    return mimeType != null ? mimeType : "application/octet-stream";
  }

  /** Writes the content; canceled tells whether the request was canceled meanwhile. */
  public void writeTo(OutputStream out, BooleanSupplier canceled) throws IOException {
    post(0, 0, null);
    try {
      // The whole content is read into memory before the first write, where the library streams
      // the part from its input stream.
      byte[] data = getBytes();
      for (int off = 0; off < data.length; off += 8192) {
        if (canceled.getAsBoolean()) {
          post(1, 0, null);
          throw new IOException("canceled");
        }
        out.write(data, off, Math.min(8192, data.length - off));
        post(2, (int) ((off + Math.min(8192, data.length - off)) * 100L / data.length), null);
      }
      post(3, 100, null);
    } catch (IOException e) {
      if (!canceled.getAsBoolean())
        post(4, 0, e);
      throw e;
    }
  }

  private void post(final int event, final int progress, final Exception e) {
    final OnUploadListener l = listener;
    if (l == null)
      return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        switch (event) {
          case 0: l.onStart(what); break;
          case 1: l.onCancel(what); break;
          case 2: l.onProgress(what, progress); break;
          case 3: l.onFinish(what); break;
          default: l.onError(what, e);
        }
      }
    });
  }
}
