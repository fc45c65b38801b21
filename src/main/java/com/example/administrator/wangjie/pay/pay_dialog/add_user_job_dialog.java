/*
 * A bottom-anchored dialog that lists job options read from the server dictionary under the key
 * "oid_job" and reports the picked one. The constructor stores the context and listener. builder()
 * then inflates the layout, creates and positions the Dialog, and fires the request. setTitle,
 * setCancelable, setCanceledOnTouchOutside, show and dismiss all use views or the dialog made
 * there, so they must come after builder(). On an HTTP 200 reply with code "0", the result array
 * is parsed with Gson into zidian_bean items and shown in the list. Tapping an item passes its
 * name and value to PriorityListener.refreshPriorityUI and closes the dialog.
 */
package com.example.administrator.wangjie.pay.pay_dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.adapter.add_user_job_dialog_adapter;
import com.example.administrator.wangjie.pay.bean.zidian_bean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class add_user_job_dialog implements View.OnClickListener{

    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = "6161";
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    private Context context;
    private Dialog dialog;
    private TextView   txt_title;
    private ListView listView;

    /**
     * Empty until a reply arrives. Each successful reply replaces it with a new list that the new
     * adapter wraps.
     */
    private List<zidian_bean> listView_list = new ArrayList<zidian_bean>();
    private List<SheetItem> sheetItemList;
    private Display display;
    private boolean showTitle = false;
    private OnAddressCListener onAddressCListener;
    private OnAddressCListener_id onAddressCListener_id;
    private LinearLayout lLayout_content;

    /**
     * job and value hold the last tapped item's name and value, and stay null until an item is
     * tapped.
     */
    private String job = null;

    private PriorityListener listener;
    private String value;
    private Request<String> request;
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // 成功的结果
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            // Replies with any other HTTP status are dropped without a message.
            if (response.getHeaders().getResponseCode() == 200){
                // A HEAD reply has no body to parse.
                if (RequestMethod.HEAD == response.request().getRequestMethod())
                    return;
                // If parsing fails, object stays null, a toast is shown, and the null checks below
                // skip the rest.
                JSONObject object = null;
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.show(context, "数据解析失败");
                }
                // Case 0 matches the what value passed when initData queues the request.
                switch (what) {
                    case 0:
                        try {
                            if (object!=null&&object.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                Type t = new TypeToken<ArrayList<zidian_bean>>(){}.getType();
                                // If result is missing, optString yields an empty string, which
                                // Gson turns into null, so the check below skips the list update.
                                List list=gson.fromJson(object.optString("result"),t);
                                if (list!=null){
                                    listView_list = new ArrayList<zidian_bean>();
                                    listView_list.addAll(list);
                                    add_user_job_dialog_adapter adapter = new add_user_job_dialog_adapter(context,listView_list);
                                    listView.setAdapter(adapter);
                                    // The listener indexes listView_list, the same list the
                                    // adapter shows, so position always maps to the tapped row.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            job = listView_list.get(position).getName();
                                            Log.i(TAG, "job-jjjjjjjj"+job);
                                            value = listView_list.get(position).getValue();
                                            Log.i(TAG, "valus-vvvvvv"+value);
                                            // The constructor's listener must be non-null. It
                                            // receives the name first and the value second.
                                            listener.refreshPriorityUI(job,value);

                                            // The dialog closes only after the listener has been
                                            // told.
                                            dialog.dismiss();
                                        }
                                    });
                                }

                            } else if (object != null) {
                                MyToast.show(context,object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A missing code or message only logs a stack trace.
                            e.printStackTrace();
                        }
                        break;

                }
            }

        }



        // 失败的结果
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: "+exception);
        }
    };


    public add_user_job_dialog(Context context, PriorityListener listener) {
        this.listener = listener;
        this.context = context;
        // The display is kept so builder() can size the view to the screen width.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public add_user_job_dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.add_user_job_dialog_layout, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        listView = (ListView) view.findViewById(R.id.dialog_list);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        //初始化Dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pins the window to the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // The request is fired last, so listView and dialog exist before the response handler uses
        // them.
        initData();

        return this;
    }

    private void initData() {

        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/dictionary/getDictionaryByKey", RequestMethod.POST);

        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);


        HashMap<String, String> param = new HashMap<>();

        if (request != null) {
            // Sends the stored account id as a header, or an empty string when none is saved. The
            // "" + turns the stored value into a String.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(context, "ACCOUNTID", ""));
            // The dictionary key goes on the request itself, so param stays empty.
            request.add("key", "oid_job");

            DataUtil.requestDateContrl(param, request);

            // Request id 0 selects the parsing branch in httpListener.
            CallServer.getRequestInstance().add(context,0, request, httpListener, true, false);
        }


    }

    /**
     * Needs builder() first, since txt_title is looked up there.
     */
    public add_user_job_dialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public add_user_job_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public add_user_job_dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    /**
     * Returns a decimal integer from 0 to 999999 without padding, for example "7".
     */
    public String random (){
        return String.valueOf(NONCE_RANDOM.nextInt(1000000));
    }

    public void show() {
        dialog.show();
    }

    /**
     * A click on the dialog_list view only installs a further listener. The click after that
     * reports job and value to both address listeners and closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_list:
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both address listeners must be set before that second click, or these
                        // calls fail with a null pointer.
                        onAddressCListener.onClick(job);
                        onAddressCListener_id.onClick_id(value);
                        Log.i(TAG, "onItemClick: 61616161"+job+value);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void setAddresskListener(OnAddressCListener onAddressListener) {
        this.onAddressCListener = onAddressListener;
    }

    public void setAddresskListener_id(OnAddressCListener_id onAddressListener) {
        this.onAddressCListener_id = onAddressListener;
    }



    /**
     * The list is created on first use. Each item keeps only the given click listener.
     */
    public add_user_job_dialog addSheetItem(OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(listener));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置条目布局
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;
        SheetItemSize textSize;

        public SheetItem(OnSheetItemClickListener itemClickListener) {
            name = name;
            color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 字体大小
     */
    public enum SheetItemSize {
        Size13("14"), Size20("20");

        private String name;

        private SheetItemSize(String name) {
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
     * Each constant holds a hex color string. As with SheetItemSize, setName changes it globally.
     */
    public enum SheetItemColor {
        Blue("#0079FF"), Red("#FD4A2E"),Gray("#757575"),black("#666666");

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
     * item点击事件
     */
    public interface OnSheetItemClickListener {
        void onClick(int which,String s);
    }

    public interface OnAddressCListener {
        void onClick(String job);
    }

    public interface OnAddressCListener_id {
        void onClick_id(String value);
    }

    /**
     * The id argument receives the item's value, not a list position.
     */
    public interface PriorityListener {
        void refreshPriorityUI(String job, String id);
    }
}
