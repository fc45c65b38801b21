/*
 * Shows unfinished and finished deliveries as two tabbed fragments. onCreate sets the layout,
 * binds the views, makes the back button finish the activity, then calls initView. initView fills
 * the fragment list and gives it with the titles to SlidingTabLayout.setViewPager.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.ok_distribution_fragment;
import com.example.administrator.wangjie.wangjie_you.courier.fragment.un_distribution_fragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class distribution_ui_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.fanhui)
    ImageButton fanhui;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    CustomViewPage viewPager;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * The titles pair with the fragments by position: index 0 is the unfinished list and index 1
     * the finished one.
     */
    private String [] mTitles={"未完成配送","已完成配送"};
    private String indent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_ui_);
        ButterKnife.bind(this);
        // The back button (fanhui) only closes this screen and passes no result back.
        fanhui.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after binding, because initView uses the bound tablayout and viewPager.
        initView();
    }

    private void initView() {
        un_distribution_fragment fragment_1=new un_distribution_fragment();
        ok_distribution_fragment fragment_2=new ok_distribution_fragment();
        fragments.add(fragment_1);
        fragments.add(fragment_2);
        // The fragments are added in the same order as mTitles, so each tab label matches its
        // page.
        tablayout.setViewPager( viewPager,mTitles,this, fragments);
    }

}
