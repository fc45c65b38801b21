/*
 * Hosts the kuaijian_addresser and wuliu_addresser fragments as two tabs of a ViewPager driven by
 * SlidingTabLayout. The back view closes the screen and the other listened view opens
 * zhuizong_Activity.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.kuaijian_addresser;
import com.example.administrator.wangjie.wangjie_you.addresser.fragment.wuliu_addresser;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 寄件：快件、物流两个表单
 */
public class addresser_ui_Activity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair by index with the fragments list, so both must keep the same count and order.
     */
    private String[] mTitles = {"快件", "物流"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresser_ui_);
        findViewById(R.id.fanhui).setOnClickListener(this);
        findViewById(R.id.wodekuaijian).setOnClickListener(this);
        // Order here sets tab order: index 0 is the first tab.
        fragments.add(new kuaijian_addresser());
        fragments.add(new wuliu_addresser());
        ((SlidingTabLayout) findViewById(R.id.tablayout)).setViewPager((ViewPager) findViewById(R.id.view_pager), mTitles, this, fragments);
    }

    @Override
    public void onClick(View v) {
        // Only fanhui and wodekuaijian get this listener, so any other id reaching here is
        // wodekuaijian.
        if (v.getId() == R.id.fanhui) {
            finish();
        } else {
            startActivity(new Intent(this, zhuizong_Activity.class));
        }
    }
}
