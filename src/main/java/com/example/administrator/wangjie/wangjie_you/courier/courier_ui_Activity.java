/*
 * Hosts two courier fragments under swipeable tabs. onCreate sets the layout, binds the tab strip
 * and pager, then calls initTitle, which builds the fragment list and hands it with the titles to
 * SlidingTabLayout.setViewPager.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.me_courier;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.ordet_courier;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class courier_ui_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    CustomViewPage viewPager;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * The titles pair with the fragments by position, so their order has to follow the order of
     * fragments.add in initTitle.
     */
    private String [] mTitles={"接单","我是快递员"};
    private String indent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_ui_);
        // Binding runs before initTitle, because initTitle uses tablayout and viewPager.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        ordet_courier fragment_1=new ordet_courier();
        me_courier fragment_3=new me_courier();
        fragments.add(fragment_1);
        fragments.add(fragment_3);
        // Links the tab strip to the pager and supplies this activity, the titles and the
        // fragments in one call.
        tablayout.setViewPager( viewPager,mTitles,this, fragments);
    }
}
