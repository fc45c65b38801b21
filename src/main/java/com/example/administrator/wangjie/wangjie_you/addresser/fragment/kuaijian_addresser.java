/*
 * Builds the express-parcel order form in a fragment, collecting sender and receiver details,
 * pickup times, goods type, weight and photos, then posting them to the backend. Edits to the
 * weight or either street address trigger a signed quote request, and so do changes of the express
 * type label; the quote response fills the time-limit, deposit, price and distance labels and
 * stores the order amount. Photos come from the camera or an album screen, are uploaded one at a
 * time, and their server paths are kept in a list parallel to their local paths. All requests
 * share one request field and one listener, which tells them apart by the integer codes 0 to 3. A
 * successful order submission closes the host activity and opens the payment screen with the
 * returned order IDs.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.example.administrator.wangjie.me.activity.common.service.ActionSheetDialog;
import com.example.administrator.wangjie.me.activity.common.service.album.AlbumActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.addresser_ui_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_id_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.searchActivity;
import com.example.administrator.wangjie.wangjie_you.addresser.widget.CustomDatePicker;
import com.example.administrator.wangjie.wangjie_you.bean.add_user_three_id_bean;
import com.example.administrator.wangjie.wangjie_you.dialog.ActionSheetDialog2;
import com.example.administrator.wangjie.wangjie_you.dialog.addresser_UI_goods_type_dialog;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.wjy_lianlian_pay_Activity;
import com.yanzhenjie.nohttp.BitmapBinary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************
 * 快   件
 **********************************/
public class kuaijian_addresser extends Fragment {
    /**
     * Root view inflated in onCreateView; ButterKnife binds every annotated field against it.
     */
    private View view;

    /**
     * Log tag shared by every Log call in this fragment.
     */
    private static final String TAG = "6161";
    /**
     * Request code for the system camera intent; onActivityResult then reads the photo back from
     * the fixed file path kuaijian.jpg.
     */
    private static final int FROM_CAMERA = 0;//判断系统相机的Intent
    /**
     * Request code for AlbumActivity; its result carries the chosen image path under the extra
     * data1.
     */
    private static final int FROM_ALBUM = 273;//判断相册的Intent
    /**
     * Request code for the sender street search; its matching result code is 100, not RESULT_OK.
     */
    private static final int SSQ = 1;
    /**
     * Request code for the receiver street search; its matching result code is 200.
     */
    private static final int SSQEND = 17;
    /**
     * Server path of the most recent camera upload, set only by response case 2.
     */
    private String image_came;
    private String image_album;
    /**
     * Express type sent as type and expressType. It starts at 1 to match the default-checked
     * putong button, whose ID initView sets to 1.
     */
    private int type_xuanze =1;
    /**
     * Shared by all four request builders, so each new request replaces the previous reference.
     * The album path sets the tag on whatever request this holds once uploadImage_album returns.
     */
    private Request<String> request;

    @BindView(R.id.xuanze)
    RadioGroup xuanze;//选择快递类型
    @BindView(R.id.gang)
    TextView gang;//评价杆等级
    @BindView(R.id.ed_phone)
    EditText ed_phone;//发货人电话
    @BindView(R.id.ed_name)
    EditText ed_name;//发货人姓名
    @BindView(R.id.origin_text)
    TextView origin_text;//发货人省份
    @BindView(R.id.origin_text_shi)
    TextView origin_text_shi;//发货人城市
    @BindView(R.id.origin_text_qu)
    TextView origin_text_qu;//发货人区域
    @BindView(R.id.site_text)
    TextView site_text;//发货人街道详细地址
    @BindView(R.id.that_ed_name)
    EditText that_ed_name;//收货人姓名
    @BindView(R.id.that_ed_phone)
    EditText that_ed_phone;//收货人电话
    @BindView(R.id.destination_text)
    TextView destination_text;//收货人地址省份
    @BindView(R.id.end_text_shi)
    TextView end_text_shi;//收货人地址市级
    @BindView(R.id.end_text_qu)
    TextView end_text_qu;//收货人地址区
    @BindView(R.id.that_site_text)
    TextView that_site_text;//收货人详细街道
    @BindView(R.id.goods_text)
    TextView goods_text;//选择货物类型
    @BindView(R.id.tekuai)
    RadioButton tekuai;
    @BindView(R.id.jiaji)
    RadioButton jiaji;
    @BindView(R.id.putong)
    RadioButton putong;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.zz_image_box)
    ZzImageBox imageBox;
    @BindView(R.id.origin)
    LinearLayout origin;
    @BindView(R.id.site)
    LinearLayout site;
    @BindView(R.id.that_site)
    LinearLayout that_site;
    @BindView(R.id.destination)
    LinearLayout destination;
    @BindView(R.id.bu_goods_type)
    RelativeLayout bu_goods_type;
    @BindView(R.id.ed_goods_kg)
    EditText ed_goods_kg;
    @BindView(R.id.time_select)
    RelativeLayout time_select;
    @BindView(R.id.time_text_sta)
    TextView time_text_sta;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.gong_1)
    TextView gong_1;
    @BindView(R.id.text_time_astrict)
    TextView text_time_astrict;
    @BindView(R.id.text_time_astrict_biao)
    TextView text_time_astrict_biao;
    @BindView(R.id.two_baozhengjin)
    TextView two_baozhengjin;

    /**
     * Server-side paths of uploaded images, sent as repeated images parameters on order
     * submission. Each success adds to this list and to list_image_local together, so the same
     * index refers to the same photo in both.
     */
    ArrayList<String> list_image = new ArrayList<>();
    /**
     * Local paths (the request tags) of uploaded images, kept index-aligned with list_image so
     * onDeleteClick can remove both entries by one index.
     */
    private ArrayList<String> list_image_local = new ArrayList<>();
    /**
     * Backend region IDs for the sender province, city and district, filled by the origin dialog's
     * ID listener. The three _end fields below do the same for the receiver. All stay 0 until a
     * region is picked.
     */
    private int jsonP_id_new;
    private int city_id_new;
    private int areas_id_new;
    private int jsonP_id_new_end;
    private int city_id_new_end;
    private int areas_id_new_end;
    /**
     * Set only by the goods-type dialog callback; it is null if the user never picks a type before
     * submitting.
     */
    private String value_id; //选择货物类型ID
    /**
     * Copied from the last successful quote response; an order sent before any quote carries the
     * initial null.
     */
    private String amount;  //上传时需要订单金额

    /**
     * Sender coordinates from the SSQ search result. They stay 0.0 until an address is chosen, and
     * both the quote and the order send them.
     */
    private double startLongitude;//起始地经度
    private double startLatitude;//起始地维度

    private double endLongitude;//目的地经度
    private double endLatitude;//目的地维度

    /**
     * Inflates the layout, initialises NoHttp, binds views, installs a new default StrictMode VM
     * policy, and then wires all listeners through initView. The view must be bound before
     * initView runs, because initView calls methods on the bound widgets.
     */
    @Override
    @SuppressLint("ResourceType")
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_kuaijian_addresser,null);
        NoHttp.initialize(getContext());
        ButterKnife.bind(this, view);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        initView();
        return view;
    }
    /**
     * Nonce for request signing: a decimal string of a random integer from 0 to 999999 inclusive,
     * made with a fresh Random each call.
     */
    public String random(){
        return String.valueOf(new Random().nextInt(1000000));
    }

    /************************************************************下确定单前的请求报价*************************************************************/
    private void initData_data(){
        // Price quote request (listener code 0). It sends type, weight and both coordinate pairs,
        // with the stored WJYID as the accountId header, or an empty string if none is stored.
        request =  NoHttp.createStringRequest("https://api.example/sunday/mobile/calculate/express", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(getContext(),"WJYID",""));
            request.add("type",type_xuanze);//快递类型
            Log.i(TAG, "initData_data: 快递类型"+type_xuanze);
            request.add("weight",ed_goods_kg.getText().toString().trim());//货物重量
            request.add("startLongitude",startLongitude);
            request.add("startLatitude",startLatitude);
            request.add("endLongitude",endLongitude);
            request.add("endLatitude",endLatitude);
            // The nonce is put into the map before signing, so MD5signeasy.Sort sees it. The map
            // with nonce and sign then goes to DataUtil.requestDateContrl along with the request.
            map.put("nonce", random());//随机的
            map.put("sign", MD5signeasy.Sort(map));//签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    /*************************************************************下订单的请求信息*************************************************************/
    private void initData_end(){
        // Order submission (listener code 1), fired by the ok button. Time limit, distance and
        // deposit are read back from the labels that the quote response fills, so their values
        // come from the last quote that succeeded.
        request =  NoHttp.createStringRequest("https://api.example/sunday/mobile/express/create", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(getContext(),"WJYID",""));
            request.add("expressType",type_xuanze);//快递类型
            Log.i(TAG, "initData_data: 快递类型"+type_xuanze);
            request.add("productWeight",ed_goods_kg.getText().toString().trim());//货物重量

            request.add("startLongitude",startLongitude);
            request.add("startLatitude",startLatitude);
            request.add("endLongitude",endLongitude);
            request.add("endLatitude",endLatitude);
            /*下订单需要的参数*/
            request.add("productType",value_id);//货物类型的ID
            request.add("productTypeValue",goods_text.getText().toString());//货物类型的文本
            request.add("arriveTime",text_time_astrict_biao.getText().toString());//时效
            request.add("distance",juli.getText().toString());//距离
            request.add("twoMargin",two_baozhengjin.getText().toString());//保证金
            request.add("amount",amount);//订单金额
            request.add("startTime",time_text_sta.getText().toString());//取件开始时间
            request.add("endTime",time_text.getText().toString());//取件结束时间
            request.add("startName",ed_name.getText().toString().trim());//发件人姓名
            request.add("startMobile",ed_phone.getText().toString().trim());//电话
            // Region IDs come from the address dialogs' ID callbacks, while the names come from
            // the text labels. Both are set by the same dialog selection.
            request.add("startProvinceId",jsonP_id_new);//所在地区省份后台ID
            request.add("startProvinceName",origin_text.getText().toString());//所在地区省份名称
            request.add("startCityId",city_id_new);//所在地区城市后台ID
            request.add("startCityName",origin_text_shi.getText().toString());//所在地区城市名称
            request.add("startDistrictId",areas_id_new);//所在地区区域后台ID
            request.add("startDistrictName",origin_text_qu.getText().toString());//所在地区区域名称
            request.add("startAddress",site_text.getText().toString());//取件地址
            request.add("endName",that_ed_name.getText().toString().trim());//收件姓名
            request.add("endMobile",that_ed_phone.getText().toString().trim());//收件电话
            request.add("endProvinceId",jsonP_id_new_end);//目的地省份后台ID
            request.add("endProvinceName",destination_text.getText().toString());//目的地省份名称
            request.add("endCityId",city_id_new_end);//目的地城市后台ID
            request.add("endCityName",end_text_shi.getText().toString());//目的地城市名称
            request.add("endDistrictId",areas_id_new_end);//目的地区域后台ID
            request.add("endDistrictName",end_text_qu.getText().toString());//目的地区域名称
            request.add("endAddress",that_site_text.getText().toString());//收货街道
            /*需要上传的图片*/
            for (String image : list_image) {
                request.add("images",image);
            }

            map.put("nonce", random());//随机的
            map.put("sign", MD5signeasy.Sort(map));//签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }
    /*******************************************************快件上传相机照片到服务器*********************************************************/
    private void uploadImage(File file){
        // Camera photo upload (listener code 2). The tag is set to the file path so response case
        // 2 can record it in list_image_local. That local path is what the image box shows and
        // what onDeleteClick looks up.
        request =  NoHttp.createStringRequest("https://api.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            FileBinary binary = new FileBinary(file);
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(getContext(),"WJYID",""));
            request.add("file",binary);
            request.setTag(String.valueOf(file));
            Log.i(TAG, "uploadImage: 正面"+binary);
            map.put("nonce", random());//随机的
            map.put("sign", MD5signeasy.Sort(map));//签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, false, false);
        }
    }
    /*******************************************************快件上传相册照片到服务器*********************************************************/
    private void uploadImage_album(Bitmap bitmap){
        // Album photo upload (listener code 3), sent as an in-memory bitmap named
        // kuaijianalbum.jpg. No tag is set here; onActivityResult sets it on the shared request
        // after this method returns.
        request =  NoHttp.createStringRequest("https://api.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);
        Map<String, String> map = new HashMap<String, String>();
        if (request != null) {
            BitmapBinary binary = new BitmapBinary(bitmap,"kuaijianalbum.jpg");
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(getContext(),"WJYID",""));
            request.add("file",binary);
            map.put("nonce", random());//随机的
            map.put("sign", MD5signeasy.Sort(map));//签名
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(getContext(), 3, request, httpListener, false, false);
        }
    }

    /**响应回调**/
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // Handles every response. Only HTTP 200 on a non-HEAD request is processed. A body that is
        // not JSON is logged and dropped, and a JSON code other than "0" shows the server message
        // as a toast.
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The what value is the code passed to CallServer: 0 is the quote, 1 the order, 2
                // the camera upload and 3 the album upload.
                switch (what) {
                    case 0:
                        try {
                            if (json != null && json.getString("code").equals("0")) {
                                // The result object is parsed into addresser_ui_bean. If parsing
                                // yields null, the labels and the amount keep their previous
                                // values.
                                addresser_ui_bean quote = GsonControl.getPerson(json.getString("result"), addresser_ui_bean.class);
                                if(quote!=null){
                                    text_time_astrict_biao.setText(quote.getTime());
                                    two_baozhengjin.setText(quote.getDeposit());
                                    money.setText(quote.getMoney());
                                    juli.setText(quote.getDistance());
                                    // The stored amount is what initData_end later sends, so each
                                    // new quote changes the amount of the next order.
                                    amount = quote.getAmount();
                                }
                            } else {
                                MyToast.show(getContext(), json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (json != null && json.getString("code").equals("0")) {
                                /*请求成功将返回来的订单ID传递过去*/
                                indent_id_bean order = GsonControl.getPerson(json.getString("result"), indent_id_bean.class);
                                MyToast.show(getContext(), "下单成功");
                                getActivity().finish();
                                if(order!=null){
                                    Intent intent=new Intent(getContext(), wjy_lianlian_pay_Activity.class);
                                    intent.putExtra("indent_id",order.getOrderIds());
                                    intent.putExtra("pay_type","kuaijian_pay");
                                    startActivity(intent);
                                }
                            } else {
                                MyToast.show(getContext(), json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            if (json != null && json.getString("code").equals("0")) {
                                add_user_three_id_bean upload = GsonControl.getPerson(json.getString("result"), add_user_three_id_bean.class);
                                // The server path and the request tag are appended together, which
                                // keeps list_image and list_image_local the same length and
                                // index-aligned.
                                image_came = upload.getHalfPath();
                                list_image.add(image_came);
                                list_image_local.add((String) response.request().getTag());
                            } else {
                                MyToast.show(getContext(), json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            if (json != null && json.getString("code").equals("0")) {
                                add_user_three_id_bean upload = GsonControl.getPerson(json.getString("result"), add_user_three_id_bean.class);
                                // Same bookkeeping as case 2. The local path here is the tag that
                                // onActivityResult set after the album upload was queued.
                                image_album = upload.getHalfPath();
                                list_image.add(image_album);
                                list_image_local.add((String) response.request().getTag());
                            } else {
                                MyToast.show(getContext(), json.getString("message"));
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

        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            // Failures are only logged. No toast is shown and no state changes, so an upload that
            // fails never adds anything to the image lists.
            Log.e(TAG, "onFailed: " + e);
        }
    };

    /*******************************时间选择器*******************************/
    private CustomDatePicker customDatePicker1,customDatePicker2;
    /*********************************通过包含时间的时间戳进行初始化数据*********************************/
    private void initView_time(){
        // The end-time label starts at the current minute in yyyy-MM-dd HH:mm format. The picker
        // range below runs from that same moment to the start of 2100.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        time_text.setText(now);

        // The picker reports two values: handle fills the pickup start label and handle_end fills
        // the pickup end label. Each time_select click builds a new picker.
        customDatePicker2 = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {//回调接口，获得选中的时间
                time_text_sta.setText(time);
            }
            @Override
            public void handle_end(String time) {
                time_text.setText(time);
            }
        }, now,"2100-01-01 00:00");

        // Minute-level selection is enabled and the picker columns wrap around when scrolled.
        customDatePicker2.showSpecificTime(true); //显示时和分
        customDatePicker2.setIsLoop(true);

    }

    /**
     * The radio buttons get the IDs 1, 2 and 3 so that the checked button's ID can be used
     * directly as the express type. For example, checking jiaji makes type_xuanze 2.
     */
    @SuppressLint("ResourceType")
    private void initView() {
        //设置单选按钮的Id
        putong.setId(1);
        jiaji.setId(2);
        tekuai.setId(3);
        //设置单选按钮的显示
        putong.setChecked(true);
        //按钮点击事件
        xuanze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the checked ID as the express type, then copies that button's text into
                // gong_1. The TextWatcher on gong_1 then re-runs the quote check, so changing the
                // type can refresh the price.
                type_xuanze = group.getCheckedRadioButtonId();
                // The button is looked up in the host activity's view tree by the ID assigned
                // above.
                RadioButton radioButton=(RadioButton) getActivity().findViewById(group.getCheckedRadioButtonId());

                gong_1.setId(radioButton.getId());
                gong_1.setText(radioButton.getText());

                Log.i(TAG, "onCheckedChanged: 快递类型"+gong_1.getId());
                Log.i(TAG, "onCheckedChanged: 快递类型"+gong_1.getText());

            }
        });
         /*三个编辑框和快递类型进行文本监听*/
        ed_goods_kg.addTextChangedListener(new EditChangedListener());
        // One watcher class serves the weight field, both street labels and the type label, so a
        // change to any of them re-evaluates whether to request a quote.
        site_text.addTextChangedListener(new EditChangedListener());
        that_site_text.addTextChangedListener(new EditChangedListener());
        gong_1.addTextChangedListener(new EditChangedListener());
         /*选择照片，相机必须dialog提示做选择*/
        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int index, String url, String s1, int i1, ImageView imageView) {
                Log.d("ZzImageBox", "image clicked:" + index + "," + url);
            }

            @Override
            public void onDeleteClick(int position, String url, String s1, int i1) {
                // The image is removed from the box first. Then the clicked local path is found in
                // list_image_local, and the same index is removed from both lists. Nothing more is
                // removed if the path was never recorded, for example when its upload failed.
                imageBox.removeImage(position);
                int index = list_image_local.indexOf(url);
                if (index >= 0) {
                    list_image_local.remove(index);
                    list_image.remove(index);
                }
            }
            @Override
            public void onAddClick() {
                // Shows a two-item sheet; headClickListener maps which 1 to the camera path and
                // which 2 to the album path.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext()).builder();
                actionSheetDialog.setCanceledOnTouchOutside(true);
                actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                actionSheetDialog.addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                actionSheetDialog.show();
                Log.d("ZzImageBox", "add clicked");
                Log.d("ZzImageBox", "all images\n" + imageBox.getAllImages().toString());
            }
        });
    }

//做了checkpermission处理的，下面的request用来处理运行时权限
    private void getRuntimeRight() {
        // Opens the camera right away if CAMERA is granted. Otherwise it asks for it with request
        // code 1, and onRequestPermissionsResult opens the camera on a grant.
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {//有权限
            jumpScanPage();
        }
    }
    //做了checkpermission处理的，下面的request用来处理运行时权限
    private void getRuntimeRight_() {
        // Same flow for READ_EXTERNAL_STORAGE with request code 2, leading to openAlbum.
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {//有权限
            openAlbum();
        }
    }
    //跳转拍照功能
    private void jumpScanPage() {
        // The camera writes its full-size output to kuaijian.jpg in external storage.
        // onActivityResult reads the same path, so a new photo overwrites the previous one's file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(android.os.Environment.getExternalStorageDirectory().getPath(), "kuaijian.jpg")));
        startActivityForResult(intent, FROM_CAMERA);
    }
    //相册
    private void openAlbum() {
        // Starts AlbumActivity; the chosen path comes back in the data1 extra under FROM_ALBUM.
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        startActivityForResult(intent, FROM_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission. A
        // denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                jumpScanPage();
            } else if (requestCode == 2) {
                openAlbum();
            }
        }
    }

    /*点击事件*/
    @OnClick({R.id.ok,R.id.bu_goods_type,R.id.time_select,R.id.origin,R.id.destination,R.id.site,R.id.that_site})
    public void onClick(View v){
        // ButterKnife routes the listed view IDs here.
        switch (v.getId()){
            case R.id.ok:
                // Nothing is validated before submission; empty fields are sent as empty strings.
                initData_end();
                break;
            case R.id.bu_goods_type:
                // The goods-type dialog returns display text for the label and an ID stored in
                // value_id for the order.
                addresser_UI_goods_type_dialog ui_goods_type_dialog=new addresser_UI_goods_type_dialog(getContext(), new addresser_UI_goods_type_dialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String explains,String id) {
                        goods_text.setText(explains);
                        value_id=id;
                        Log.i(TAG, "所选;类型"+explains);
                        Log.i(TAG, "所选类型ID"+id);
                    }
                });
                addresser_UI_goods_type_dialog dialog_goods_type = ui_goods_type_dialog.builder();
                dialog_goods_type.setCanceledOnTouchOutside(true);
                dialog_goods_type.show();

                break;
            case R.id.time_select:
                // initView_time must run before initData_time, because it creates the picker that
                // initData_time shows.
                initView_time();
                initData_time();
                break;
            case R.id.origin:
                // Two callbacks fill the sender region: one sets the three name labels and the
                // other stores the three backend IDs.
                ActionSheetDialog2 actionSheetDialog2 = new ActionSheetDialog2(getContext()).builder();
                actionSheetDialog2.setCanceledOnTouchOutside(true);
                actionSheetDialog2.show();
                actionSheetDialog2.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        origin_text.setText(province);
                        origin_text_shi.setText(city);
                        origin_text_qu.setText(area);
                    }

                });
                actionSheetDialog2.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int province_id, int city_id, int area_id) {
                        Log.i(TAG, "onClick_id:省份 "+ province_id+"城市id"+city_id+"区id"+area_id);
                        jsonP_id_new=province_id;
                        city_id_new=city_id;
                        areas_id_new=area_id;
                    }
                });
                break;
            case R.id.site:
                // A province must be chosen before the street search can open. The district name
                // is passed to the search screen, and the result returns under request code SSQ.
                if(DataUtil.isEmpty(origin_text.getText().toString())){
                    MyToast.show(getContext(),"请选择所在地区");
                }else {
                    Intent intent=new Intent(getContext(), searchActivity.class);
                    intent.putExtra("type_area",origin_text_qu.getText().toString());
                    intent.putExtra("type","origin_site");
                    startActivityForResult(intent,SSQ);
                }
                break;
            case R.id.that_site:
                if(DataUtil.isEmpty(destination_text.getText().toString())){
                    MyToast.show(getContext(),"请选择所在地区");
                }else {
                    Intent intent=new Intent(getContext(), searchActivity.class);
                    intent.putExtra("type","end_site");
                    intent.putExtra("type_area",end_text_qu.getText().toString());
                    startActivityForResult(intent,SSQEND);
                }
                break;
            case R.id.destination:
                // Mirror of the origin case for the receiver region, filling the _end labels and
                // IDs.
                ActionSheetDialog2 actionSheetDialog2_ = new ActionSheetDialog2(getContext()).builder();
                actionSheetDialog2_.setCanceledOnTouchOutside(true);
                actionSheetDialog2_.show();
                actionSheetDialog2_.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        destination_text.setText(province);
                        end_text_shi.setText(city);
                        end_text_qu.setText(area);
                    }
                });
                actionSheetDialog2_.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int province_id, int city_id, int area_id) {
                        Log.i(TAG, "onClick_id:省份 "+ province_id+"城市id"+city_id+"区id"+area_id);
                        jsonP_id_new_end=province_id;
                        city_id_new_end=city_id;
                        areas_id_new_end=area_id;
                    }
                });
                break;
        }
    }
    //加载时间上
    private void initData_time(){
        // Opens the picker preset to the end-time label's current value.
        customDatePicker2.show(time_text.getText().toString());
    }

    private FileInputStream inputStream = null;
    /**
     * The which values 1 and 2 match the order in which onAddClick adds the take-photo and album
     * items; any other value is ignored.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String explainName) {
            if(1 == which){
                getRuntimeRight();
            }else if(2 == which){
                getRuntimeRight_();
            }
        }
    };
    /*处理相机和相册返回的Reslut码*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results need RESULT_OK. The two street searches instead check the
        // custom codes 200 and 100 that the search screen returns.
        switch (requestCode) {
            case FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads back the fixed file path that jumpScanPage gave the camera.
                    File file = new File(android.os.Environment.getExternalStorageDirectory().getPath()+"/kuaijian.jpg");
                    //将拍摄的照片显示出来
                    try {
                        inputStream = new FileInputStream(file);
                        // The decoded bitmap is used only to check that the file holds a readable
                        // image before upload. The file itself, not the bitmap, is what gets
                        // uploaded.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        // The image appears in the box even if the upload later fails, but only a
                        // successful upload adds it to the two lists.
                        imageBox.addImage(String.valueOf(file));
                        Log.i(TAG, "onActivityResult: 相机照片"+file.getPath());
                        if (bitmap != null) {
                            uploadImage(file);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case FROM_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the album path from the data1 extra, shows it in the box, and
                    // uploads the decoded bitmap only if decoding succeeded.
                    Bitmap bitmap = BitmapFactory.decodeFile(((String) data.getExtras().get("data1")));
                    imageBox.addImage(String.valueOf(data.getExtras().get("data1")));
                    if (bitmap != null) {
                        uploadImage_album(bitmap);
                        // This tag goes on the album request that uploadImage_album just stored in
                        // the shared request field. Response case 3 reads it back as the local
                        // path.
                        request.setTag(String.valueOf(data.getExtras().get("data1")));
                    }
                }
                break;
                case SSQEND:
                    // Stores the receiver street text and its longitude and latitude, which
                    // default to 0.0 if the extras are absent. The text change fires the watcher
                    // and can trigger a quote.
                    if(resultCode==200){
                        String data_end = data.getStringExtra("data_end");
                        that_site_text.setText(data_end);
                        endLongitude = data.getDoubleExtra("jingdu_end",0.0);
                        endLatitude = data.getDoubleExtra("weidu_end",0.0);
                        Log.i(TAG, "onActivityResult: 经度end"+data.getDoubleExtra("jingdu_end", 0.0));
                        Log.i(TAG, "onActivityResult: 纬度度end"+data.getDoubleExtra("weidu_end", 0.0));

                    }

                    break;
            case SSQ:
                // Sender counterpart, using result code 100 and the _origin extras.
                if(resultCode==100){
                    String data_origin = data.getStringExtra("data_origin");
                    site_text.setText(data_origin);
                    startLongitude = data.getDoubleExtra("jingdu_origin",0.0);
                    startLatitude = data.getDoubleExtra("weidu_origin",0.0);
                    Log.i(TAG, "onActivityResult: 经度"+data.getDoubleExtra("jingdu_origin", 0.0));
                    Log.i(TAG, "onActivityResult: 纬度度"+data.getDoubleExtra("weidu_origin", 0.0));

                }
                break;
        }
        // Forwards the result to the superclass after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /*添加文本监听*/
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            String s1 = type_xuanze+"";
            // A quote is requested only when the weight, sender street and receiver street are all
            // non-empty; only the sender street is trimmed.
            if (ed_goods_kg.getText().toString().equals("") || site_text.getText().toString().trim().equals("")
                    || that_site_text.getText().toString().equals("") ){
                text_time_astrict_biao.setVisibility(View.GONE);
                two_baozhengjin.setVisibility(View.GONE);
                // With incomplete input, the time-limit and deposit labels are hidden and the
                // distance label is reset to 0. The price label is neither hidden nor cleared.
                juli.setText("0");
            } else {
                text_time_astrict_biao.setVisibility(View.VISIBLE);
                two_baozhengjin.setVisibility(View.VISIBLE);
                money.setVisibility(View.VISIBLE);
                // Each qualifying text change sends a new quote request, so typing a weight such
                // as 12 sends one request for "1" and another for "12".
                initData_data();
            }
        }

    }
    //bitmap转字符串
    public String bitmapToString(Bitmap bitmap){
        //将Bitmap转换成字符串
        ByteArrayOutputStream bStream=new ByteArrayOutputStream();
        // Encodes the bitmap as PNG, a lossless format, so the quality value 100 has no effect on
        // the output.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,bStream);
        byte[] bytes=bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded string.
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }



}
