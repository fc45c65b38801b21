/*
 * Two-tab coupon screen. initTitle creates one coupon_all_activity and one coupon_null_activity
 * fragment and passes them with the tab titles to SlidingTabLayout, which connects them to the
 * CustomViewPage. onCreate binds the views before calling initTitle, because initTitle
 * dereferences both tablayout and viewPager.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.me.activity.fragment.coupon_all_activity;
import com.example.administrator.wangjie.me.activity.fragment.coupon_null_activity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class coupon_Activity extends AppCompatActivity {
    @BindView(R.id.view_pager)
    CustomViewPage viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Titles pair with fragments by index: the first title goes with coupon_all_activity and the
     * second with coupon_null_activity, so both arrays need to stay the same length.
     */
    private String[] mTitles = {"未使用","使用记录"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_);
        ButterKnife.bind(this);
        initTitle();

    }

    private void initTitle() {
        coupon_all_activity coupon_all_activity = new coupon_all_activity();
        coupon_null_activity coupon_null_activity = new coupon_null_activity();
        // The order in which fragments are added sets the tab order and must match mTitles.
        fragments.add(coupon_all_activity);
        fragments.add(coupon_null_activity);
        tablayout.setViewPager( viewPager, mTitles, this, fragments);
    }
}
