/*
 * Shows the progress of one shipment, identified by the "indent_id" argument, and lets the sender
 * act on it. onCreateView binds the views, builds a pull-to-refresh list fed by indent_plan_data
 * and indent_plan_adapter, then posts a details request whose reply decides which action buttons
 * stay visible. List item callbacks and the three buttons each post a signed POST request tagged
 * with an integer code from 0 to 5. The shared httpListener uses that code to pick how to handle
 * the reply. Successful replies to codes 0 to 3 reload the list, and a successful reply to code 5
 * closes the hosting activity.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.indent_plan_adapter;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_details_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_plan_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.data.indent_plan_data;
import com.example.administrator.wangjie.wangjie_you.courier.for_indent_Activity;
import com.example.administrator.wangjie.wangjie_you.dialog.dashang_kdy_dialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class indent_plan extends Fragment {
    /**
     * Log tag shared by every log call in this fragment.
     */
    private static final String TAG = "6161";
    private View view;
    @BindView(R.id.pfl_red_ui)
    PullToRefreshListView pfl_red_ui;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    /**
     * Drives loading and pull-to-refresh of pfl_red_ui; it is created in initView, and calling
     * refresh() on it reloads the list after a successful reply.
     */
    private MVCHelper<List<indent_plan_bean>> mvcHelper = null;
    private indent_plan_data source;
    private indent_plan_adapter adapter;
    private indent_plan_bean red_ui_bean;
    @BindView(R.id.dashangkuaidiyuna)
    Button dashangkuaidiyuna;
    @BindView(R.id.woyaotousu)
    Button woyaotousu;
    @BindView(R.id.quxiaofajian)
    Button quxiaofajian;
    /**
     * Shipment id read from the fragment arguments in onCreateView; every request sends it as
     * "expressId", and it is also passed to the list data source, the reward dialog and the
     * complaint screen.
     */
    private String indent_id;
    /**
     * Holds whichever request was built last, since each request method overwrites it; the
     * listener reads the request back from the response, not from this field.
     */
    private Request<String> request;
    private String handle;
    /**
     * One listener serves all requests, and the "what" value given to CallServer tells them apart:
     * 0 and 1 accept or reject a second submission, 2 and 3 accept or reject a delay, 4 loads
     * details, 5 cancels the shipment.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies to non-HEAD requests are handled; any other reply, or a body
            // that is not valid JSON, is dropped without any message to the user.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {
                        return;
                    }
                    switch (what) {
                        case 0:
                            try {
                                // A "code" of "0" means success; any other code shows the server's
                                // "message" text as a toast. A missing key throws JSONException,
                                // which is only printed.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(getContext(), "提交成功");
                                    mvcHelper.refresh();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(getContext(), "提交成功");
                                    mvcHelper.refresh();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(getContext(), "提交成功");
                                    mvcHelper.refresh();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(getContext(), "提交成功");
                                    mvcHelper.refresh();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    // "result" holds the shipment as JSON and is mapped onto
                                    // indent_details_bean; if the bean comes back null, the
                                    // buttons keep whatever visibility the layout gave them.
                                    indent_details_bean indent_details_bean = GsonControl.getPerson(jsonObject.getString("result"), indent_details_bean.class);
                                    if (indent_details_bean != null) {
                                        // Status "2" leaves only the cancel button visible. Status
                                        // "3" makes the cancel button visible and leaves the other
                                        // two as they are. Status "5" and every other value change
                                        // nothing.
                                        switch (indent_details_bean.getStatus()) {
                                            case "2":
                                                quxiaofajian.setVisibility(View.VISIBLE);
                                                dashangkuaidiyuna.setVisibility(View.GONE);
                                                woyaotousu.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                quxiaofajian.setVisibility(View.VISIBLE);

                                                break;
                                            case "5":
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // On a successful cancel, the hosting activity is finished, and this
                        // fragment goes with it.
                        case 5:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(getContext(), "已取消发件");
                                    getActivity().finish();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params are applied to its
        // root.
        view = inflater.inflate(R.layout.indent_plan_ui, null);
        // NoHttp must be initialized before any NoHttp.createStringRequest call below.
        NoHttp.initialize(getContext());
        // Binding must happen before initView, which hands pfl_red_ui to the helper, and before
        // the details reply changes the buttons.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // The fragment has to be created with an arguments Bundle; if the "indent_id" key is
        // missing, indent_id is null.
        indent_id = arguments.getString("indent_id");
        Log.i(TAG, "onCreateView: 订单ID" + indent_id);
        // indent_id is already set at this point, and both calls send it.
        initView();
        initData();
        return view;
    }

    /**
     * The reward button opens dashang_kdy_dialog for this shipment. The complaint button opens
     * for_indent_Activity with the shipment id and "tepe_intent" set to "indent_plan". The cancel
     * button posts the cancellation.
     */
    @OnClick({R.id.dashangkuaidiyuna, R.id.woyaotousu, R.id.quxiaofajian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dashangkuaidiyuna:
                dashang_kdy_dialog dialog = new dashang_kdy_dialog(getContext(), indent_id).builder("0.65");
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.woyaotousu:
                Intent intent = new Intent(getContext(), for_indent_Activity.class);
                intent.putExtra("indent_id", indent_id);
                intent.putExtra("tepe_intent", "indent_plan");
                startActivity(intent);
                break;
            case R.id.quxiaofajian:
                initData_quxiaofajian();
                break;
        }
    }

    /**
     * 取消发件
     */
    private void initData_quxiaofajian() {
        // Cancellation request, tagged with code 5.
        String url = "https://app.example/sunday/mobile/express/cancellations";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // The signed map holds only "nonce": MD5signeasy.Sort runs on it before "sign" is added,
        // so "expressId", which goes straight onto the request, is not part of the signed map.
        // Both map entries are then passed along with the request to DataUtil.requestDateContrl.
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // The accountId header comes from the stored "WJYID" preference, or an empty string if
            // none is stored.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            Log.i(TAG, "initData: 快递ID" + indent_id);
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 5, request, httpListener, true, false);
        }
    }

    /**
     * Loads shipment details under code 4; the reply only toggles the action buttons, while the
     * list itself is loaded by mvcHelper.
     */
    private void initData() {
        String url = "https://app.example/sunday/mobile/express/findOne";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            Log.i(TAG, "initData: 快递ID" + indent_id);
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 4, request, httpListener, true, false);
        }
    }

    private void initView() {
        // The load view factory is set on the class before the helper is constructed.
        MVCNormalHelper.setLoadViewFractory(myLoadViewFactory);
        mvcHelper = new MVCPullrefshHelper<>(pfl_red_ui);
        source = new indent_plan_data(getContext(), indent_id);
        mvcHelper.setDataSource(source);
        adapter = new indent_plan_adapter(getContext());
        mvcHelper.setAdapter(adapter);
        // Each callback ignores the clicked index and acts on the whole shipment through
        // indent_id. Item click rejects a second submission (code 1), sure accepts it (code 0),
        // pay accepts a delay (code 2) and handle rejects a delay (code 3).
        adapter.setListItemClickListener(new indent_plan_adapter.ListItemClickListener() {
            @Override
            public void onListItemClick(int clickedItemIndex) {
                initData_erci_no();
            }

            @Override
            public void onSureItemClick(int clickedItemIndex) {
                initData_erci_ok();
            }

            @Override
            public void onPayItemClick(int clickedItemIndex) {
                initData_yanshi_ok();
            }

            @Override
            public void onhandleItemClick(int clickedItemIndex) {
                initData_yanshi_no();
            }
        });
        // First load of the list; later loads come from pull-to-refresh or from successful replies
        // to codes 0 to 3.
        mvcHelper.refresh();
    }


    /**
     * Nonce used for request signing: a fresh Random gives a value from 0 to 999999 as unpadded
     * decimal text, so 4821 becomes "4821". Two requests can get the same nonce.
     */
    public String random() {
        return String.valueOf(new Random().nextInt(1000000));
    }

    /**
     * 同意再次提交请求
     */
    private void initData_erci_ok() {
        // Accepts a second submission by sending status "1" under code 0; initData_erci_no posts
        // to the same endpoint with status "2" under code 1.
        String url = "https://app.example/sunday/mobile/express/handleTwo";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            request.add("status", "1");
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }

    }

    /**
     * 拒绝再次提交请求
     */
    private void initData_erci_no() {
        // Rejects with status "2"; the reply is handled under code 1, which shows the same toast
        // and refresh as code 0.
        String url = "https://app.example/sunday/mobile/express/handleTwo";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            request.add("status", "2");
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }

    /**
     * 同意延时请求
     */
    private void initData_yanshi_ok() {
        // Accepts a delay by sending status "1" under code 2. The four list actions share this
        // request shape and differ only in endpoint, status and code.
        String url = "https://app.example/sunday/mobile/expressApply/handleDelay";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            request.add("status", "1");
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, true, false);
        }
    }

    /**
     * 拒绝申请延时请求
     */
    private void initData_yanshi_no() {
        // Rejects the delay with status "2"; the reply is handled under code 3.
        String url = "https://app.example/sunday/mobile/expressApply/handleDelay";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressId", indent_id);
            request.add("status", "2");
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            CallServer.getRequestInstance().add(getContext(), 3, request, httpListener, true, false);
        }

    }

}
