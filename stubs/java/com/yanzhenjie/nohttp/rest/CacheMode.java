// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): how a request uses the answer cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
  ONLY_REQUEST_NETWORK, NONE_CACHE_REQUEST_NETWORK, REQUEST_NETWORK_FAILED_READ_CACHE
}
