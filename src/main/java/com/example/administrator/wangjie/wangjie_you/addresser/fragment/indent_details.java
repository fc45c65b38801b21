/*
 * Shows the details of one parcel, whose id is passed in the fragment arguments under "indent_id".
 * onCreateView inflates the layout, binds the views with ButterKnife and then sends one signed
 * POST carrying that id. The shared httpListener parses the reply on success: it copies the detail
 * fields into the bound TextViews and fills a grid from the rollImages array inside the result.
 * The views are bound before the request goes out, because the callback writes to them. Failures
 * are only logged or shown as a toast, and the screen keeps its inflated defaults.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.details_rollimage_adapter;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_details_bean;
import com.example.administrator.wangjie.wangjie_you.courier.bean.indent_rollImages_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class indent_details extends Fragment {
    private static final String TAG = "6161";
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View view;
    private Request<String> request;
    /**
     * Read from the arguments and sent as expressId.
     */
    private String indent_id;
    /**
     * This field and the view fields below are filled by indent_details_ViewBinding when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.expressNo)
    TextView expressNo;//订单编号
    @BindView(R.id.type_str)
    TextView type_str;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address_shou)
    TextView address_shou;
    @BindView(R.id.name_shou)
    TextView name_shou;
    @BindView(R.id.phone_shou)
    TextView phone_shou;
    @BindView(R.id.start_code)
    TextView start_code;
    @BindView(R.id.end_code)
    TextView end_code;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.productWeight)
    TextView productWeight;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.time_1)
    TextView time_1;
    @BindView(R.id.time_3)
    TextView time_3;
    @BindView(R.id.arriveTime)
    TextView arriveTime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.gridview_details)
    GridView gridview_details;
    /**
     * Backs the grid adapter; it is cleared and refilled on each successful reply that has images.
     */
    private List<indent_rollImages_bean> rollImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used for the root's layout
        // params.
        view = inflater.inflate(R.layout.indent_details_ui, null);
        // NoHttp is initialized before any request is created in initData.
        NoHttp.initialize(getContext());
        ButterKnife.bind(this, view);
        // The fragment needs an arguments bundle; if "indent_id" is absent, getString returns null
        // and that null is what gets sent.
        indent_id = getArguments().getString("indent_id");
        initView();
        // Runs after bind, because the response callback writes to the bound views.
        initData();

        return view;
    }

    private void initView() {


    }

    public String random() {
        SecureRandom random = new SecureRandom();
        // Nonce between 0 and 999999 as an unpadded decimal string.
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Sends a single POST for the detail record, tagged what 0, and leaves all handling to
     * httpListener.
     */
    private void initData() {
        //设置请求的方式和URL地址
        request = NoHttp.createStringRequest("https://api.parcel.example/sunday/mobile/express/findOne", RequestMethod.POST);
        //设置请求的缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            // Account id from the "WJYID" preference, or an empty string when unset.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            Log.i(TAG, "initData: 速达邮ID" + indent_id);
            map.put("nonce", random());
            // The sign is taken while the map holds only the nonce, before the sign entry itself
            // is added.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    /**
     * Created with the fragment, so one listener instance serves every request this fragment
     * sends.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) { //接口访问成功200
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not valid JSON, jsonObject stays null and the null check
                        // below skips all display work.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (what == 0) {
                        try {
                            if (jsonObject != null) {
                                // Code "0" means success; otherwise the server message is shown,
                                // and a missing key throws into the catch below.
                                if (jsonObject.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type type1 = new TypeToken<ArrayList<indent_rollImages_bean>>() {
                                    }.getType();
                                    // The result object is read twice: once whole into
                                    // indent_details_bean, and once as a JSONObject so that its
                                    // rollImages array can be parsed separately.
                                    indent_details_bean data = GsonControl.getPerson(jsonObject.getString("result"), indent_details_bean.class);
                                    JSONObject obj = new JSONObject(jsonObject.optString("result"));
                                    // Yields null when rollImages is missing, because optString
                                    // returns "" and Gson returns null for empty input.
                                    List<indent_rollImages_bean> images = gson.fromJson(obj.optString("rollImages"), type1);

                                    if (data != null) {
                                        // Each bean field is copied to its bound view; a field
                                        // missing from the result shows whatever the bean returns
                                        // for it.
                                        expressNo.setText(data.getExpressNo());
                                        type_str.setText(data.getStatusStr());
                                        address.setText(data.getStartAddress());
                                        name.setText(data.getStartName());
                                        phone.setText(data.getStartMobile());
                                        address_shou.setText(data.getEndAddress());
                                        name_shou.setText(data.getEndName());
                                        phone_shou.setText(data.getEndMobile());
                                        start_code.setText(data.getStartCode());
                                        end_code.setText(data.getEndCode());
                                        distance.setText(data.getDistance());
                                        productWeight.setText(data.getProductWeight());
                                        type.setText(data.getProductTypeValue());
                                        time_1.setText(data.getStartTime());
                                        time_3.setText(data.getEndTime());
                                        arriveTime.setText(data.getArriveTime());
                                        money.setText(data.getMoney());
                                        createTime.setText(data.getCreateTime());

                                        // The grid is replaced only when images arrived, and a new
                                        // adapter is set each time over the refilled rollImages
                                        // list.
                                        if (images != null) {
                                            rollImages.clear();
                                            rollImages.addAll(images);
                                            gridview_details.setAdapter(new details_rollimage_adapter(getContext(), rollImages));
                                            //设置点击事件
                                            gridview_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                }
                                            });

                                        }
                                    }
                                } else {
                                    // Non-zero codes surface as a toast with the server's message.
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, final Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged, so the views keep their layout defaults.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

}
