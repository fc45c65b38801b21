/*
 * Screen that shows and edits one saved route from a start address to an end address. On create it
 * binds the views and fetches the saved route, filling eight text views and keeping the route id.
 * The user picks each region through ActionSheetDialog2 and each detail address through
 * searchActivity, which returns text and coordinates to onActivityResult. Save posts the shown
 * texts and coordinates, and delete posts the kept id; after a success code "0" either one reloads
 * the route. All three requests share one listener that branches on the what value passed with
 * each request.
 */
package com.example.administrator.wangjie.wangjie_you.courier.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.example.administrator.wangjie.wangjie_you.courier.bean.site_bean;
import com.example.administrator.wangjie.wangjie_you.dialog.ActionSheetDialog2;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

//常用地址
public class common_site_Activity extends AppCompatActivity {
    /**
     * Log tag used for every Log call in this class.
     */
    private static final String TAG = "6161";
    /**
     * Request codes that tell onActivityResult which picker returned: SSQ for the start detail
     * address, SSQEND for the end.
     */
    private static final int SSQ = 1;
    private static final int SSQEND = 17;
    @BindView(R.id.origin)
    LinearLayout origin;
    @BindView(R.id.origin_text)
    TextView origin_text;
    @BindView(R.id.site)
    LinearLayout site;
    @BindView(R.id.site_text)
    TextView site_text;
    @BindView(R.id.origin_text_shi)
    TextView origin_text_shi;
    @BindView(R.id.origin_text_qu)
    TextView origin_text_qu;
    @BindView(R.id.destination_text)
    TextView destination_text;
    @BindView(R.id.end_text_shi)
    TextView end_text_shi;
    @BindView(R.id.end_text_qu)
    TextView end_text_qu;
    @BindView(R.id.that_site_text)
    TextView that_site_text;

    /**
     * Holds the most recently created request; each of initData, initData_delete and initData_save
     * overwrites it.
     */
    private Request<String> request;
    /**
     * Filled only by the two dialogs' id callbacks and stay 0 until then; of these, save sends
     * only areas_id_new_end, as endDistrictId.
     */
    private int jsonP_id_new, city_id_new, areas_id_new, jsonP_id_new_end, city_id_new_end, areas_id_new_end;
    /**
     * Set only in onActivityResult; until a picker returns they stay 0.0, and save sends whatever
     * value is current.
     */
    private double startLongitude;//经度
    private double startLatitude;//纬度度
    private double endLongitude;//经度
    private double endLatitude;//纬度度
    /**
     * Taken from the select response. It is null before the first successful load, and delete
     * refuses to run while it is null or "0".
     */
    private String commonRouteId;//地址id
    /**
     * The what value tells the calls apart: 0 is select from initData, 1 is delete and 2 is save.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // 仅处理成功且带body的响应
            if (response.getHeaders().getResponseCode() == 200
                    && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject json = null;
                // If the body is not JSON, json stays null, and every case below skips both of its
                // branches, so nothing is shown.
                try {
                    json = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // "0" means success. Any other code shows the server's message.
                            // getString throws when a key is missing, and the catch below only
                            // logs it.
                            if (json != null && (json.getString("code").equals("0"))) {
                                // The result object is parsed into site_bean; a null bean leaves
                                // the views as they were.
                                site_bean site_bean = GsonControl.getPerson(json.getString("result"), site_bean.class);
                                if (site_bean != null) {
                                    // Keeping the id here is what lets delete name this route
                                    // later.
                                    commonRouteId = (site_bean.getId());
                                    origin_text.setText(site_bean.getStartProvinceName());
                                    origin_text_shi.setText(site_bean.getStartCityName());
                                    origin_text_qu.setText(site_bean.getStartDistrictName());
                                    site_text.setText(site_bean.getStartAddress());
                                    destination_text.setText(site_bean.getEndProvinceName());
                                    end_text_shi.setText(site_bean.getEndCityName());
                                    end_text_qu.setText(site_bean.getEndDistrictName());
                                    that_site_text.setText(site_bean.getEndAddress());
                                }
                            } else if (json != null) {
                                MyToast.show(common_site_Activity.this, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (json != null && (json.getString("code").equals("0"))) {
                                MyToast.show(common_site_Activity.this, "地址删除成功");
                                // Reloads so the views show what the server now holds after the
                                // deletion.
                                initData();
                            } else if (json != null) {
                                MyToast.show(common_site_Activity.this, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            if (json != null && (json.getString("code").equals("0"))) {
                                MyToast.show(common_site_Activity.this, "地址保存成功");
                                // Reloads after saving, which also refreshes commonRouteId from
                                // the server.
                                initData();
                            } else if (json != null) {
                                MyToast.show(common_site_Activity.this, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Network failures are only logged, and the user sees no message.
            Log.e(TAG, "onFailed: " + exception);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_site_);
        ButterKnife.bind(this);
        // NoHttp is set up before initData queues the first request.
        NoHttp.initialize(this);
        initData();
    }

    /**
     * 随机数
     */
    public String random() {
        // Returns a fresh nonce from 0 to 999999 as a decimal string, for example "48213", using a
        // new SecureRandom each call.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    /**
     * Every listed view sends its click here, and the switch picks the action by view id.
     */
    @OnClick({R.id.fanhui, R.id.origin,R.id.site, R.id.destination, R.id.that_site, R.id.save, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击返回按钮的事件
            case R.id.fanhui:
                finish();
                break;
            // 选择地址之后点击确定的事件
            case R.id.origin:
                 // The dialog reports its choice twice: names go to the address listener, which
                 // fills the three start texts, and ids go to the id listener, which stores them.
                 ActionSheetDialog2 dialog_oraging = new ActionSheetDialog2(this).builder();
                dialog_oraging.setCanceledOnTouchOutside(true);
                dialog_oraging.show();
                dialog_oraging.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        origin_text.setText(province);
                        origin_text_shi.setText(city);
                        origin_text_qu.setText(area);
                    }
                });
                dialog_oraging.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int jsonP_id_new_orging, int city_id_new_orging, int areas_id_new_orging) {
                        Log.i(TAG, "onClick_id:省份 " + jsonP_id_new_orging  + "城市id" + city_id_new_orging + "区id" + areas_id_new_orging);
                        jsonP_id_new = jsonP_id_new_orging;
                        city_id_new = city_id_new_orging;
                        areas_id_new = areas_id_new_orging;
                    }
                });
                break;
            case R.id.site:
                // 点击选择起点详细地址的事件
                if (DataUtil.isEmpty(origin_text.getText().toString())) {
                    MyToast.show(this, "请选择所在地区");
                    return;
                } else {
                    Intent intent = new Intent(this, searchActivity.class);
                    intent.putExtra("type", "site_origin_site");
                    intent.putExtra("type_area", origin_text_qu.getText().toString());
                    // The answer arrives in onActivityResult under SSQ with result code 500.
                    startActivityForResult(intent, SSQ);
                }
                break;

            // 点击 选择所在地区 之后的确定事件
            case R.id.destination:
                // Same as origin, but fills the three end texts and the *_end id fields.
                ActionSheetDialog2 dialogEnd = new ActionSheetDialog2(this).builder();
                dialogEnd.setCanceledOnTouchOutside(true);
                dialogEnd.show();
                dialogEnd.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        destination_text.setText(province);
                        end_text_shi.setText(city);
                        end_text_qu.setText(area);
                    }
                });
                dialogEnd.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int jsonP_id_new_end_new, int city_id_new_end_new, int areas_id_new_end_new) {
                        Log.i(TAG, "onClick_id:省份 " + jsonP_id_new_end_new  + "城市id" + city_id_new_end_new + "区id" + areas_id_new_end_new);
                        jsonP_id_new_end = jsonP_id_new_end_new;
                        city_id_new_end = city_id_new_end_new;
                        areas_id_new_end = areas_id_new_end_new;
                    }
                });
                break;
            case R.id.that_site:
                // 点击选择终点详细地址的事件
                if (DataUtil.isEmpty(destination_text.getText().toString())) {
                    MyToast.show(this, "请选择所在地区");
                    return;
                } else {
                    Intent intent = new Intent(this, searchActivity.class);
                    intent.putExtra("type_area", end_text_qu.getText().toString());
                    intent.putExtra("type", "site_end_site");
                    // The answer arrives in onActivityResult under SSQEND with result code 600.
                    startActivityForResult(intent, SSQEND);
                }
                break;
            // 保存地址的事件
            case R.id.save:
                // Checks start region, start detail, end region and end detail in that order. The
                // first empty one shows a toast and returns without sending anything.
                if (DataUtil.isEmpty(origin_text.getText().toString())) {//起点所在地区
                    MyToast.show(this, "请选择地址");
                    return;
                }else if (DataUtil.isEmpty(site_text.getText().toString())) {//起点详细地址
                    MyToast.show(this, "请选择地址");
                    return;
                }else if (DataUtil.isEmpty(destination_text.getText().toString())) {//终点所在地区
                    MyToast.show(this, "请选择地址");
                    return;
                }else if (DataUtil.isEmpty(that_site_text.getText().toString())) {//终点详细地址
                    MyToast.show(this, "请选择地址");
                    return;
                } else {
                    initData_save();
                }
                break;
            // 删除地址的事件
            case R.id.delete:
                // An id of "0" is treated the same as no loaded route.
                if (commonRouteId == null || commonRouteId.equals("0")) {
                    MyToast.show(this, "请选择地址");
                    return;
                } else {
                    initData_delete();
                }

                break;
        }
    }

    /**
     * 常用地址详情
     */
    private void initData() {
        // The select call sends only the accountId header and the signed nonce, with no route id.
        request = NoHttp.createStringRequest("https://app.example/sunday/mobile/commonRoute/select", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            // accountId comes from the SharedPreferences key WJYID, defaulting to an empty string,
            // so the header can be empty.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            // The nonce goes into the map before sign is computed from it. The map then holds only
            // the nonce, so the form fields added to the request are not part of what
            // MD5signeasy.Sort receives.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 0 sends this response to case 0 of the shared listener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    //*** 删除地址
    private void initData_delete() {
        request = NoHttp.createStringRequest("https://app.example/sunday/mobile/commonRoute/delete", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            // The route id is sent as a form field. what 1 below sends the answer to case 1.
            request.add("commonRouteId", commonRouteId);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    //*** 保存地址
    private void initData_save() {
        request = NoHttp.createStringRequest("https://app.example/sunday/mobile/commonRoute/save", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "WJYID", ""));//账户id
            request.add("startProvinceName", origin_text.getText().toString());//起点省份
            request.add("startCityName", origin_text_shi.getText().toString());//起点城市
            request.add("startDistrictName", origin_text_qu.getText().toString());//起点区县
            request.add("startAddress", site_text.getText().toString());//起点详细地址
            // Coordinates are 0.0 if the matching search picker never returned during this
            // screen's life, even when the address text came from the loaded route.
            request.add("startLongitude", startLongitude);//起点经度
            request.add("startLatitude", startLatitude);//起点纬度
            request.add("endProvinceName", destination_text.getText().toString());//终点省份
            request.add("endCityName", end_text_shi.getText().toString());//终点城市
            // This is 0 when the end-region dialog's id callback has not run, for example when the
            // end region was only loaded from the server.
            request.add("endDistrictId", areas_id_new_end);//终点区县id
            request.add("endDistrictName", end_text_qu.getText().toString());//终点区县
            request.add("endAddress", that_site_text.getText().toString());//终点详细地址
            request.add("endLongitude", endLongitude);//终点点经度
            request.add("endLatitude", endLatitude);//终点纬度

            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 2 sends this response to case 2, which falls through into default and does
            // nothing more.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case SSQ:
                // Only result code 500 is handled for the start picker. Any other code, such as a
                // cancelled return, leaves the text and coordinates unchanged.
                if (resultCode == 500) {
                    String data_origin = data.getStringExtra("data_origin");
                    site_text.setText(data_origin);
                    // getDoubleExtra returns 0 when the extra is absent, so the stored coordinate
                    // becomes 0.0.
                    startLongitude = data.getDoubleExtra("jingdu_origin", 0);
                    startLatitude = data.getDoubleExtra("weidu_origin", 0);
                    Log.i(TAG, "onActivityResult: 经度"+data.getDoubleExtra("jingdu_origin", 0));
                    Log.i(TAG, "onActivityResult: 纬度度"+data.getDoubleExtra("weidu_origin", 0));


                }
                break;
            case SSQEND:
                // The end picker is handled only for result code 600; other codes change nothing.
                if (resultCode == 600) {
                    String data_end = data.getStringExtra("data_end");
                    that_site_text.setText(data_end);
                    endLongitude = data.getDoubleExtra("jingdu_end", 0);
                    endLatitude = data.getDoubleExtra("weidu_end", 0);
                    Log.i(TAG, "onActivityResult: 经度end" + data.getDoubleExtra("jingdu_end", 0));
                    Log.i(TAG, "onActivityResult: 纬度度end" + data.getDoubleExtra("weidu_end", 0));
                }
                break;

            default:
                break;
        }
        // The base class is called after this screen's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
