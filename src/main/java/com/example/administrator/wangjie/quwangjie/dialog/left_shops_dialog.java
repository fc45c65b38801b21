/*
 * Builds a dialog anchored to the left edge that lists shops in a pull-to-refresh list. builder()
 * inflates left_shops_dialog, lets ButterKnife fill pflActivityList through
 * left_shops_dialog_ViewBinding, creates the dialog and then calls initView(). initView() hands
 * the city id and coordinates to left_shops_dialog_data and the dialog to
 * left_shops_dialog_adapter, and an MVCHelper joins list, data source and adapter. The setters,
 * show() and dismiss() act on the dialog or title view built in builder(), so builder() must be
 * called first.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.Marker;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.home.bean.dianpu_bean;
import com.example.administrator.wangjie.quwangjie.adapter.left_shops_dialog_adapter;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.example.administrator.wangjie.quwangjie.data.left_shops_dialog_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class left_shops_dialog {
    private static final String TAG = "6161";
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView text_address;
    private ImageView imageView;


    /**
     * 存放listView数据的list
     */
    private List <daka_shops_bean> listView_list = new ArrayList <> (  );
    private Display display;
    private LinearLayout lLayout_content;
    private boolean showTitle = false;
    private List <SheetItem> sheetItemList;
    /**
     * 网络请求字段：
     * request请求，value获取的值
     */
    private Request <String> request;
    private String value;

    /**
     * Filled by ButterKnife.bind in builder() from the view with id pfl_near_ui. It is
     * package-private so the binding class can assign it.
     */
    @BindView(R.id.pfl_near_ui)
    PullToRefreshListView pflActivityList;
    private left_shops_dialog_data source;
    private MVCHelper<List <dianpu_bean>> mvcHelper = null;
    private String cityid;
    private left_shops_dialog_adapter adapter;
    private StringBuffer latitude;
    private StringBuffer longitude;
    private String name;
    private String address;
    private String image;
    private Marker marker;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private String job = null;

    /**
     * Only keeps the arguments. latitude and longitude are kept as given and handed to the data
     * source in initView.
     */
    public left_shops_dialog(Context context, String cityid, StringBuffer latitude, StringBuffer longitude) {
        this.latitude=latitude;
        this.longitude=longitude;
        this.cityid = cityid;
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService( Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建视图
     */
    public left_shops_dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.left_shops_dialog, null );
        // Binding runs before the dialog is created and before initView(), because initView()
        // reads pflActivityList.
        ButterKnife.bind(this,view);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle_left);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity.LEFT anchors the window to the left edge. No offsets or minimum width are set
        // here, so the layout's own size applies.
        dialogWindow.setGravity(Gravity.LEFT);
        initView();
        return this;
    }
    /**
     * If binding left pflActivityList null, the method returns before any data source or adapter
     * is created and nothing is loaded. Otherwise it wraps the list in MVCPullrefshHelper, sets
     * the source and adapter, and refresh() starts the first load right away, before show().
     */
    private void initView() {
        myLoadViewFactory.setShowEmptyType( 6 );
        mvcHelper.setLoadViewFractory( myLoadViewFactory );
        if (pflActivityList==null){
            return;
        }
        mvcHelper = new MVCPullrefshHelper <>(pflActivityList);
         source = new left_shops_dialog_data(context, cityid,latitude,longitude);
        mvcHelper.setDataSource(source);
        // The adapter is given the dialog instance built in builder().
        adapter = new left_shops_dialog_adapter(context, dialog);
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();

    }

    /**
     * 设置标题
     */
    public left_shops_dialog setTitle(String title) {
        // Requires builder(), where txt_title is looked up by the id txt_title.
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public left_shops_dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置Dialog点击外部是否可取消
     */
    public left_shops_dialog setCanceledOnTouchOutside(boolean cancel) {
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
     * 点击条目回调
     */
    public interface OnSheetItemClickListener {
        void onClick(int item, String n);
    }

    /**
     * 设置字体颜色
     */
    public enum SheetItemColor {
        Blue("#0079FF"), Red("#FD4A2E"), Gray("#757575"),black("#666666");
        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        /**
         * setName changes the shared enum constant, so every place that uses the constant sees the
         * new value.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Holds one entry's click listener together with name, size and colour fields.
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
     * 关闭对话框
     */
    public void dismiss(){
        dialog.dismiss();
    }

}
