// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the HTTP methods the app uses.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
  GET, POST, HEAD
}
