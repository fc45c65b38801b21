/*
 * A fragment whose one tappable view asks the server to send a validation code. A tap on
 * yinhang001 reaches onclick through the ButterKnife binding, and onclick calls getValidationCode.
 * That method builds a POST with mobile, type and a random nonce, signs the map with
 * MD5signeasy.Sort, and queues the request with CallServer. The only response handling is a toast
 * of the server's message when its code is not "0".
 */
package com.example.administrator.wangjie.pay.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class payok extends Fragment {



    /**
     * One generator is shared by every instance, so nonces are not seeded per fragment.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Replaced with a new request on each tap, so it only ever holds the latest send.
     */
    private Request<String> request;
    /**
     * Shows the server's message when it refuses to send the code. Network errors are shown by
     * HttpResponseListener.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = new JSONObject(response.get());
            // Only the string "0" counts as success. A missing code or message key throws
            // JSONException out of onSucceed.
            if (!object.getString("code").equals("0")) {
                MyToast.show(getContext(), object.getString("message"));
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_001,null);
        // Creates payok_ViewBinding, which wires the yinhang001 click to onclick, so the view must
        // already be inflated here.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The generated binding calls this after its debouncing listener lets a click through.
     */
    @OnClick(R.id.yinhang001)
    public void onclick(View view) {
        getValidationCode();
    }
    /**
     * Returns a decimal integer from 0 to 999999 without zero padding, so 42 becomes "42", not
     * "000042".
     */
    public String random (){
        return String.valueOf(NONCE_RANDOM.nextInt(1000000));
    }



    public void getValidationCode() {

        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/code/send", RequestMethod.POST);

        // Network only, so a cached reply is never reused for a second send.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> param = new HashMap<>();

        if (request != null) {
            param.put("mobile", "13900000000");
            param.put("type","8");
            // The nonce is added before signing so the signature covers it.
            param.put("nonce",random());
            String sign = MD5signeasy.Sort(param);
            // The sign is added after Sort runs, so it is not part of its own input.
            param.put("sign",sign);
            DataUtil.requestDateContrl(param, request);

            // The 0 is the what value handed back to httpListener, which ignores it.
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }


    }
}
