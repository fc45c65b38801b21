/*
 * A search screen with two tabs whose pages host commodity_fragment and shop_fragment. Both
 * fragments get the same argument bundle, built from the firstCatId, name and city_id intent
 * extras. A search from the soft keyboard posts the entered text as a commodity_ui_refresh_event
 * over EventBus. A tap on the right-hand drawable clears the field. The activity is registered
 * with EventBus from onCreate until onDestroy, and city change events update the stored city id.
 */
package com.example.administrator.wangjie.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.bean.eventbus_bean.commodity_ui_refresh_event;
import com.example.administrator.wangjie.home.bean.eventbus_bean.home_city_id_event;
import com.example.administrator.wangjie.home.fragment.commodity_fragment;
import com.example.administrator.wangjie.home.fragment.shop_fragment;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.shiyan.ClearEditTextView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class commodity_ui_new_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    CustomViewPage viewPager;
    @BindView(R.id.main_et)
    ClearEditTextView main_et;
    /**
     * Order must match mTitles: index 0 is the goods fragment and index 1 is the shop fragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitles = {"货品","店铺"};
    private String firstCatId;
    private String city_id;
    /**
     * Holds the last submitted search text.
     */
    private String shop_name;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_ui_new_);
        ButterKnife.bind(this);
        // Registration must be paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        firstCatId = getIntent().getStringExtra("firstCatId");
        name =  getIntent().getStringExtra("name");
        city_id = getIntent().getStringExtra("city_id");
        // initTitle must run after the extras are read, because the fragment bundle copies their
        // values at this point.
        initTitle();
        initView();
        inithead();
    }

    @OnClick({R.id.houtui})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.houtui:
                finish();
                break;
        }
    }
    // 切换城市地区eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityEventBus(home_city_id_event homeCityIdEvent) {
        // Only the field changes; fragments already created keep the city_id from their arguments
        // bundle.
        city_id = homeCityIdEvent.getCity_id();
        Log.i(TAG, "cityEventBus: 城市的id"+city_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        main_et.setCursorVisible(false);
        // 软键盘搜索后刷新数据
        main_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text shows a hint and is still consumed; text made only of spaces is
                    // not empty and gets posted.
                    if ("".equals(main_et.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) main_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        shop_name = main_et.getText().toString();
                        // The keyword reaches any subscriber of commodity_ui_refresh_event, and
                        // this activity does nothing more with the search itself.
                        EventBus.getDefault().post(new commodity_ui_refresh_event(shop_name));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void inithead() {
        main_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left,
                // top, right, bottom), so the clear test runs only while one is set.
                if (main_et.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The horizontal hit box lies between the drawable's left edge and the
                        // right padding: with width 600, right padding 20 and drawable width 40, a
                        // tap counts when 540 < x < 580.
                        boolean touchable = event.getX() > (main_et.getWidth()
                                - main_et.getPaddingRight()
                                - main_et.mClearDrawable.getIntrinsicWidth())
                                && (event.getX() < ((main_et.getWidth() - main_et
                                .getPaddingRight())));
                        // The vertical bound runs from above the bottom padding up to half of
                        // height plus drawable height: with height 100, bottom padding 10 and
                        // drawable height 40, it passes when 50 < y < 70.
                        boolean touchable2 = event.getY() > (main_et.getHeight()
                                - main_et.getPaddingBottom() - main_et.mClearDrawable
                                .getIntrinsicHeight())
                                && (event.getY() < ((main_et.getHeight() + main_et.mClearDrawable
                                .getIntrinsicHeight()) / 2));

                        if (touchable && touchable2) {
                            main_et.setText("");
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    private void initTitle() {
        commodity_fragment spring = new commodity_fragment();
        shop_fragment summer = new shop_fragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstCatId",firstCatId);
        bundle.putString("city_id",city_id);
        bundle.putString("name",name);
        // Fragment.instantiate creates the fragment by class name and sets the bundle as its
        // arguments; both fragments receive the same Bundle object.
        commodity_fragment commodityFragment = (commodity_fragment)Fragment.instantiate(commodity_ui_new_Activity.this, commodity_fragment.class.getName(), bundle);
        shop_fragment shopFragment = (shop_fragment)Fragment.instantiate(commodity_ui_new_Activity.this, shop_fragment.class.getName(), bundle);
        fragments.add(commodityFragment);
        fragments.add(shopFragment);
        // Tab titles and pages are paired by index, so mTitles and fragments must stay the same
        // length.
        tablayout.setViewPager(viewPager, mTitles, this, fragments);
    }
}
