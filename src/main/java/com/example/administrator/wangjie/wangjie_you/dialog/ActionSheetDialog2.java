/*
 * Builds a bottom-anchored dialog where the user picks a province, then a city, then a district,
 * with each level loaded from the server. builder() inflates the layout, wires the three tab
 * labels and immediately requests provinces. Every response arrives in httpListener, which uses
 * the request code 0, 1 or 2 to fill the matching list. A list click stores that level's id and
 * name and requests the next level. Picking a district, or getting an empty district list, reports
 * the names and ids to both listeners and dismisses the dialog. builder() must run before the
 * setters, show() or dismiss(), because it creates the dialog and finds the views they use.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.new_ssq_adapter;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.new_ssq_adapter_qu;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.new_ssq_adapter_shi;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.ChildrenBean;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.ChildrenBeanX;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.ResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区地址选择弹出框，其中包含了取消按钮布局以及相应的SheetItem
 */

@SuppressLint("InflateParams")
public class ActionSheetDialog2 implements View.OnClickListener {


    private static final String TAG = "6161";

    /**
     * Replaced by each of getNohttp, shi and qu, so it only ever refers to the most recently built
     * request.
     */
    private Request<String> request;


    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    private Display display;
    /**
     * The three tab labels at the top of the dialog; tapping one reloads that level and resets the
     * labels below it to the prompt text.
     */
    private TextView qingxuanze1;
    private TextView qingxuanze2;
    private TextView qingxuanze3;


    private ListView listView;
    private ListView listView2;
    private ListView listView3;

    // province
    private List<String> provinceDatas;
    /**
     * Id of the last clicked province. It is sent as provinceId when the city tab is tapped, and
     * stays 0 until a province is chosen.
     */
    private int province_code;
    private String province_new = null;

    //city
    private List<String> cityDatas;
    /**
     * city_code feeds qu() when a city or the district tab is clicked. areas_code is reset to 0 on
     * each city click, so a city with no districts reports 0.
     */
    private int city_code, areas_code;
    /**
     * Names of the current picks that are passed to OnAddressCListener. Each stays null until its
     * level is clicked, and district_new is set to "" on each city click.
     */
    private String city_new = null;
    private String district_new = null;

    //area
    private List<String> areaDatas;
    private String qu_null;

    /**
     * Backing lists for the three ListViews. Each response refills one of them, and the item click
     * handlers index into them by position, so a list must not change between being shown and
     * being clicked.
     */
    private List<ResultBean> provinces = new ArrayList<>();
    private HashMap<Object, Object> list_new = new HashMap<>();
    private List<ChildrenBeanX> cities = new ArrayList<>();
    private List<ChildrenBean> districts = new ArrayList<>();

    /**
     * Both listeners are called without a null check once a district is resolved, so each needs to
     * be set before the user reaches that step.
     */
    private OnAddressCListener onAddressCListener;
    private OnAddressCListener_id onAddressCListener_id;
    private int jsonP_id;
    private int city_id;
    private int areas_id;

    /**
     * The default display is cached here because builder() uses its width as the dialog's minimum
     * width.
     */
    public ActionSheetDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates and configures the dialog, then starts the province request so the first list fills
     * while the dialog is being shown. It returns this so the setters and show() can be chained
     * after it.
     */
    public ActionSheetDialog2 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet_new, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);

        txt_title = (TextView) view.findViewById(R.id.txt_title);

        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);

        qingxuanze1 = (TextView) view.findViewById(R.id.qingxuanze1);
        qingxuanze2 = (TextView) view.findViewById(R.id.qingxuanze2);
        qingxuanze3 = (TextView) view.findViewById(R.id.qingxuanze3);

        listView = (ListView) view.findViewById(R.id.list_item);
        listView2 = (ListView) view.findViewById(R.id.list_item2);
        listView3 = (ListView) view.findViewById(R.id.list_item3);


        txt_cancel.getBackground().setAlpha(245);

        // 定义Dialog布局和参数
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txt_cancel.setBackgroundResource(R.drawable.sel_actionsheet_top);

        // Only created here, so setCancelable, setCanceledOnTouchOutside, show and dismiss need
        // builder() to have run first.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y set to 0 pins the window to the bottom edge, where the
        // full-width minimum makes it span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        qingxuanze1.setOnClickListener(this);
        qingxuanze2.setOnClickListener(this);
        qingxuanze3.setOnClickListener(this);

        // Fires at build time rather than in show(), so the request is already in flight when the
        // dialog appears.
        getNohttp();

        return this;
    }

    /**
     * Uses txt_title, which is only assigned in builder(), so it must be called after builder().
     */
    public ActionSheetDialog2 setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog2 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog2 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps on the three tab labels; other views never reach this method because
        // only the tabs register this object as their listener.
        switch (v.getId()) {
            case R.id.qingxuanze1:
                // Reloads provinces and blanks the city and district picks shown in the tabs. The
                // tabs stay visible, but the stored codes and names keep their old values until
                // the next list click.
                getNohttp();
                cities.clear();
                districts.clear();
                qingxuanze2.setText("请选择");
                qingxuanze3.setText("请选择");
                qingxuanze2.setTextColor(Color.parseColor("#b79661"));
                qingxuanze3.setTextColor(Color.parseColor("#b79661"));
                break;
            case R.id.qingxuanze2:
                // Re-requests cities for the stored province_code; before any province click this
                // sends provinceId 0.
                shi(province_code);
                districts.clear();
                qingxuanze3.setText("请选择");
                qingxuanze3.setTextColor(Color.parseColor("#b79661"));
                break;
            case R.id.qingxuanze3:
                // Re-requests districts for the stored city_code without clearing districts first,
                // so the response is added to whatever that list still holds.
                qu(city_code);
                break;

        }
    }


    /**
     * The name and id callbacks are held separately; one district selection fires both, names
     * first.
     */
    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    public void setAddresskListener_id(OnAddressCListener_id onAddressCListener_id) {
        this.onAddressCListener_id = onAddressCListener_id;
    }

    /**
     * 地址选择
     */
    public interface OnAddressCListener {
        void onClick(String province, String city, String district);
    }

    public interface OnAddressCListener_id {
        void onClick_id(int province, int city, int district);
    }


    /**
     * Holds only the click listener passed to addSheetItem; the remaining fields are reassigned
     * from themselves and keep their defaults.
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;
        SheetItemSize textSize;

        public SheetItem(OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which, String name);
    }

    /**
     * Maps each constant to a hex color string. Enum constants are single shared instances, so
     * setName changes the value for every user of that constant.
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
     * Same pattern as SheetItemColor, holding a text size as a string; setName is likewise global
     * to the constant.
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
     * Creates sheetItemList on first use, then appends one item per call and returns this for
     * chaining.
     */
    public ActionSheetDialog2 addSheetItem(OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(listener));
        return this;
    }


    /**
     * Requests the province list under request code 0, which httpListener maps to the province
     * branch.
     */
    private void getNohttp() {

        String url = "https://shop.example/sunday/mobile/area/getProvince";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        //设置缓存
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(context, "WJYID", "") + "");
            // The nonce is put before sign is computed, so the sign covers it. Any parameter added
            // after the sign line would be left out of the signed set.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));

            // The signed map is handed to DataUtil.requestDateContrl together with the request
            // before the request is queued.
            DataUtil.requestDateContrl(map, request);

            CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);
        }
    }


    /**
     * Requests districts for cityId under request code 2. The cityId parameter and the nonce are
     * both in the map before signing.
     */
    private void qu(int cityId) {

        String url = "https://shop.example/sunday/mobile/area/getDistrict";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        //设置缓存
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(context, "WJYID", "") + "");
            map.put("cityId", String.valueOf(cityId));
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));

            DataUtil.requestDateContrl(map, request);

            CallServer.getRequestInstance().add(context, 2, request, httpListener, true, false);
        }

    }

    /**
     * Requests cities for provinceId under request code 1. It builds the same signed, uncached
     * POST as the other two loaders.
     */
    private void shi(int provinceId) {
        String url = "https://shop.example/sunday/mobile/area/getCity";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        //设置缓存
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", SharedPreferencesUtil.get(context, "WJYID", "") + "");
            map.put("provinceId", String.valueOf(provinceId));
            map.put("nonce", random());

            map.put("sign", MD5signeasy.Sort(map));

            DataUtil.requestDateContrl(map, request);

            CallServer.getRequestInstance().add(context, 1, request, httpListener, true, false);
        }

    }

    /**
     * Shared by all three loaders; the what value given to CallServer selects the branch (0 for
     * provinces, 1 for cities, 2 for districts).
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are parsed. Anything else is ignored
            // silently, and the lists keep their previous contents.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject object = null;


                // A body that is not valid JSON leaves object null, which sends every branch below
                // to its failure toast.
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (what) {
                    case 0:
                        // 请求结果
                        try {
                            // A code of "0" marks success. If the body has no code field,
                            // getString throws, the catch below logs it, and no toast is shown.
                            if (object != null && object.getString("code").equals("0")) {


                                Gson gson = new Gson();

                                java.lang.reflect.Type type1 = new TypeToken<ArrayList<ResultBean>>() {
                                }.getType();

                                List<ResultBean> list = gson.fromJson(object.optString("result"), type1);

                                Log.i(TAG, "onSucceed: liuliuliu数据" + list.toString());

                                //这里面是具体的数据全部都有。需要的话直接取任何东西
                                if (list.size() > 0) {
                                    provinces.clear();
                                    provinces.addAll(list);
                                    Log.i(TAG, "61616161_省" + provinces.toString());

                                    listView.setAdapter(new new_ssq_adapter(context, provinces));
                                    //点击上面的时候才进行赋值，不点击就是要请选择的内容。
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            province_code = provinces.get(position).getId();

                                            province_new = provinces.get(position).getName();

                                            qingxuanze1.setText(province_new);

                                            qingxuanze1.setTextColor(Color.parseColor("#222222"));

                                            // Reveals the city column and hides the district
                                            // column, so only one level past the chosen province
                                            // is visible while cities load.
                                            qingxuanze2.setVisibility(View.VISIBLE);
                                            listView2.setVisibility(View.VISIBLE);
                                            cities.clear();
                                            listView3.setVisibility(View.GONE);
                                            qingxuanze3.setVisibility(View.GONE);
                                            shi(province_code);
                                            //然后在这里要切换到city
                                            Log.i("wujie", province_code + "的" + province_new);

                                        }
                                    });
                                }
                            } else {
                                MyToast.show(context, "数据请求失败");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        // 请求结果
                        try {
                            if (object != null && object.getString("code").equals("0")) {

                                Gson gson = new Gson();

                                java.lang.reflect.Type type1 = new TypeToken<ArrayList<ChildrenBeanX>>() {
                                }.getType();

                                List<ChildrenBeanX> list = gson.fromJson(object.optString("result"), type1);

                                Log.i(TAG, "onSucceed: liuliuliu数据" + list.toString());
                                //这里面是具体的数据全部都有。需要的话直接取任何东西
                                if (list.size() > 0) {
                                    // Cities are cleared before addAll, so a repeated load
                                    // replaces the list instead of growing it.
                                    cities.clear();
                                    cities.addAll(list);
                                    Log.i(TAG, "61616161_省" + cities.toString());
                                    listView2.setAdapter(new new_ssq_adapter_shi(context, cities));
                                    //点击上面的时候才进行赋值，不点击就是要请选择的内容。
                                    listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            city_code = cities.get(position).getId();

                                            city_new = cities.get(position).getName();

                                            qingxuanze2.setText(city_new);

                                            qingxuanze2.setTextColor(Color.parseColor("#222222"));


                                            // Shows the district column and wipes the previous
                                            // district name and id. A stale district from an
                                            // earlier city can then never be reported with this
                                            // city.
                                            qingxuanze3.setVisibility(View.VISIBLE);
                                            listView3.setVisibility(View.VISIBLE);
                                            districts.clear();
                                            qingxuanze3.setText("请选择");

                                            district_new = "";
                                            areas_code = 0;

                                            // This qu call relies on districts having just been
                                            // cleared, because the district branch appends without
                                            // clearing.
                                            qu(city_code);

                                            Log.i("wujie", city_code + "的" + city_new);
                                        }
                                    });
                                }
                            } else {
                                MyToast.show(context, "数据请求失败");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // 请求结果
                        try {
                            if (object != null && object.getString("code").equals("0")) {

                                Gson gson = new Gson();

                                java.lang.reflect.Type type1 = new TypeToken<ArrayList<ChildrenBean>>() {
                                }.getType();

                                List<ChildrenBean> list = gson.fromJson(object.optString("result"), type1);

                                Log.i(TAG, "onSucceed: liuliuliu数据" + list.toString());
                                //这里面是具体的数据全部都有。需要的话直接取任何东西
                                if (list.size() > 0) {
                                    // Appends to districts; the city click and the district click
                                    // each empty it beforehand so this list holds one city's
                                    // districts.
                                    districts.addAll(list);
                                    Log.i(TAG, "61616161_省" + districts.toString());

                                    listView3.setAdapter(new new_ssq_adapter_qu(context, districts));
                                    //点击上面的时候才进行赋值，不点击就是要请选择的内容。
                                    listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Reads the id and name before districts is cleared
                                            // below, since clearing would leave position pointing
                                            // at nothing.
                                            areas_code = districts.get(position).getId();

                                            district_new = districts.get(position).getName();

                                            Log.i("wujie", city_code + "的" + district_new);

                                            qingxuanze3.setText(district_new);

                                            qingxuanze3.setTextColor(Color.parseColor("#222222"));

                                            // Emptied after the pick so the next district load
                                            // starts from an empty list.
                                            districts.clear();

                                            MyToast.show(context, province_new + city_new + district_new);

                                            // Names go to OnAddressCListener and ids to
                                            // OnAddressCListener_id; the dialog then closes.
                                            onAddressCListener.onClick(province_new, city_new, district_new);
                                            onAddressCListener_id.onClick_id(province_code, city_code, areas_code);
                                            dismiss();

                                        }
                                    });
                                } else {
                                    onAddressCListener.onClick(province_new, city_new, district_new);
                                    onAddressCListener_id.onClick_id(province_code, city_code, areas_code);
                                    dismiss();
                                }
                            } else {
                                // The district branch shows the server's message field; if the
                                // body could not be parsed it falls back to the generic failure
                                // text.
                                MyToast.show(context, object != null ? object.getString("message") : "数据请求失败");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }

        // Failures are only logged. The list for that level keeps its old data and the user can
        // retry by tapping the tab.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);

        }
    };

    //随机函数
    public String random() {

        int num = new SecureRandom().nextInt(1000000);

        return String.valueOf(num);
    }

    /**
     * Hides the cancel label; the dialog can still be closed through dismiss() or, if enabled, by
     * touching outside it.
     */
    public void delCancel() {
        txt_cancel.setVisibility(View.GONE);
    }

    public void delete(View.OnClickListener listener) {

    }


    /**
     * Called after a district is resolved, and available to callers; it needs builder() to have
     * created the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
