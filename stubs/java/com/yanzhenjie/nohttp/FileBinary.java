// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): a file uploaded as a multipart part.
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileBinary extends BasicBinary {
  private final File file;

  public FileBinary(File file) {
    super(file.getName(), null);
    this.file = file;
  }

  @Override
  protected byte[] getBytes() throws IOException {
    return Files.readAllBytes(file.toPath());
  }
}
