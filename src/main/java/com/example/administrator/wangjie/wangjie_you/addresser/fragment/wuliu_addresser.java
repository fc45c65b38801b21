/*
 * Runs a form for placing a freight order. It collects sender and receiver names, phones and
 * regions, street addresses with coordinates from a search screen, weight, volume, speed type,
 * goods type, a time window and photos. Whenever weight, volume, the speed label or either address
 * changes and all four fields are filled, it posts a quote request; the reply fills the price and
 * distance and stores the arrive time, deposit and amount. The create request later sends these
 * stored values along with the form. All network calls share one `request` field and one listener
 * that dispatches on the `what` code: 0 for a quote, 1 for order creation, 2 for a camera upload
 * and 3 for an album upload.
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
import android.os.Environment;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreateView, so no bound field may be used before that call;
 * every other field is plain per-instance form state that the dialogs, activity results and
 * network replies fill in.
 */
public class wuliu_addresser extends Fragment {
    @BindView(R.id.gong_1)
    TextView gong_1;
    private View view;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.xuanze)
    RadioGroup xuanze;
    @BindView(R.id.ed_goods_bulk)
    EditText ed_goods_bulk;
    @BindView(R.id.destination_text)
    TextView destination_text;
    @BindView(R.id.zz_image_box)
    ZzImageBox imageBox;
    //发件人姓名
    @BindView(R.id.ed_name)
    EditText ed_name;
    //发件人手机
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    //发件人地址
    @BindView(R.id.site_text)
    TextView site_text;
    //收件人姓名
    @BindView(R.id.that_ed_name)
    EditText that_ed_name;
    //收件人手机
    @BindView(R.id.that_ed_phone)
    EditText that_ed_phone;
    //收件人地址
    @BindView(R.id.that_site_text)
    TextView that_site_text;
    //收件人市
    @BindView(R.id.end_text_shi)
    TextView end_text_shi;
    //收件人区
    @BindView(R.id.end_text_qu)
    TextView end_text_qu;
    //所在地区
    @BindView(R.id.origin)
    LinearLayout origin;
    @BindView(R.id.origin_text)
    TextView origin_text;
    @BindView(R.id.origin_text_shi)
    TextView origin_text_shi;
    @BindView(R.id.origin_text_qu)
    TextView origin_text_qu;
    //所在地区
    @BindView(R.id.destination)
    LinearLayout destination;
    @BindView(R.id.ed_goods_kg)
    EditText ed_goods_kg;
    @BindView(R.id.jiaji)
    RadioButton jiaji;
    @BindView(R.id.putong)
    RadioButton putong;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.time_select)
    RelativeLayout time_select;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.time_text_sta)
    TextView time_text_sta;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.bu_goods_type)
    RelativeLayout bu_goods_type;
    @BindView(R.id.goods_text)
    TextView goods_text;
    @BindView(R.id.that_site)
    LinearLayout that_site;
    @BindView(R.id.site)
    LinearLayout site;
    @BindView(R.id.gang)
    TextView gang;


    /**
     * Defaults to 4, the id initView gives the ordinary-speed button, which starts checked; the
     * radio listener later replaces it with the checked button's id (4 or 5), which is sent as
     * "type" in the quote and as "expressType" in the order.
     */
    private int type_xuanze=4;
    /**
     * Reassigned by every send method, so it only ever holds the most recent request; responses
     * are told apart by their `what` code, not by this field.
     */
    private Request<String> request;
    private static final String TAG="6161";
    /**
     * Goods type id from the goods type dialog; it stays null until the user picks a type and is
     * sent as productType.
     */
    private String value_id;
    /**
     * Used only in the camera branch of onActivityResult, where the finally block closes it after
     * each decode.
     */
    private FileInputStream is = null;

    /**
     * Activity request codes share one namespace with the search screen codes 1 and 17 in
     * onActivityResult, so these values must stay distinct from those; the permission codes 1 and
     * 2 are a separate namespace.
     */
    private static final int FROM_CAMERA = 0;//得到相机图片信息
    private static final int FROM_ALBUM = 273;//相册图片管理信息data数据

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.wuliu_addresser_ui,null);
        // Initializes NoHttp on every view creation, before any request below is built.
        NoHttp.initialize(getContext());
        // 注册View。
        ButterKnife.bind(this, view);

        //设置StrictMode的VmPolicy，以便使用file://形式的Uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initView();
        return view;
    }
    /**
     * Region ids without the _end suffix belong to the sender and are set by the origin dialog;
     * the _end ids come from the destination dialog. All stay 0 until a region is chosen.
     */
    private int areas_id_new;
    private int jsonP_id_new;
    private int jsonP_id_new_end;
    private int city_id_new;
    private int city_id_new_end;
    private int areas_id_new_end;
    /**
     * twoMargin, arriveTime and amount stay null until a quote reply with code "0" arrives; the
     * next quote overwrites them, and the order request sends whatever they hold.
     */
    private String twoMargin;
    private String arriveTime;
    private String amount;
    /**
     * Coordinates come back from searchActivity and default to 0 when no address was picked or the
     * extra is missing.
     */
    private double startLongitude;
    private double startLatitude;
    private double endLongitude;
    private double endLatitude;

    //随机的nonce
    public String random(){
        // Produces a value from 0 to 999999 inclusive, for example "48213", with a new Random on
        // each call.
        Random random = new Random();
        return String.valueOf(random.nextInt(1000000));
    }
    /**
     * Posts a price quote built from the current form; the reply is handled under `what` 0, which
     * fills money and juli and stores arriveTime, twoMargin and amount.
     */
    private void initData_data() {
        request = NoHttp.createStringRequest("https://api.server.example/sunday/mobile/calculate/express", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String ,String> map= new HashMap<>();
        if (request != null){
            // The account id comes from shared preferences under "WJYID", and an empty string is
            // sent when none is stored.
            request.addHeader("accountId", ""+SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("type",type_xuanze);
            Log.i(TAG, "initData_data: 快递类型"+type_xuanze);
            request.add("weight",ed_goods_kg.getText().toString().trim());
            request.add("volume",ed_goods_bulk.getText().toString().trim());
            request.add("startLongitude",startLongitude);
            request.add("startLatitude",startLatitude);
            request.add("endLongitude",endLongitude);
            request.add("endLatitude",endLatitude);

            // The map holds only the nonce, so the sign from MD5signeasy.Sort covers the nonce
            // alone and none of the form fields; both are handed with the request to
            // DataUtil.requestDateContrl.
            map.put("nonce",random());
            String md5Data= MD5signeasy.Sort(map);
            map.put("sign",md5Data);

            DataUtil.requestDateContrl(map,request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    /**
     * Posts the order with every form field plus the values stored from the last successful quote;
     * the reply is handled under `what` 1.
     */
    private void initData_end() {
        request = NoHttp.createStringRequest("https://api.server.example/sunday/mobile/express/create", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String ,String> map= new HashMap<>();
        if (request != null){
            request.addHeader("accountId", ""+SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("expressType",type_xuanze);
            Log.i(TAG, "initData_data: 快递类型"+type_xuanze);
            request.add("productWeight",ed_goods_kg.getText().toString().trim());
            request.add("startLongitude",startLongitude);
            request.add("startLatitude",startLatitude);
            request.add("endLongitude",endLongitude);
            request.add("endLatitude",endLatitude);
            request.add("productVolume",ed_goods_bulk.getText().toString().trim());
            request.add("productType",value_id);
            request.add("productTypeValue",goods_text.getText().toString());
            request.add("arriveTime",arriveTime);
            // Distance is read from the on-screen text, which is "0" when the form was incomplete
            // at the last change, or else the distance from the last quote.
            request.add("distance",juli.getText().toString());
            request.add("twoMargin",twoMargin);
            request.add("amount",amount);
            // startTime comes from time_text_sta, filled by the picker's handle callback, and
            // endTime from time_text, filled by handle_end or reset to now each time the picker
            // opens.
            request.add("startTime",time_text_sta.getText().toString());
            request.add("endTime",time_text.getText().toString());

            request.add("startName",ed_name.getText().toString().trim());
            request.add("startMobile",ed_phone.getText().toString().trim());
            request.add("startProvinceId",jsonP_id_new);
            request.add("startProvinceName",origin_text.getText().toString());
            request.add("startCityId",city_id_new);
            request.add("startCityName",origin_text_shi.getText().toString());
            request.add("startDistrictId",areas_id_new);
            request.add("startDistrictName",origin_text_qu.getText().toString());
            request.add("startAddress",site_text.getText().toString());

            request.add("endName",that_ed_name.getText().toString().trim());
            request.add("endMobile",that_ed_phone.getText().toString().trim());
            request.add("endProvinceId",jsonP_id_new_end);
            request.add("endProvinceName",destination_text.getText().toString());
            request.add("endCityId",city_id_new_end);
            request.add("endCityName",end_text_shi.getText().toString());
            request.add("endDistrictId",areas_id_new_end);
            request.add("endDistrictName",end_text_qu.getText().toString());
            request.add("endAddress",that_site_text.getText().toString());

            map.put("nonce",random());
            String md5Data= MD5signeasy.Sort(map);
            map.put("sign",md5Data);

            DataUtil.requestDateContrl(map,request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }



    /**
     * Handles replies to all four requests; a body is only parsed when the status is 200 and the
     * request was not HEAD, and other statuses are dropped without any message.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == HttpURLConnection.HTTP_OK
                    && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject json =null;
                try {
                    // A body that is not a JSON object is logged and the reply is ignored.
                    json= new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                switch (what) {
                    case 0:
                        try {
                            // A "code" of "0" means success; any other code shows the server's
                            // "message" in a toast, and a missing key throws JSONException, which
                            // is caught and logged below.
                            if (json!=null &&(json.getString("code")).equals("0")){
                                addresser_ui_bean  quote= GsonControl.getPerson(json.getString("result"),addresser_ui_bean.class);
                                if (quote!=null){
                                    // These three values are not shown; they are kept for the
                                    // order request, and amount is also passed on to the payment
                                    // screen.
                                    arriveTime=quote.getTime();
                                    twoMargin=quote.getDeposit();
                                    money.setText(quote.getMoney());
                                    juli.setText(quote.getDistance());
                                    amount=quote.getAmount();
                                }
                            }else {
                                MyToast.show(getContext(),json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (json!=null &&(json.getString("code")).equals("0")){
                                MyToast.show(getContext(),"下单成功");
                                // finish only schedules the host activity to close, so the
                                // fragment is still attached when startActivity runs a few lines
                                // later.
                                getActivity().finish();
                                Intent intent=new Intent(getContext(), wjy_lianlian_pay_Activity.class);
                                // Expects "result" to be an object with a string "orderIds";
                                // otherwise JSONException is thrown after the toast and finish
                                // have already run, and the payment screen is not opened.
                                intent.putExtra("indent_id",json.getJSONObject("result").getString("orderIds"));
                                intent.putExtra("pay_type","wuliu_pay");
                                intent.putExtra("bank_money",amount);
                                startActivity(intent);
                            }else {
                                MyToast.show(getContext(),json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            if (json!=null &&(json.getString("code")).equals("0")){
                                add_user_three_id_bean  upload= GsonControl.getPerson(json.getString("result"), add_user_three_id_bean.class);
                                // Each successful camera upload overwrites the path kept from the
                                // previous one.
                                image_came=upload.getHalfPath();
                            }else {
                                MyToast.show(getContext(),json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            if (json!=null &&(json.getString("code")).equals("0")){
                                add_user_three_id_bean  upload= GsonControl.getPerson(json.getString("result"), add_user_three_id_bean.class);
                                // Each successful album upload overwrites the previously kept
                                // album path.
                                image_album=upload.getHalfPath();
                            }else {
                                MyToast.show(getContext(),json.getString("message"));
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
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged; the form and the stored quote values are left unchanged.
            Log.e(TAG, "onFailed: "+exception);
        }
    };


    @SuppressLint("ResourceType")
    private void initView() {
        // Giving the two buttons the ids 4 and 5 makes the checked id equal to the express type
        // value, which the listener copies straight into type_xuanze; the hard-coded ids need the
        // ResourceType suppression.
        putong.setId(4);
        jiaji.setId(5);
        // Checked before the listener is registered, so no callback fires for the initial state,
        // and type_xuanze keeps its matching default of 4.
        putong.setChecked(true);
        //选择速度类型单选按钮
        xuanze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type_xuanze = group.getCheckedRadioButtonId();
                // Looks the button up by id 4 or 5 through the host activity's view tree, so the
                // fragment's view must already be attached when the selection changes.
                RadioButton  radiobutton_kuaidi_ment = (RadioButton) getActivity().findViewById(group.getCheckedRadioButtonId());
                gong_1.setId(radiobutton_kuaidi_ment.getId());
                // Setting gong_1's text fires the EditChangedListener registered on it, so
                // changing the speed requests a new quote when the other fields are filled.
                gong_1.setText(radiobutton_kuaidi_ment.getText());
                Log.i(TAG, "onCheckedChanged: 快递类型"+gong_1.getId());
                Log.i(TAG, "onCheckedChanged: 快递类型"+gong_1.getText());
            }
        });

        //重量
        ed_goods_kg.addTextChangedListener(new EditChangedListener());
        // Each watcher checks all required fields again rather than just its own, so a change to
        // any watched view can trigger a quote.
        site_text.addTextChangedListener(new EditChangedListener());
        that_site_text.addTextChangedListener(new EditChangedListener());
        gong_1.addTextChangedListener(new EditChangedListener());
        //体积
        ed_goods_bulk.addTextChangedListener(new EditChangedListener());

        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int index, String url, String detail, int type, ImageView img) {
                Log.d("ZzImageBox", "image clicked:" + index + "," + url);
            }
            @Override
            public void onDeleteClick(int index, String url, String detail, int type) {
                // Removes the thumbnail only; a path already stored from an upload is kept.
                imageBox.removeImage(index);
            }
            @Override
            public void onAddClick() {
                //弹出 在第几位添加一张图片
                ActionSheetDialog dialog = new ActionSheetDialog(getContext()).builder();
                dialog.setCanceledOnTouchOutside(true);
                // headClickListener treats which 1 as camera and 2 as album, so this mapping
                // depends on the position numbering ActionSheetDialog gives these two items.
                dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.show();
                Log.d("ZzImageBox", "add clicked");
                Log.d("ZzImageBox", "all images\n" + imageBox.getAllImages().toString());

            }
        });
    }
    //动态获取调用照相机权限和加载到页面
    private void getRuntimeRight() {
        // Permission request code 1 is handled in onRequestPermissionsResult, which opens the
        // camera once access is granted.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            jumpScanPage();//调用拍照动作类
        }
    }
    //动态获取读写存储信息和加载到页面
    private void getRuntimeRight_() {
        // Permission request code 2 is handled in onRequestPermissionsResult, which opens the
        // album once access is granted.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            //申请READ_EXTERNAL_STORAGE权限
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            openAlbum();//打开相册
        }
    }
    //拍照动作类
    private void jumpScanPage() {
        // The photo is written to wuliu.jpg in the external storage root, the same path the
        // FROM_CAMERA branch reads back, so each new photo overwrites the last one.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建文件保存地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "wuliu"+".jpg")));
        startActivityForResult(intent, FROM_CAMERA);
    }

    private void openAlbum() {
        // AlbumActivity is expected to return the chosen file path under the extra "data1".
        startActivityForResult(new Intent(getContext(), AlbumActivity.class), FROM_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; when access is denied nothing happens and no message
        // is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                jumpScanPage();
            } else if (requestCode == 2) {
                openAlbum();
            }
        }
    }

    @OnClick({R.id.bu_goods_type, R.id.destination,R.id.ok,R.id.origin,R.id.time_select,R.id.site,R.id.that_site})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bu_goods_type:
                // The dialog returns both the display name and its id; the name is shown in
                // goods_text and sent as productTypeValue, and the id is stored for productType.
                addresser_UI_goods_type_dialog dialog_goods_type = new addresser_UI_goods_type_dialog(getContext(), new addresser_UI_goods_type_dialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String priority,String value_id_type) {
                        goods_text.setText(priority);
                        value_id=value_id_type;
                        Log.i(TAG, "所选;类型"+priority);
                        Log.i(TAG, "所选类型ID"+value_id_type);
                    }
                }).builder();
                dialog_goods_type.setCanceledOnTouchOutside(true);
                dialog_goods_type.show();
                break;
            case R.id.destination:
                // ActionSheetDialog2 reports names and ids through two separate callbacks; for the
                // destination the names go to the three receiver text views and the ids to the
                // _end fields. The listeners are attached after show, before the user can make a
                // choice.
                final ActionSheetDialog2 destination_dialog = new ActionSheetDialog2(getContext()).builder();
                destination_dialog.setCanceledOnTouchOutside(true);
                destination_dialog.show();
                destination_dialog.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {

                        destination_text.setText(province);
                        end_text_shi.setText(city);
                        end_text_qu.setText(area);
                    }
                });
                destination_dialog.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int province, int city, int area) {
                        Log.i(TAG, "onClick_id:省份 "+province+"城市id"+city+"区id"+area);
                        jsonP_id_new_end=province;
                        city_id_new_end=city;
                        areas_id_new_end=area;
                    }
                });

                break;
            case R.id.ok:
                // Sends the form as it stands; when the server rejects it, its message is shown
                // through the listener's toast.
                initData_end();
                break;
            case R.id.origin:
                final ActionSheetDialog2 origin_dialog = new ActionSheetDialog2(getContext()).builder();
                origin_dialog.setCanceledOnTouchOutside(true);
                origin_dialog.show();
                origin_dialog.setAddresskListener(new ActionSheetDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {

                        origin_text.setText(province);
                        origin_text_shi.setText(city);
                        origin_text_qu.setText(area);
                    }
                });
                origin_dialog.setAddresskListener_id(new ActionSheetDialog2.OnAddressCListener_id() {
                    @Override
                    public void onClick_id(int province, int city, int area) {
                        Log.i(TAG, "onClick_id:省份 "+province+"城市id"+city+"区id"+area);
                        jsonP_id_new=province;
                        city_id_new=city;
                        areas_id_new=area;
                    }
                });

                break;
            case R.id.site:
                // The street search needs a region first; the district name is passed as
                // type_area, and the reply returns under request code 1 with result code 300.
                if (DataUtil.isEmpty(origin_text.getText().toString())){
                    MyToast.show(getContext(),"请选择所在地区");
                    return;
                }
                Intent intent_origin =new Intent(getContext(), searchActivity.class);
                intent_origin.putExtra("type","origin_site_wuliu");
                intent_origin.putExtra("type_area",origin_text_qu.getText().toString());
                startActivityForResult(intent_origin,1);
                break;
            case R.id.that_site:
                if (DataUtil.isEmpty(destination_text.getText().toString())){
                    MyToast.show(getContext(),"请选择所在地区");
                    return;
                }
                Intent intent_end =new Intent(getContext(), searchActivity.class);
                intent_end.putExtra("type","end_site_wuliu");
                intent_end.putExtra("type_area",end_text_qu.getText().toString());
                // The receiver search reply returns under request code 17 with result code 400,
                // which is handled in onActivityResult.
                startActivityForResult(intent_end,17);

                break;
            case R.id.time_select:
                // The picker is rebuilt on every tap and then shown, so time_text is reset to the
                // current time each time it opens.
                initView_time();
                initData_time();
                break;
            default:
                break;
        }
    }
    //时间框弹框
    private CustomDatePicker customDatePicker1, customDatePicker2;
    private void initView_time(){
        // The current time, for example "2024-05-01 09:30", is both the picker's earliest
        // selectable value and the preset end time, with "2100-01-01 00:00" as the upper bound.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        time_text.setText(beginTime);
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker2 = new CustomDatePicker(getContext(),  new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The first callback fills the start time and the second the end time; these feed
                // startTime and endTime in the order request.
                time_text_sta.setText(time);
            }

            @Override
            public void handle_end(String time) {
                time_text.setText(time);

            }
        }, beginTime, "2100-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动

    }
    //时间框数据
    private void initData_time() {
        // Opens at the text just set by initView_time, which is always the current time.
        customDatePicker2.show(time_text.getText().toString());
    }

    //    发件人设置选择地址接受
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //第一步：先判断requestCode
            //当在活动跳转中有多个requestCode时，需要判断
            case 1:
                // searchActivity signals an origin pick with 300; missing coordinate extras become
                // 0.
                if (resultCode == 300) {
                    String data_origin = data.getStringExtra("data_origin");
                    site_text.setText(data_origin);
                    startLongitude=data.getDoubleExtra("jingdu_origin",0);
                    startLatitude=data.getDoubleExtra("weidu_origin",0);
                    Log.i(TAG, "onActivityResult: 经度"+   data.getDoubleExtra("jingdu_origin",0));
                    Log.i(TAG, "onActivityResult: 纬度度"+   data.getDoubleExtra("weidu_origin",0));
                }
                break;
            case FROM_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    //从相册中选取
                    Bitmap bitmap = BitmapFactory.decodeFile((String) data.getExtras().get("data1"));
                    imageBox.addImage(String.valueOf(data.getExtras().get("data1")));
                    if (bitmap != null) {
                        uploadImage_album(bitmap);
                    }
                }
                break;
            case FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Same path that jumpScanPage passed as EXTRA_OUTPUT.
                    File outputImage = new File(Environment.getExternalStorageDirectory().getPath()+"/wuliu"+".jpg");

                    try {
                        is = new FileInputStream(outputImage);//目的是得到文件拍照得到的文件的Bitmap
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        imageBox.addImage(String.valueOf(outputImage));
                        Log.i(TAG, "onActivityResult: 相机照片"+outputImage.getPath());
                        if (bitmap != null) {
                            // Uploads the file itself; the decoded bitmap only confirms that the
                            // capture produced a readable image.
                            uploadImage(outputImage);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream whether decoding succeeded or failed.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                break;
            case 17:
                // searchActivity signals a receiver pick with 400, and the receiver coordinates
                // are taken from the _end extras.
                if (resultCode == 400) {
                    String data_end= data.getStringExtra("data_end");
                    that_site_text.setText(data_end);
                    endLongitude=data.getDoubleExtra("jingdu_end",0);
                    endLatitude=data.getDoubleExtra("weidu_end",0);

                    Log.i(TAG, "onActivityResult: 经度end"+   data.getDoubleExtra("jingdu_end",0));
                    Log.i(TAG, "onActivityResult: 纬度度end"+   data.getDoubleExtra("weidu_end",0));
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including request codes this fragment does not handle.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private String image_came;
    /**
     * Uploads the camera file as multipart "file" and stores the returned path under `what` 2; its
     * loading flag is false, unlike the quote and order calls.
     */
    private void uploadImage(File file) {
        request = NoHttp.createStringRequest("https://api.server.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);
        Map<String ,String> map= new HashMap<>();
        if (request != null){
            FileBinary fileBinary =new FileBinary(file);
            request.addHeader("accountId", ""+ SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("file",fileBinary);
            Log.i(TAG, "uploadImage: 正面"+fileBinary);

            map.put("nonce",random());
            String md5Data= MD5signeasy.Sort(map);
            map.put("sign",md5Data);
            DataUtil.requestDateContrl(map,request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, false, false);
        }
    }

    private String image_album;
    /**
     * Sends the decoded bitmap under the fixed name kuaijianalbum.jpg to the same upload endpoint,
     * with the reply handled under `what` 3.
     */
    private void uploadImage_album(Bitmap bitmap) {
        request = NoHttp.createStringRequest("https://api.server.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);
        Map<String ,String> map= new HashMap<>();
        if (request != null){

            BitmapBinary fileBinary =new BitmapBinary(bitmap,"kuaijianalbum.jpg");
            request.addHeader("accountId", ""+ SharedPreferencesUtil.get(getContext(), "WJYID", ""));
            request.add("file",fileBinary);

            map.put("nonce",random());
            String md5Data= MD5signeasy.Sort(map);
            map.put("sign",md5Data);

            DataUtil.requestDateContrl(map,request);

            CallServer.getRequestInstance().add(getContext(), 3, request, httpListener, false, false);
        }
    }



    /**
     * Only afterTextChanged does any work, so one change runs one check.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            String type= ""+type_xuanze;
            // Weight, sender address, receiver address and volume must all be non-blank; the
            // receiver address is not trimmed, so a value of only spaces counts as filled there.
            if(ed_goods_kg.getText().toString().trim().equals("")||
                    site_text.getText().toString().trim().equals("")||
                    that_site_text.getText().toString().equals("")||
                    ed_goods_bulk.getText().toString().trim().equals("")){
                // An incomplete form resets only the distance; money keeps the last quoted price.
                juli.setText("0");
            }
            else {
                // Once the form is complete, every keystroke in a watched field posts a new quote,
                // and each one replaces the shared request field.
                money.setVisibility(View.VISIBLE);
                initData_data();
            }
        }

    }

    /**
     * Shared by both sheet items; which decides between the camera path and the album path, and
     * each path checks its permission first.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {

        @Override
        public void onClick(int which, String value) {
            if (1 == which) {
                //开启相机拍照
                getRuntimeRight();
            } else if (2 == which) {
                //打开本地图库
                getRuntimeRight_();
            }
        }
    };

}
