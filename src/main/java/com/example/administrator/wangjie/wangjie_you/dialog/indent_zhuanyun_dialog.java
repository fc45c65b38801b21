/*
 * Fetches a handover code for one express order and shows it as text and as a QR image in a
 * dialog. The constructor stores the order, caches the default display and posts the order id to
 * the showHandoverCode endpoint right away. builder inflates the layout, binds the views and sets
 * the dialog width. When the reply arrives, httpListener puts the code into zhuandan_code and
 * loads the image URL into qr_code with Glide. The dialog and both views are set only by builder,
 * so builder has to run before show, dismiss, setCancelable or the arrival of the reply.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.common.service.dialog.MyDialog;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_details_bean;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_zhuanyun_dialog_bean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  转单二维码
 */
public class indent_zhuanyun_dialog {
    private static final String TAG = "6161";
    /**
     * Root of the inflated layout. builder replaces its layout params to set the dialog width.
     */
    @BindView(R.id.RelativeLayout)
    LinearLayout RelativeLayout;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.zhuandan_code)
    TextView zhuandan_code;

    private Context context;
    private MyDialog dialog;
    private Display display;
    /**
     * Order whose getId() is sent as expressId. It is supplied by the caller and is never
     * reassigned here.
     */
    private indent_details_bean homepage_result;
    private Request<String> request;

    /**
     * The request is sent here, before any view exists. The display is cached for the width
     * calculation in builder.
     */
    public indent_zhuanyun_dialog(Context context, indent_details_bean homepage_result){
        this.context=context;
        this.homepage_result=homepage_result;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        initData();
    }
    /**
     * Nonce for the request. It is a decimal string from 0 to 999999 with no zero padding, so 42
     * becomes "42".
     */
    public String random(){
        return String.valueOf(new Random().nextInt(1000000));
    }

    /**
     * 获取转单码
     */
    private void initData() {

        request = NoHttp.createStringRequest("https://api.example/sunday/mobile/courier/showHandoverCode", RequestMethod.POST);
        // Network only, so each dialog fetches a fresh code instead of reusing a cached reply.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        if(request!=null){
            // accountId comes from the WJYID preference, with an empty string as the default when
            // it is unset.
            request.addHeader("accountId", (String) SharedPreferencesUtil.get(context, "WJYID", "") + "");
            request.add("expressId", homepage_result.getId());
            Log.i(TAG, "initData: 转单吗订单id"+homepage_result.getId());
            // Only the nonce goes into the map that MD5signeasy.Sort signs. expressId goes onto
            // the request directly.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            // DataUtil.requestDateContrl receives both the signed map and the request.
            DataUtil.requestDateContrl(map, request);
            // The what value 0 routes the reply to case 0 in httpListener.
            CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);
        }
    }

    /**
     * layoutwidth is a fraction of the screen width written as a decimal string. Null or empty
     * falls back to 0.85. On a 1080 px screen, "0.9" gives 972 px and the default gives 918 px. A
     * non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    public indent_zhuanyun_dialog builder(String layoutwidth) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.indent_zhuanyun_dialog_ui, null);
        // This fills the @BindView fields through indent_zhuanyun_dialog_ViewBinding, so it must
        // come before RelativeLayout is used below.
        ButterKnife.bind(this,view);
        NoHttp.initialize(context);

// 定义Dialog布局和参数
        dialog = new MyDialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (layoutwidth != null && !"".equals(layoutwidth)) {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * Double.parseDouble(layoutwidth)), WindowManager.LayoutParams.WRAP_CONTENT));
        } else {
            RelativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT));
        }


        return this;
    }

    public indent_zhuanyun_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
}

    public void dismiss(){
        dialog.dismiss();
    }
    public void show(){
        dialog.show();
    }


    /**
     * 网络请求回调
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            // Only HTTP 200 replies that are not HEAD get parsed. Any other reply has already been
            // logged above and is then ignored.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject object=null;
                try {
                    // If the body is not JSON, object stays null and case 0 does nothing.
                    object=new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0://获取二维码返回
                    try {
                        // Code "0" means success. The result field is mapped to
                        // indent_zhuanyun_dialog_bean by GsonControl.
                        if (object!=null&&object.getString("code").equals("0")){
                             indent_zhuanyun_dialog_bean indent_zhuanyun_dialog_bean= GsonControl.getPerson(object.getString("result"), indent_zhuanyun_dialog_bean.class);
                            if(indent_zhuanyun_dialog_bean!=null){
                                 // getCode is shown as text and getEwm is loaded as the QR image.
                                 // DiskCacheStrategy.ALL caches both the source and the resized
                                 // image.
                                 zhuandan_code.setText(indent_zhuanyun_dialog_bean.getCode());
                                Glide.with(context)
                                        .load(indent_zhuanyun_dialog_bean.getEwm())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .fitCenter()
                                        .into(qr_code);
                            }
                        } else if (object != null) {
                            // Any other code shows the server's message as a toast.
                            MyToast.show(context, object.getString("message"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
        }
        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            // Failures are only logged, and the views keep whatever they showed.
            Log.e(TAG, "onFailed: " + e);
        }
    };

}
