/*
 * Shows a search screen: on start it posts a signed request for search data, then turns the
 * hotSearch and nearest lists of the reply into tappable labels in two containers. Tapping a
 * label, or pressing the keyboard's search action with non-empty text, opens
 * commodity_ui_new_Activity with the search text under the "name" extra. The request carries what
 * code 0, the only case httpListener handles. initLable runs only after that reply parses with
 * code "0". The input box also clears itself when its right-side clear icon is tapped, and the
 * back button finishes the activity.
 */
package com.example.administrator.wangjie.shiyan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.entity.result_seek;
import com.example.administrator.wangjie.entity.seek_hot_item;
import com.example.administrator.wangjie.home.bean.seek_nearest_item;
import com.example.administrator.wangjie.home.commodity_ui_new_Activity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class sousuoActivity extends AppCompatActivity {
    /**
     * et and main_et point at the same view, R.id.main_et: ButterKnife sets main_et and
     * findViewById in onCreate sets et, so a listener on one and a read from the other act on one
     * widget.
     */
    private ClearEditTextView et;
    private LinearLayout ll;
    private ImageButton back;
    @BindView(R.id.main_et)
    ClearEditTextView main_et;
    /**
     * Holds the hot-search labels built in initLable; label0 below holds the recent-search labels.
     */
    private LabelLayoutView label;
    private LabelLayoutView label0;  //最近搜索
    private RecyclerView rv;
    private LinearLayout labelll;
    private MyApplication mp;
    private static final String TAG = "6161";
    private Request<String> request; //请求网络

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo);
        // Binding must come before init_onclick, which sets a listener on main_et; until bind runs
        // that field is null.
        ButterKnife.bind(this);
        // NoHttp is initialized here, before initdata creates its request.
        NoHttp.initialize(this);
        ll = findViewById(R.id.main_ll);
        label = findViewById(R.id.main_label);
        label0 = findViewById(R.id.main_label_00);
        back = findViewById(R.id.fanhui);
        et = findViewById(R.id.main_et);
        // inithead needs et and back, found above; initdata only queues the request, so the labels
        // are built later, when the reply reaches httpListener.
        inithead();
        initdata();
        init_onclick();
    }
    private void init_onclick() {
        main_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true for it, even on empty
                // input, consumes the action; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text shows a toast and does not navigate; text made only of spaces is
                    // not empty here and is searched as it is.
                    if ("".equals(et.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();

                    } else {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
                        imm.hideSoftInputFromWindow(sousuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(sousuoActivity.this, commodity_ui_new_Activity.class);
                        // The typed text travels under the "name" extra, the same key the label
                        // clicks in initLable use.
                        intent.putExtra("name",et.getText().toString());
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    @OnClick({R.id.main_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_et:
                break;
        }
    }

    private List<seek_hot_item> hotSearch_new = new ArrayList<seek_hot_item>();
    private List<seek_nearest_item> nearest_new = new ArrayList<seek_nearest_item>();
    private void initdata() {
        // A POST that always goes to the network, with no cache; the reply comes back through
        // httpListener.
        request =  NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/search/getDate", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParamsMap = new HashMap<>();
        if (request != null) {
            // The account id comes from shared preferences under "ACCOUNTID"; when none is stored,
            // the default "" leaves the header empty.
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(sousuoActivity.this, "ACCOUNTID",""));
            requestParamsMap.put("nonce", random());
            // The argument is evaluated before put, so the signature covers only the nonce; any
            // parameter meant to be signed has to be in the map before this line.
            requestParamsMap.put("sign", MD5signeasy.Sort(requestParamsMap));
            DataUtil.requestDateContrl(requestParamsMap, request);
            // what = 0 is the code onSucceed switches on to treat this reply as search data.
            CallServer.getRequestInstance().add(sousuoActivity.this, 0, request, httpListener, true, false);
        }

    }

    /**
     * 获取随机数作为nonce
     */
    public String random() {
        Random r = new SecureRandom();
        // nextInt(1000000) gives 0 to 999999, written without padding, so a draw of 42 yields
        // "42".
        String nonce = String.valueOf(r.nextInt(1000000));
        return nonce;
    }
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            // Only HTTP 200 replies to non-HEAD requests are read; anything else is logged above
            // and otherwise ignored.
            if (response.getHeaders().getResponseCode() == 200&&RequestMethod.HEAD!= response.request().getRequestMethod()) {
                //成功
                JSONObject jsonObject = null;
              jsonObject = null;
                try {
                    // If the body is not JSON, the exception is printed and jsonObject stays null,
                    // which sends case 0 to its failure toast.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0://搜索数据
                        try {
                            //判断状态
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                // Gson reads the whole reply again into result_seek, whose result
                                // part carries both lists.
                                result_seek seek = gson.fromJson(String.valueOf(jsonObject), result_seek.class);
                                List<String> resultBeans = new ArrayList<String>();
                                // Both lists are replaced, not merged, before initLable reads
                                // them.
                                hotSearch_new=seek.getResult().getHotSearch();
                                nearest_new=seek.getResult().getNearest();
                                Log.i(TAG, "onSucceed: +搜索数据"+String.valueOf(hotSearch_new));
                                initLable();
                            }else {
                                // Shown for any code other than "0" and also for a body that
                                // failed to parse.
                                MyToast.show(sousuoActivity.this,"活动类型请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Network failures are only logged, and no labels are added.
            Log.e(TAG, "onFailed: "+exception );
        }
    };
    private void inithead(){
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; taps are checked
                // only while it is present.
                if (et.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The tap must land in a strip as wide as the clear icon, just left of the
                        // right padding: with width 600, padding 20 and icon 40, x from 540 to 580
                        // is accepted, both ends excluded.
                        boolean isInnerWidth = (event.getX() > (et.getWidth() - et.getPaddingRight() - et.mClearDrawable
                                .getIntrinsicWidth())) && (event.getX() < ((et.getWidth() - et.getPaddingRight())));
                        boolean isInnerHeight = (event.getY() > (et.getHeight() - et.getPaddingBottom() - et.mClearDrawable
                                .getIntrinsicHeight()) && (event.getY() < ((et.getHeight() + et.mClearDrawable
                                .getIntrinsicHeight()) / 2)));
                        if (isInnerWidth && isInnerHeight) {
                            // Clearing happens on finger up inside the icon box.
                            et.setText("");
                        }
                    }
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still run after a clear.
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initEdit(){
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(et.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();

                    } else {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(sousuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    //生成热门搜索和最近搜索的标签
    @SuppressLint("ResourceAsColor")
    private void initLable() {
        // One params object is shared by every label in both containers, so each gets pixel
        // margins of left 30, top 30, right 10 and bottom 10. This local mp hides the
        // MyApplication field of the same name.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp.setMargins(30, 30, 10, 10);
        //热门搜索
        for (int i = 0; i < hotSearch_new.size(); i++) {
            final SuperTextView btn = new SuperTextView(this);
            // The tag is the entry's index in hotSearch_new.
            btn.setTag(i);
            btn.setTextSize(14);
            btn.setTextColor(R.color.seek_text);
            //标签的内容
            btn.setText(hotSearch_new.get(i).getContent().toString());
            /** 圆角 */
            btn.setCorner(1);
            /** 描边宽度 */
            btn.setStrokeWidth(1);
            btn.setSolid(getResources().getColor(R.color.seek_solid));
            //设置内含文字距离边框的长度
            btn.setPadding(30, 20, 30, 20);
            btn.setTextColor(getResources().getColor(R.color.seek_text));
            // Labels are added after whatever label already holds; nothing is removed first.
            label.addView(btn, mp);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(sousuoActivity.this, commodity_ui_new_Activity.class);
                    // The search text is read back from the label itself, so the click sends
                    // exactly what is shown.
                    intent.putExtra("name",btn.getText().toString());
                    startActivity(intent);



                }
            });
        }
        //最近搜索
        for (int i = 0; i < nearest_new.size(); i++) {
            final SuperTextView btn = new SuperTextView(this);
            btn.setTag(i);
            btn.setTextSize(14);
            btn.setTextColor(R.color.seek_text);
            btn.setText(nearest_new.get(i).getContent().toString());
            /** 圆角 */
            btn.setCorner(1);
            /** 描边宽度 */
            btn.setStrokeWidth(1);
            btn.setSolid(getResources().getColor(R.color.seek_solid));
            //设置内含文字距离边框的长度
            btn.setPadding(30, 20, 30, 20);
            btn.setTextColor(getResources().getColor(R.color.seek_text));
            label0.addView(btn, mp);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(sousuoActivity.this, commodity_ui_new_Activity.class);
                    intent.putExtra("name",btn.getText().toString());
                    startActivity(intent);


                }
            });
        }
    }
}
