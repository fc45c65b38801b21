/*
 * Bottom-anchored pick list that loads one dictionary, keyed by product_type, from the server and
 * lets the user choose one entry. Callers construct it with a context and a PriorityListener, then
 * call builder() before setTitle, setCancelable, setCanceledOnTouchOutside, show or dismiss,
 * because builder creates the Dialog, finds the list and title views and starts the request. The
 * request's success callback parses the "result" array into zidian_bean rows and fills the
 * ListView. A row tap passes that row's name and value to refreshPriorityUI and closes the dialog.
 * Rows arrive asynchronously, so the dialog can be visible and still empty for a moment.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class addresser_UI_goods_type_dialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private ListView listView;
    /**
     * Backing list shared by the adapter and the row-click handler, which indexes it by the tapped
     * position; a successful response replaces it with a new list.
     */
    private List<zidian_bean> listView_list = new ArrayList();
    private LinearLayout lLayout_content;
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    private Display display;
    private OnAddressCListener onAddressCListener;
    private OnAddressCListener_id onAddressCListener_id;
    private static final String TAG = "6161";
    private Request<String> request;
    /**
     * Name and value of the last tapped row; both stay null until a row is chosen.
     */
    private String job = null;
    private String value;
    /**
     * Called without a null check on every row tap, so the listener given to the constructor must
     * not be null.
     */
    private PriorityListener listener;


    /**
     * Only stores the context and listener and caches the default Display, whose width builder()
     * uses; no views or dialog exist until builder() runs.
     */
    public addresser_UI_goods_type_dialog(Context context, PriorityListener listener) {
        this.listener = listener;
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout and stretches it to at least the full display width. It then wraps it in
     * an ActionSheetDialogStyle Dialog pinned to the bottom-left corner and fires the dictionary
     * request. It returns this so that the setters can be chained.
     */
    public addresser_UI_goods_type_dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.add_user_job_dialog_layout, null);

        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());

        listView = (ListView) view.findViewById(R.id.dialog_list);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With LEFT|BOTTOM gravity, x and y are offsets from those edges, so zero keeps the window
        // flush against the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Must run after listView is assigned, because the response callback sets the adapter on
        // it.
        initData();
        return this;
    }

    /**
     * Builds a POST request that asks for the dictionary stored under key product_type and queues
     * it with what code 0. The account header comes from the "WJYID" preference and falls back to
     * an empty string.
     */
    private void initData() {
        request = NoHttp.createStringRequest("https://api.dictionary.example/sunday/mobile/dictionary/getDictionaryByKey", RequestMethod.POST);
        // Skips any cache, so each builder() call fetches the list again.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        HashMap<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(context, "WJYID", "") + "");
            request.add("key", "product_type");
            DataUtil.requestDateContrl(params, request);
            // The what value 0 passed here is the one onSucceed checks before parsing.
            CallServer.getRequestInstance().add(
                    context, 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Parses the body only for HTTP 200 and non-HEAD requests; any other status is
            // silently ignored.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    // A body that is not JSON leaves jsonObject null, which makes both branches
                    // below do nothing.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (what == 0) {
                    try {
                        // A "code" of "0" means success; any other code shows the server's
                        // "message" in a toast. A missing "code" throws JSONException, and the
                        // catch below only logs it.
                        if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                            Gson gson = new Gson();

                            java.lang.reflect.Type type = new TypeToken<ArrayList<zidian_bean>>() {
                            }.getType();
                            // optString yields "" when "result" is absent, and Gson returns null
                            // for empty input, so info is null and the list keeps its old
                            // contents.
                            List<zidian_bean> info = gson.fromJson(jsonObject.optString("result"), type);
                            if (info != null) {
                                // A new list is built for each response, so a repeated response
                                // does not append duplicate rows.
                                listView_list = new ArrayList<>();
                                listView_list.addAll(info);
                                add_user_job_dialog_adapter adapter = new add_user_job_dialog_adapter(context, listView_list);
                                listView.setAdapter(adapter);
                                // The tapped position indexes listView_list directly. For example,
                                // a tap on the third row reads element 2, reports its name and
                                // value, and dismisses.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        job = listView_list.get(position).getName();
                                        Log.i(TAG, "job-jjjjjjjj" + job);
                                        value = listView_list.get(position).getValue();
                                        Log.i(TAG, "valus-vvvvvv" + value);
                                        listener.refreshPriorityUI(job, value);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else if (jsonObject != null) {
                            MyToast.show(context, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
            // Failures are only logged, so the list stays empty and no error is shown to the user.
            Log.e(TAG, "onFailed: " + e);
        }

    };



    /**
     * Needs builder() first, because txt_title is null until then.
     */
    public addresser_UI_goods_type_dialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * Needs builder() first, because dialog is created there.
     */
    public addresser_UI_goods_type_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public addresser_UI_goods_type_dialog setCanceledOnTouchOutside(boolean cancel) {
        // 设置触摸dialog外围是否关闭
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Returns a decimal string between "0" and "999999", for example "4821", and creates a new
     * Random on each call.
     */
    public String random() {
        Random random = new Random();
        return String.valueOf(random.nextInt(1000000));
    }

    public void show() {
        dialog.show();
    }

    /**
     * The first click on the dialog_list view installs another click listener on it. Only a later
     * click reports job and value, and it requires both address listeners to be set already.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_list:
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddressCListener.onClick(job);
                        onAddressCListener_id.onClick_id(value);
                        Log.i(TAG, "onItemClick: 61616161" + job + value);
                        dialog.dismiss();
                    }
                });
        }
    }

    /**
     * 为了回调传数据
     */
    public interface OnAddressCListener {
        /**
         * Receives the selected row's name.
         */
        public void onClick(String positon);
    }

    public interface OnAddressCListener_id {
        /**
         * Receives the selected row's value.
         */
        public void onClick_id(String id);
    }


    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    public void setAddresskListener_id(OnAddressCListener_id onAddressCListener_id) {
        this.onAddressCListener_id = onAddressCListener_id;
    }


    /**
     * Creates sheetItemList on first use and appends one item per call in call order; the same
     * listener may be added more than once.
     */
    public addresser_UI_goods_type_dialog addSheetItem(OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }

        sheetItemList.add(new SheetItem(listener));//逐渐添加对象
        return this;
    }

    /**
     * 非按钮点击取消事件
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 点击回调
     */
    public interface OnSheetItemClickListener {
        public void onClick(int position, String btnName);
    }

    /**
     * 颜色枚举
     */
    public enum SheetItemColor {
        /**
         * Each constant carries a hex colour string that getName returns, for example Red gives
         * "#FD4A2E".
         */
        Blue("#0079FF"), Red("#FD4A2E"), Gray("#757575"), black("#666666");
        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the string held by the shared enum constant, so the new value is seen everywhere
         * that constant is used.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 字体大小枚举
     */
    public enum SheetItemSize {
        /**
         * getName returns the stored string, so Size13 yields "14" and Size20 yields "20".
         */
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
     * A non-static inner class, so each item needs an enclosing dialog instance and keeps a
     * reference to it.
     */
    public class SheetItem {
        String name;
        SheetItemColor color;
        SheetItemSize textSize;
        OnSheetItemClickListener itemClickListener;

        public SheetItem(OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }
    //物品类型接口回调
    public interface PriorityListener {
        /**
         * result receives the tapped row's name and value receives its value, both taken from
         * zidian_bean.
         */
        public void refreshPriorityUI(String result, String value);
    }
}
