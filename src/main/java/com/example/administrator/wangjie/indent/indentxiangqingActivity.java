/*
 * Shows the detail screen for one order. On creation it reads the order id from the launching
 * intent and posts a signed detail request. The shared httpListener parses the reply, fills the
 * rows, hides rows whose fields are null, and sets up the two bottom buttons according to the
 * order status. The same listener also handles the cancel and confirm-receipt replies, telling the
 * three apart by the integer what passed to CallServer: 0 for detail, 1 for cancel and 2 for
 * confirm. Button actions either open the pay, after-sale or comment screens with the order id, or
 * send the cancel or confirm requests.
 */
package com.example.administrator.wangjie.indent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.indent_bean.indent_products;
import com.example.administrator.wangjie.indent.indent_bean.indent_xq_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.after_saleActivity;
import com.example.administrator.wangjie.me.activity.activity.pinglunActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.payActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views bound by ButterKnife in onCreate. They are written only from httpListener
 * callbacks, so they keep their layout defaults until a detail reply with code "0" arrives.
 */
public class indentxiangqingActivity extends AppCompatActivity {

    private static final String  TAG="6161";
    @BindView(R.id.yunfei_num)
    TextView yunfei_num;
    @BindView(R.id.yunfei_num_re)
    RelativeLayout yunfei_num_re;
    @BindView(R.id.wuliubianhao_num)
    TextView wuliubianhao_num;
    @BindView(R.id.wuliubianhao_num_re)
    RelativeLayout wuliubianhao_num_re;
    @BindView(R.id.dianming)
    TextView dianming;
    @BindView(R.id.indent_leixing)
    TextView indent_leixing;
    @BindView(R.id.right_bu)
    Button right_bu;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.youhuijuan_num)
    TextView youhuijuan_num;
    @BindView(R.id.heji_num)
    TextView heji_num;
    @BindView(R.id.zhifufangshi_type)
    TextView zhifufangshi_type;
    @BindView(R.id.zhifufangshi_type_re)
    RelativeLayout zhifufangshi_type_re;
    @BindView(R.id.zhifuliushuihao_num)
    TextView zhifuliushuihao_num;
    @BindView(R.id.zhifuliushuihao_num_re)
    RelativeLayout zhifuliushuihao_num_re;
    @BindView(R.id.zhifushijian_num_re)
    RelativeLayout zhifushijian_num_re;
    @BindView(R.id.zhifushijian_num)
    TextView zhifushijian_num;
    @BindView(R.id.fahuoshijian_num_re)
    RelativeLayout fahuoshijian_num_re;
    @BindView(R.id.fahuoshijian_num)
    TextView fahuoshijian_num;
    @BindView(R.id.peisongfangshi_type_re)
    RelativeLayout peisongfangshi_type_re;
    @BindView(R.id.peisongfangshi_type)
    TextView peisongfangshi_type;
    @BindView(R.id.kuaidigongsi_num_re)
    RelativeLayout kuaidigongsi_num_re;
    @BindView(R.id.kuaidigongsi_num)
    TextView kuaidigongsi_num;
    @BindView(R.id.dingdanbiaohao_num)
    TextView dingdanbiaohao_num;
    @BindView(R.id.xiadanshijian_num)
    TextView xiadanshijian_num;
    @BindView(R.id.erweima_num)
    ImageView erweima_num;
    @BindView(R.id.shangpinming)
    TextView shangpinming;
    @BindView(R.id.kuanshi)
    TextView kuanshi;
    @BindView(R.id.geshu)
    TextView geshu;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shangpintu)
    ImageView shangpintu;
    @BindView(R.id.left_bu)
    Button left_bu;
    @BindView(R.id.relat_gone)
    RelativeLayout relat_gone;
    /**
     * Shared by initData, init_quxiao and init_indent_affirms, and each of them overwrites it. The
     * listener reads the method from response.request() instead of this field, so a later request
     * replacing it does not confuse which reply is which.
     */
    private Request<String> request;
    /**
     * Kept as a field so the anonymous item listener inside ask_aff can dismiss the dialog that
     * contains it.
     */
    private AlertView alertView;
    /**
     * Copied into every request map and every Intent started from this screen. If the extra is
     * missing it stays null and is still put into the maps.
     */
    private String order_id;//从前一页面获得的订单id
    /**
     * Starts as an empty bean but is replaced by the parsed detail result in case 0, so it may
     * become null when parsing yields nothing.
     */
    private indent_xq_bean indent_xq_bean=new indent_xq_bean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentxiangqing);
        ButterKnife.bind(this);
        //初始化网络框架
        NoHttp.initialize(this);
        // Read before initData, which puts this value into the detail request map as orderId.
        order_id=getIntent().getStringExtra("order_id");
        // Runs after NoHttp.initialize, because initData creates a NoHttp request straight away.
        initData();
    }

    /**
     * Returns a fresh value in 0..999999 as plain decimal text with no zero padding, so 42 becomes
     * "42". Each request map gets a new one as its nonce, which then feeds the signature.
     */
    public String random()
    {
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }
    /**
     * Receives every reply from the three requests. A reply is handled only when its HTTP status
     * is 200 and it was not a HEAD request. After that the integer what chooses the branch: 0
     * fills the screen, 1 handles cancel, and 2 handles confirm receipt.
     */
    private HttpListener<String> httpListener=new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            // Logs the whole response object under TAG for every successful delivery, before the
            // status is checked.
            Log.i(TAG, "onSucceed: "+response);
            //请求成功,code==200
            if (response.getHeaders().getResponseCode()==200){
                // HEAD replies have no body to parse, so they are dropped here.
                if (RequestMethod.HEAD==response.request().getRequestMethod()){
                }else{
                    // Stays null when the body is not valid JSON. In that case the load-failed
                    // toast is shown once, and every case below checks for null and does nothing
                    // else.
                    JSONObject object= null;//获取到的json对象
                    try {
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.show(indentxiangqingActivity.this,"数据加载失败");
                    }
                    // The what values match the second argument to CallServer add: initData passes
                    // 0, init_quxiao passes 1 and init_indent_affirms passes 2.
                    switch (what){
                        //获取订单数据
                        case 0:
                            // getString throws JSONException if code, message or result is
                            // missing. The catch below turns any of these into the load-failed
                            // toast instead of a crash.
                            try {
                                if (object!=null){
                                    //后台返回的code为0，代表后台处理正常
                                    if (object.getString("code").equals("0")){
                                        // Both the TypeToken and the second JSONObject exist to
                                        // reach the products array, because the bean is parsed
                                        // separately by GsonControl from the same result text.
                                        Gson gson=new Gson();
                                        Type productListType = new TypeToken<ArrayList<indent_products>>(){}.getType();
                                        // Parses the result text a second time as a raw
                                        // JSONObject, used only to pull out the products field. If
                                        // result is not a JSON object this throws and the outer
                                        // catch shows the load-failed toast.
                                        JSONObject result=new JSONObject(object.optString("result"));
                                        /**
                                         * 获取订单数据
                                         */
                                        indent_xq_bean= GsonControl.getPerson(object.getString("result"), com.example.administrator.wangjie.indent.indent_bean.indent_xq_bean.class);

                                        /**
                                         * 获取商品列表
                                         */
                                        List<indent_products> list = gson.fromJson(result.optString("products"), productListType);

                                        //查看这个订单是否存在
                                        if (indent_xq_bean!=null){
                                            /*如果后台返回的物流费用为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getSendMsg()!=null){
                                                yunfei_num.setText(indent_xq_bean.getSendMsg());
                                            }else {
                                                // Only null hides a row. An empty string still shows
                                                // the row with blank text, and the same rule holds
                                                // for every null check below.
                                                yunfei_num_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的物流编号为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getSendCode()!=null){
                                                wuliubianhao_num.setText(indent_xq_bean.getSendCode());
                                            }else {
                                                wuliubianhao_num_re.setVisibility(View.GONE);
                                            }


                                            // These fields are set without a null check, so a null
                                            // value just leaves the TextView empty.
                                            dianming.setText(indent_xq_bean.getShopName());
                                            indent_leixing.setText(indent_xq_bean.getStatusStr());
                                            name.setText(indent_xq_bean.getReceiveName());
                                            phone.setText(indent_xq_bean.getReceiveMobile());
                                            dizhi.setText(indent_xq_bean.getReceiveAddress());
                                            beizhu.setText(indent_xq_bean.getRemark());
                                            youhuijuan_num.setText(indent_xq_bean.getCouponMsg());
                                            heji_num.setText(indent_xq_bean.getTotalAmount());//订单总额

                                            /*如果后台返回的支付方式为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getPayType()!= null){
                                                // The check is on getPayType, but the text shown is
                                                // getPayTypeStr. A non-null type with a null display
                                                // string shows an empty row instead of hiding it.
                                                zhifufangshi_type.setText(indent_xq_bean.getPayTypeStr());
                                            }else {
                                                zhifufangshi_type_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的支付流水号为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getPayNo()!=null){
                                                zhifuliushuihao_num.setText(indent_xq_bean.getPayNo());
                                            }else {
                                                zhifuliushuihao_num_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的支付时间为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getPayTime()!=null){
                                                zhifushijian_num.setText(indent_xq_bean.getPayTime());
                                            }else {
                                                zhifushijian_num_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的发货时间为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getSendTime()!=null){
                                                fahuoshijian_num.setText(indent_xq_bean.getSendTime());
                                            }else {
                                                fahuoshijian_num_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的配送方式为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getSendTypeStr()!=null){
                                                peisongfangshi_type.setText(indent_xq_bean.getSendTypeStr());
                                            }else {
                                                peisongfangshi_type_re.setVisibility(View.GONE);
                                            }
                                            /*如果后台返回的快递公司为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getSendCompany()!=null){
                                                kuaidigongsi_num.setText(indent_xq_bean.getSendCompany());
                                            }else {
                                                kuaidigongsi_num_re.setVisibility(View.GONE);
                                            }
                                            dingdanbiaohao_num.setText(indent_xq_bean.getOrderNo());
                                            xiadanshijian_num.setText(indent_xq_bean.getCreateTime());//订单创建时间


                                            /*如果后台返回的订单二维码为空则将显示的视图隐藏*/
                                            if (indent_xq_bean.getOrderEwm()!= null){
                                                // Loads the QR image from the URL string the server
                                                // returns. If loading fails, the moren drawable is
                                                // shown instead, and the result is cached on disk
                                                // for later loads of the same URL.
                                                Glide.with(indentxiangqingActivity .this)
                                                        .load(indent_xq_bean.getOrderEwm())   //获取图片的链接，使用get方法参数是String类型的
                                                        .error(R.drawable.moren) //如果加载图片错误显示的内容
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)   //设置缓存全部内容
                                                        .fitCenter() // 让所要加载的图片根据View的高度自适应
                                                        .into(erweima_num);  //代表要将获取的图片加载到哪一个控件
                                            }else {
                                                // Hides only the ImageView itself, unlike the text
                                                // rows above, which hide their whole RelativeLayout.
                                                erweima_num.setVisibility(View.GONE);
                                            }


                                            // Only the first product fills the product row. An
                                            // order with three products shows index 0 and ignores
                                            // the other two, and an empty or null list leaves the
                                            // row at its layout defaults.
                                            if (list!=null && !list.isEmpty()){
                                            shangpinming.setText(list.get(0).getName());
                                            kuanshi.setText(list.get(0).getStandard());
                                            // getNum is passed straight to setText, so it is
                                            // treated as text here.
                                            geshu.setText(list.get(0).getNum());
                                            price.setText(list.get(0).getPrice());
                                            Glide.with(indentxiangqingActivity .this)
                                                    .load(list.get(0).getImage())   //获取图片的链接，使用get方法参数是String类型的
                                                    .error(R.drawable.moren) //如果加载图片错误显示的内容
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)   //设置缓存全部内容
                                                    .fitCenter() // 让所要加载的图片根据View的高度自适应
                                                    .into(shangpintu);  //代表要将获取的图片加载到哪一个控件
                                            }


                                            /**
                                             * 根据订单的不同可以有不同的控制方式
                                             */
                                            switch (indent_xq_bean.getStatus()){
                                                //待支付
                                                case "1":
                                                    // Status "1" sets up pay on the left and cancel on
                                                    // the right. Any status not listed in this switch,
                                                    // such as "11", leaves both buttons with their
                                                    // layout text and no click listener.
                                                    left_bu.setText("付款");
                                                    left_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent=new Intent(indentxiangqingActivity.this,payActivity.class);
                                                            // The amount sent to the pay screen is the text
                                                            // already shown in heji_num, which is the
                                                            // getTotalAmount value set above, not a separately
                                                            // computed number.
                                                            intent.putExtra("qian",heji_num.getText().toString());//订单支付金额
                                                            intent.putExtra("orderIds",order_id);//订单唯一id
                                                            intent.putExtra("pay_type","indent2");
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    // Cancelling sends the request straight away, with
                                                    // no confirmation dialog. A success reply arrives as
                                                    // what 1, which shows a toast and closes this
                                                    // screen.
                                                    right_bu.setText("取消订单");
                                                    right_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            init_quxiao();
                                                        }
                                                    });
                                                    break;
                                                //已付款
                                                case "2":
                                                    //隐藏右边按钮
                                                    right_bu.setVisibility(View.GONE);
                                                    // Status "2" offers only a refund, which opens the
                                                    // after-sale screen with the order id under the key
                                                    // orderId.
                                                    left_bu.setText("退款");
                                                    left_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The key here is orderId, while the pay screen
                                                            // above uses orderIds. Each target screen reads its
                                                            // own key.
                                                            Intent intent=new Intent(indentxiangqingActivity.this,after_saleActivity.class);
                                                            intent.putExtra("orderId",order_id);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    break;
                                                //待收货
                                                case "3":
                                                    // Status "3" opens the after-sale screen from the
                                                    // right button, the same target used for the refund
                                                    // in status "2".
                                                    right_bu.setText("退货");
                                                    right_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent=new Intent(indentxiangqingActivity.this,after_saleActivity.class);
                                                            intent.putExtra("orderId",order_id);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    // Confirming receipt first asks for confirmation
                                                    // through ask_aff. Only the confirm choice sends the
                                                    // what 2 request.
                                                    left_bu.setText("确认收货");
                                                    left_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //调用确认收货接口
                                                            ask_aff();
                                                        }
                                                    });
                                                    break;
                                                //待评论
                                                case "4":
                                                    //隐藏右边按钮
                                                    right_bu.setVisibility(View.GONE);
                                                    // Status "4" hides the right button and opens the
                                                    // comment screen with the order id.
                                                    left_bu.setText("评论订单");
                                                    left_bu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent=new Intent(indentxiangqingActivity.this,pinglunActivity.class);
                                                            intent.putExtra("orderId",order_id);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    break;
                                                // Statuses "5" to "10" each hide relat_gone and both
                                                // buttons in the same way, leaving the order
                                                // read-only.
                                                case "5":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                                case "6":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                                case "7":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                                case "8":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                                case "9":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                                case "10":
                                                    relat_gone.setVisibility(View.GONE);
                                                    left_bu.setVisibility(View.GONE);
                                                    right_bu.setVisibility(View.GONE);
                                                    break;
                                            }
                                        }

                                    }else {
                                        // When the server code is not "0", its message is shown as
                                        // is, and the screen keeps its layout defaults.
                                        MyToast.show(indentxiangqingActivity.this,object.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.show(indentxiangqingActivity.this,"数据加载失败");
                            }

                            break;
                        //取消订单成功
                        case 1:
                            // The cancel reply uses the same null and code checks as the detail
                            // reply, but a JSONException here is only printed, with no toast.
                            try {
                                if (object!=null){
                                    if (object.getString("code").equals("0")){
                                        MyToast.show(indentxiangqingActivity.this,"订单已取消");
                                        // Closes this screen after a successful cancel, so the
                                        // user goes back to whatever launched it.
                                        finish();
                                    }else {
                                        MyToast.show(indentxiangqingActivity.this,object.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        //确认收货
                        case 2:
                            // Arrives only after the user chose confirm in the ask_aff dialog.
                            try {
                                if (object!=null){
                                    if (object.getString("code").equals("0")){
                                        Log.i(TAG, "onSucceed: 确认收货");
                                        // A successful confirm goes straight to the comment screen
                                        // for this order. Unlike cancel, this screen is not
                                        // finished and is not reloaded, so its status row and
                                        // buttons still show the pre-confirm state when the user
                                        // comes back.
                                        Intent intent=new Intent(indentxiangqingActivity.this,pinglunActivity.class);
                                        intent.putExtra("orderId",order_id);
                                        startActivity(intent);

                                    }else {
                                        MyToast.show(indentxiangqingActivity.this,object.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                    }

                }
            }
        }

        // Network failures are only logged, with no toast. After a failed detail load the screen
        // keeps its layout defaults, and the buttons have no listeners set in code.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: "+exception);

        }
    };

    /**
     * 确认收货
     */
    private void init_indent_affirms() {
        // Builds the confirm-receipt request in the same order as the other two requests: header,
        // orderId, nonce, sign, then hand-off to DataUtil and CallServer with what 2.
        request=NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/order/confirmReceive", RequestMethod.POST);
        // ONLY_REQUEST_NETWORK makes NoHttp skip its cache, so a state-changing POST always
        // reaches the server.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String> map=new HashMap<>();
        if(request!=null) {
            // The account id saved in shared preferences under ACCOUNTID goes in a header, not in
            // the signed map. Concatenating with an empty string turns the stored value into text.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(indentxiangqingActivity.this, "ACCOUNTID", ""));
            map.put("orderId",order_id);
            // orderId and nonce are put before sign is computed, so MD5signeasy.Sort sees exactly
            // these two entries, and the sign is not part of its own input.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            // Receives the finished map, sign included, together with the request. It runs before
            // the request is queued.
            DataUtil.requestDateContrl(map, request);
            // The 2 passed here is the what value that sends the reply to the confirm branch of
            // httpListener.
            CallServer.getRequestInstance().add(indentxiangqingActivity.this, 2, request, httpListener, true, false);
        }
    }

    /**
     * 取消订单
     */
    private void init_quxiao() {
        // Same build steps as the confirm request, but with the cancel path and what 1, so the
        // reply is handled by the cancel branch.
        request=NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/order/cancel", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String> map=new HashMap<>();
        if(request!=null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(indentxiangqingActivity.this, "ACCOUNTID", ""));
            map.put("orderId",order_id);
            Log.i(TAG, "订单id "+order_id);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // Queued as what 1, whose success branch shows the cancelled toast and finishes the
            // activity.
            CallServer.getRequestInstance().add(indentxiangqingActivity.this, 1, request, httpListener, true, false);
        }
    }

    /**
     * 请求订单详情，返回的json在httpListener中解析
     */
    private void initData() {
        // Sent once from onCreate, and not sent again after cancel or confirm. The reply goes to
        // case 0 of httpListener, which fills every row and the buttons.
        request=NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/order/getDetail", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String> map=new HashMap<>();
        if(request!=null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(indentxiangqingActivity.this, "ACCOUNTID", ""));
            map.put("orderId",order_id);
            Log.i(TAG, "订单id "+order_id);
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The 0 passed here sends the reply to the detail branch of httpListener.
            CallServer.getRequestInstance().add(indentxiangqingActivity.this, 0, request, httpListener, true, false);
        }
    }

    /**
     * ButterKnife attaches this to the fanhui view during bind. The switch has only the one id and
     * closes the screen.
     */
    @OnClick({R.id.fanhui})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fanhui:
                finish();
                break;
        }
    }
    /**
     * 确认收货
     */
    private void ask_aff(){
        // Builds a dialog with a cancel text and a single confirm item, both passed to the
        // listener below.
        alertView=new AlertView("提示","您是否已收到货？","取消",new String[]{"确定"},null, this, AlertView.Style.Alert, new OnItemClickListener(){
            public void onItemClick(Object o,int position){
                // The cancel button reports CANCELPOSITION. Any other position, which here can
                // only be the single confirm item, sends the confirm-receipt request.
                if (AlertView.CANCELPOSITION==position){
                    //取消
                    alertView.dismiss();
                }else{
                    //确定
                    init_indent_affirms();
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        // Cancelable is set to false before showing, so the user answers through one of the two
        // buttons.
        alertView.show();
    }
}
