/*
 * The profile tab. It builds a header with avatar and nickname, plus a list of menu entries, each
 * opening its own screen. On every resume it first shows the name and image cached in preferences,
 * then refreshes them from a signed member request. The request is kept in a field so
 * onDestroyView can cancel it. The header click opens gerenziliao_Activity.
 */
package com.example.administrator.wangjie.me.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.login.Activity.Activity.bean.login_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.address_liebiao_Activity;
import com.example.administrator.wangjie.me.activity.activity.as_for_wangjie_Activity;
import com.example.administrator.wangjie.me.activity.activity.call_center_Activity;
import com.example.administrator.wangjie.me.activity.activity.collect_Activity;
import com.example.administrator.wangjie.me.activity.activity.cooperation_Activity;
import com.example.administrator.wangjie.me.activity.activity.coupon_Activity;
import com.example.administrator.wangjie.me.activity.activity.gerenziliao_Activity;
import com.example.administrator.wangjie.me.activity.activity.guanzhudianpuActivity;
import com.example.administrator.wangjie.me.activity.activity.invoice_personActivity;
import com.example.administrator.wangjie.me.activity.activity.me_shezhi_Activity;
import com.example.administrator.wangjie.me.activity.activity.me_zuji_Activity;
import com.example.administrator.wangjie.me.activity.activity.melingqianActivity;
import com.example.administrator.wangjie.me.activity.activity.member_Activity;
import com.example.administrator.wangjie.me.activity.activity.mepingjiaActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

//我的
public class me_ui extends Fragment {
    /**
     * Matched by index with screens: titles[i] labels the entry that opens screens[i]. Both arrays
     * hold 13 items and must stay the same length and order.
     */
    private static final String[] titles = {"我的钱包", "我的收藏", "关注的店铺", "我的足迹", "我的评价", "优惠券",
            "收货地址", "发票信息", "帮助中心", "关于我们", "商家合作", "会员中心", "设置"};
    /**
     * Activity opened by each entry, in the same order as titles.
     */
    private static final Class<?>[] screens = {melingqianActivity.class, collect_Activity.class, guanzhudianpuActivity.class,
            me_zuji_Activity.class, mepingjiaActivity.class, coupon_Activity.class, address_liebiao_Activity.class,
            invoice_personActivity.class, call_center_Activity.class, as_for_wangjie_Activity.class,
            cooperation_Activity.class, member_Activity.class, me_shezhi_Activity.class};
    private ImageView me_touxiang;
    private TextView me_nickname;
    /**
     * Only the most recent member request is kept; it is replaced on each resume and cancelled in
     * onDestroyView.
     */
    private Request<String> request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_ui, container, false);
        NoHttp.initialize(getContext());
        me_touxiang = (ImageView) view.findViewById(R.id.me_touxiang);
        me_nickname = (TextView) view.findViewById(R.id.me_nickname);
        view.findViewById(R.id.me_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), gerenziliao_Activity.class));
            }
        });
        LinearLayout me_entries = (LinearLayout) view.findViewById(R.id.me_entries);
        // Loops over titles.length, so an extra title with no matching screen would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener captures its own screen rather than
            // the loop index.
            final Class<?> screen = screens[i];
            // simple_list_item_1's root is a TextView, so the cast holds. Passing me_entries with
            // attach false gives the view correct layout params without adding it twice.
            TextView entry = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, me_entries, false);
            entry.setText(titles[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), screen));
                }
            });
            me_entries.addView(entry);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached values at once so the header is filled before the network reply; the
        // preference values are cast to String.
        show((String) SharedPreferencesUtil.get(getContext(), "NAME", ""), (String) SharedPreferencesUtil.get(getContext(), "IMAGE", ""));
        // Runs on every resume, so the profile is refetched each time the tab comes back into
        // view.
        initData();
    }

    private void show(String name, String image) {
        // A null or empty name keeps whatever text is already shown instead of clearing it.
        if (name != null && !name.isEmpty()) {
            me_nickname.setText(name);
        }
        // The image is always reloaded. An empty or failing URL shows the system default app icon,
        // and each load is cropped to a circle.
        Glide.with(this).load(image).error(android.R.drawable.sym_def_app_icon).bitmapTransform(new CropCircleTransformation(getContext())).into(me_touxiang);
    }

    //会员资料
    private void initData() {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/getMember", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        request.addHeader("accountId", "" + SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
        // The map holds only the nonce when the sign is computed over it;
        // DataUtil.requestDateContrl then receives the map and the request.
        map.put("nonce", String.valueOf(new SecureRandom().nextInt(1000000)));
        map.put("sign", MD5signeasy.Sort(map));
        DataUtil.requestDateContrl(map, request);
        CallServer.getRequestInstance().add(getContext(), 0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // isAdded() stops the reply from touching views or the context once the
                    // fragment is detached; other codes are ignored without notice.
                    if (jsonObject.getString("code").equals("0") && isAdded()) {
                        login_bean info = GsonControl.getPerson(jsonObject.getString("result"), login_bean.class);
                        // The fetched values update the views only; nothing here writes them back
                        // to preferences.
                        show(info.getNickName(), info.getImage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the cached name and image stay on screen.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }
        }, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight member request so its reply does not arrive after the views are
        // gone.
        if (request != null) {
            request.cancel();
        }
    }
}
