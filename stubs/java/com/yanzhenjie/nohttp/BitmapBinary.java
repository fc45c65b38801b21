// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): a bitmap uploaded as a JPEG multipart part.
package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBinary extends BasicBinary {
  private final Bitmap bitmap;

  public BitmapBinary(Bitmap bitmap, String fileName) {
    super(fileName, "image/jpeg");
    this.bitmap = bitmap;
  }

  @Override
  protected byte[] getBytes() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    return out.toByteArray();
  }
}
