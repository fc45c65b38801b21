/*
 * Activity base that sets the layout from getLayoutId, binds views with ButterKnife and applies
 * ImmersionBar. It then calls initData, initView and setListener in that order.
 */
package com.example.administrator.wangjie.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because ButterKnife looks up the bound views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar();
        initData();
        initView();
        setListener();
    }

    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void setListener();
}
