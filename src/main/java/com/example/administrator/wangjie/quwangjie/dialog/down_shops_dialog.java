/*
 * Shows one shop as a bottom sheet. builder() inflates down_shops_layout, places a full-width
 * dialog at the bottom of the screen and at once sends a signed POST for the shop named by shopId.
 * When the reply arrives, which can be before or after show(), the shared httpListener fills the
 * title, address and image views from it. Tapping the init_pa area opens
 * merchant_commodityliebiaoActivity for the same shopId. Call builder() first, since the setters,
 * show() and dismiss() all use the dialog or views it creates.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.home.bean.dianpu_xiangqing_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class down_shops_dialog {
    private static final String TAG="6161";
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView text_address;
    private ImageView imageView;
    private RelativeLayout init_pa;

    /**
     * 存放listView数据的list
     */
    private List<daka_shops_bean> listView_list = new ArrayList<> ();
    private Display display;
    private LinearLayout lLayout_content;
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    /**
     * 网络请求
     */
    private Request<String> request;
    /**
     * Shop id given to the constructor. It is sent as the shopId request parameter and passed as
     * the shopId extra when the shop area is tapped.
     */
    private String shopId;


    /**
     * Only stores the arguments and reads the default display, whose width builder() uses later.
     * No view or request exists until builder() runs.
     */
    public down_shops_dialog(Context context, String shopId) {
        this.context = context;
        this.shopId = shopId;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建视图
     */
    public down_shops_dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.down_shops_layout, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        txt_title = (TextView) view.findViewById(R.id.text_title);
        text_address = (TextView) view.findViewById( R.id.text_address );
        imageView = (ImageView) view.findViewById( R.id.image );
        init_pa = (RelativeLayout) view.findViewById(R.id.init_pa);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity.BOTTOM with zero x and y offsets pins the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // The request is queued here, inside builder(), so loading starts before show(). The
        // response callback writes into text_address, txt_title and imageView, so those views must
        // already be looked up above.
        initData();
        init_pa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the dialog's context. The dialog is not dismissed
                // before the activity starts.
                Intent intent=new Intent(context,merchant_commodityliebiaoActivity.class);
                intent.putExtra("shopId",shopId);
                context.startActivity(intent);
            }
        });
        return this;
    }
    //生成一个小于1000000的随机数
    public String random(){
        return String.valueOf( new Random().nextInt(1000000));
    }
    /**
     * 注册请求回调
     * 用于数据的请求
     */
    private void initData() {
        request = NoHttp.createStringRequest( "https://admin.shopapp.example/sunday/mobile/shop/findOne", RequestMethod.POST );

        request.setCacheMode( CacheMode.ONLY_REQUEST_NETWORK );
        int what=0;
        Map<String,String> map=new HashMap <> (  );
        if (request!=null){
            // The account id is read from the SharedPreferences key ACCOUNTID and falls back to an
            // empty string when it is unset.
            request.addHeader("accountId" , SharedPreferencesUtil.get( context,"ACCOUNTID","" )+"");
            request.add( "shopId",shopId );
            Log.i (TAG, "initData: 商户的id"+ shopId);
            request.add( "longitude" , "1");
            request.add( "latitude" ,"1");
            // The nonce is put into the map before signing, so MD5signeasy.Sort receives a map
            // that holds only the nonce. Its result is stored under sign next to it.
            map.put( "nonce", random() );
            map.put( "sign", MD5signeasy.Sort(map) );
            // DataUtil.requestDateContrl receives the nonce-and-sign map together with the request
            // before the request is queued.
            DataUtil.requestDateContrl( map,request );
            CallServer.getRequestInstance().add( context, what, request, httpListener, true, false );
        }
    }

    /**
     * 设置标题
     */
    public down_shops_dialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public down_shops_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置Dialog点击外部是否可取消
     */
    public down_shops_dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 展示视图
     */
    public void show() {
        dialog.show();
    }

    /**
     * Wraps the click listener passed to addSheetItem.
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemSize textSize;
        SheetItemColor color;

        public SheetItem(OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 添加条目
     */
    public down_shops_dialog addSheetItem(
            OnSheetItemClickListener itemClickListener) {
        // The list is created on the first call. Each call appends one item, duplicates included.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList <SheetItem> ();
        }
        sheetItemList.add( new SheetItem(itemClickListener) );
        return this;
    }

    /**
     * 设置字体大小
     */
    public enum SheetItemSize {
        Size13("14"), Size20("20");
        private String name;

        private SheetItemSize(String name) {
            this.name = name;
        }

        /**
         * Returns the string given to the constant's constructor, unless setName has replaced it.
         */
        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so setName changes the value for every user
         * of the constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 设置字体颜色
     */
    public enum SheetItemColor {
        Blue("#0079FF"), Red("#FD4A2E"), Gray("#757575"), black("#666666");
        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 点击条目回调
     */
    public interface OnSheetItemClickListener {
        void onClick(int item, String n);
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        dialog.dismiss();
    }
    /**
     * 请求回调
     */
    private HttpListener<String> httpListener = new HttpListener <String> (){
        // Acts only on HTTP 200 replies to non-HEAD requests that carry what 0. A body that is not
        // JSON leaves obj null, so both branches below are skipped.
        @Override
        public void onSucceed(int what, Response <String> response) throws JSONException {
            Log.i (TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject( response.get() );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (what == 0) {
                        try {
                            // Success requires code to be the string 0. getString throws
                            // JSONException when code, result or message is missing, and the catch
                            // below only prints it.
                            if (obj != null && obj.getString( "code" ).equals( "0" )) {
                                // Converts the result field to dianpu_xiangqing_bean. If this
                                // yields null, the views keep their current content.
                                dianpu_xiangqing_bean record = GsonControl.getPerson( obj.getString( "result" ), dianpu_xiangqing_bean.class );
                                if (record!=null){
                                    text_address.setText( record.getAddress() );
                                    txt_title.setText( record.getNickName() );
                                    // If the image fails to load, Glide shows R.drawable.moren
                                    // instead. DiskCacheStrategy.ALL caches both the source and
                                    // the resized image on disk, and fitCenter scales the picture
                                    // to fit inside imageView.
                                    Glide.with( context ).load( record.getImage() ).error( R.drawable.moren )
                                            .diskCacheStrategy( DiskCacheStrategy.ALL )
                                            .fitCenter().into( imageView );
                                }
                            } else if (obj != null) {
                                Log.i (TAG, obj.getString( "message" ));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged. The views keep whatever the layout gave them.
            Log.e( TAG, "onFailed: "+exception );
        }
    };
}
