/*
 * Keeps the Context it was constructed with in a final field.
 */
package cn.zensaro.network.nativehttp.client;

import android.content.Context;

public class NativeHttpClient {
    private final Context context;

    public NativeHttpClient(Context context) {
        this.context = context;
    }
}
