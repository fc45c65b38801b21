/*
 * Shows one shipment in two tabs, indent_details and indent_plan, both given the "indent_id"
 * string from the launching intent as fragment arguments.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.indent_details;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.indent_plan;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 快件的详情和进度，extra "indent_id" 为快件ID
 */
public class zhuizong_xiangqing_Activity extends AppCompatActivity {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair by index with the fragments list.
     */
    private String[] mTitles = {"详情", "进度"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuizong_xiangqing_);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One Bundle is shared by both fragments; a missing extra stores null under "indent_id".
        Bundle bundle = new Bundle();
        bundle.putString("indent_id", getIntent().getStringExtra("indent_id"));
        fragments.add(new indent_details());
        fragments.add(new indent_plan());
        // Arguments are set before setViewPager attaches the fragments, since
        // Fragment.setArguments is refused once a fragment is added and its state saved.
        for (Fragment fragment : fragments) {
            fragment.setArguments(bundle);
        }
        ((SlidingTabLayout) findViewById(R.id.tablayout)).setViewPager((ViewPager) findViewById(R.id.view_pager), mTitles, this, fragments);
    }
}
