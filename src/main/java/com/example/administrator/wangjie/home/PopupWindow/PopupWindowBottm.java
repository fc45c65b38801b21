/*
 * Bottom popup for one product. It shows the price, a quantity stepper, a text line and a list of
 * spec groups, then posts the product id, the chosen spec id and the count to the cart service.
 * The constructor builds every view in code and hands the money, count and text views to
 * PopupWindow_list_adapter, which reports a chosen spec id back through its listener. onClick
 * serves every button made by button(): plus and minus change the count held in num, and any other
 * click sends the cart request and dismisses the popup on a success reply.
 */
package com.example.administrator.wangjie.home.PopupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.adapter.PopupWindow_list_adapter;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格弹框：价格、数量、活动，下面是各组规格，选好规格和数量后加入购物车
 */
public class PopupWindowBottm extends PopupWindow implements View.OnClickListener {

    private Context context;
    private commodity_xiangqing_bean bean;
    /**
     * The count lives only as this view's text; onClick parses it back to an int each time. The
     * adapter also receives this view.
     */
    private TextView num;
    private ListView listView;
    /**
     * jian and jia are compared by identity in onClick to tell the stepper buttons apart from the
     * submit button.
     */
    private Button jian, jia;
    /**
     * Spec id last reported by the adapter; it is null until then, and while it is null the cart
     * request leaves the parameter out.
     */
    private String secondStandardId;

    public PopupWindowBottm(Context context, commodity_xiangqing_bean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        TextView money = new TextView(context);
        num = new TextView(context);
        TextView huodong = new TextView(context);
        money.setText("¥" + bean.getPrice());
        // The count starts at 1, so submitting without using the stepper sends num=1.
        num.setText("1");
        view.addView(money);
        LinearLayout row = new LinearLayout(context);
        // button() appends to the parent in call order, so the row reads minus, count, plus.
        jian = button(row, "-");
        row.addView(num);
        jia = button(row, "+");
        view.addView(row);
        view.addView(huodong);
        listView = new ListView(context);
        PopupWindow_list_adapter adapter = new PopupWindow_list_adapter(context, bean, money, num, huodong, this);
        adapter.setListItemClickListener(new PopupWindow_list_adapter.ListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }

            @Override
            public void onSecondStandardId(String id) {
                secondStandardId = id;
            }
        });
        listView.setAdapter(adapter);
        view.addView(listView);
        // Not kept in a field; onClick treats any view other than jia or jian as this submit
        // action.
        button(view, "加入购物车");
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it; focusable lets the popup receive the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private Button button(LinearLayout parent, String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(this);
        parent.addView(b);
        return b;
    }

    @Override
    public void onClick(View v) {
        // Throws NumberFormatException if num ever holds text that is not an integer.
        int n = Integer.parseInt(num.getText().toString());
        if (v == jia || v == jian) {
            // Minus stops at zero: from 1, one tap gives 0 and a second tap stays at 0. Plus has
            // no upper limit here.
            num.setText(String.valueOf(v == jia ? n + 1 : Math.max(n - 1, 0)));
            return;
        }
        // A zero count is rejected with a toast before any request is built.
        if (n == 0) {
            MyToast.show(context, "请选择数量");
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/cart/save", RequestMethod.POST);
        // The cart write always goes to the network and is never answered from cache.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // Uses the account id from SharedPreferences, or an empty string when none is stored;
        // adding "" turns the stored value into text.
        request.addHeader("accountId", SharedPreferencesUtil.get(context, "ACCOUNTID", "") + "");
        Map<String, Object> map = new HashMap<>();
        map.put("productId", bean.getId());
        if (secondStandardId != null) {
            map.put("secondStandardId", secondStandardId);
        }
        map.put("num", n);
        // Copies each entry into the request as a parameter, for example productId,
        // secondStandardId and num=2.
        DataUtil.requestDateContrl(map, request);
        CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) throws JSONException {
                JSONObject object = new JSONObject(response.get());
                // Success means a code of "0" as a string. A missing code or message key makes
                // getString throw JSONException out of onSucceed.
                if ("0".equals(object.getString("code"))) {
                    MyToast.show(context, "已加入购物车");
                    dismiss();
                } else {
                    MyToast.show(context, object.getString("message"));
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A transport failure only shows a toast; the popup and the chosen count stay as
                // they are, so the user can submit again.
                MyToast.show(context, "加入购物车失败");
            }
        }, true, false);
    }
}
