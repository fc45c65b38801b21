/*
 * Shows the details of one delivery order. onCreate binds the text views, initialises NoHttp,
 * reads the order id from the launching Intent and calls initData. initData builds a signed POST
 * request and queues it with request code 0. When the server answers, httpListener parses the JSON
 * body, and on a success code it maps the "result" object into an indent_details_bean and copies
 * its getters into the views. Failures are only logged, so the screen keeps its layout defaults.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_details_bean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class courier_indent_details_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.expressNo)
    TextView expressNo;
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
    /**
     * Set from the Intent extra "indent_id" and sent as the "expressId" request parameter; it is
     * null if the extra is absent.
     */
    private String indent_id;
    private Request<String> request;
    /**
     * Gets the callbacks for every request queued with it; the what argument carries the code
     * given to CallServer, and only code 0 is used.
     */
    private HttpListener<String> httpListener=new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " +response);
            // Responses with any HTTP status other than 200 are dropped without feedback.
            if (response.getHeaders().getResponseCode() == 200) {
                // A HEAD response has no body to parse, so it stops here.
                if (RequestMethod.HEAD == response.request().getRequestMethod())
                    return;
                // If the body is not valid JSON, the parse exception is printed and jsonObject
                // stays null, which case 0 then checks for.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Case 0 matches the what value that initData passes to CallServer.
                switch (what) {
                    case 0:
                        try {
                            // body was not valid JSON
                            if (jsonObject == null) {
                                return;
                            }
                            // The server reports success as the string "0" under "code". For
                            // example, {"code":"1","message":"..."} shows the message as a toast
                            // and leaves the views unchanged.
                            if (!jsonObject.getString("code").equals("0")){
                                MyToast.show(courier_indent_details_Activity.this,jsonObject.getString("message"));
                            return;
                        }

                        // "result" is read as a string and turned into the bean by GsonControl; a
                        // null bean stops before any view is touched.
                        indent_details_bean person = GsonControl.getPerson( jsonObject.getString("result"), indent_details_bean.class);
                        if (person==null){
                            return;
                        }
                        // The bean's start fields go to the plain views (address, name, phone) and
                        // its end fields go to the _shou views.
                        expressNo.setText(person.getExpressNo());
                        type_str.setText(person.getStatusStr());
                        address.setText(person.getStartAddress());
                        name.setText(person.getStartName());
                        phone.setText(person.getStartMobile());
                        address_shou.setText(person.getEndAddress());
                        name_shou.setText(person.getEndName());
                         phone_shou.setText(person.getEndMobile());
                        distance.setText(person.getDistance());
                         productWeight.setText(person.getProductWeight());
                        type.setText(person.getProductTypeValue());
                        time_1.setText(person.getStartTime());
                        time_3.setText(person.getEndTime());
                        arriveTime.setText(person.getArriveTime());
                        money.setText(person.getMoney());
                        createTime.setText(person.getCreateTime());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } break;

                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_indent_details_);
        ButterKnife.bind(this);
        // NoHttp is initialised before initData creates its request.
        NoHttp.initialize(this);
        // Read before initData, because initData sends it.
        indent_id=getIntent().getStringExtra("indent_id");
        initView();
        initData();
    }

    /**
     * Returns a decimal string between 0 and 999999, for example "48213", which initData uses as
     * the request nonce.
     */
    public String random() {
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }
    private void initData() {
        // ONLY_REQUEST_NETWORK makes each open of the screen fetch fresh data instead of a cached
        // copy.
        request= NoHttp.createStringRequest("https://courier.example/sunday/mobile/express/findOne",RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // Holds only the signing fields. The sign is put after the nonce, so MD5signeasy.Sort sees
        // just {nonce} and the sign is not part of its own input; expressId goes straight onto the
        // request.
        Map<String, String> params = new HashMap<>();
        if (request!=null){
            // The account id comes from SharedPreferences key "WJYID", with "" as the default.
            request.addHeader("accountId",""+ (String) SharedPreferencesUtil.get(this, "WJYID", ""));
            request.add("expressId",indent_id);
            Log.i(TAG, "initData: 速达ID"+indent_id);
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params,request);
            // Queued with what 0 so that onSucceed takes case 0.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);

        }
    }

    /**
     * Called from onCreate before initData, and it has no body.
     */
    private void initView() {
    }
}
