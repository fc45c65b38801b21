/*
 * Shows the about page: a company introduction row opens wj_jieshao_Activity, an agreement row
 * opens wj_xieyi_Activity, and houtui finishes the screen. ButterKnife.bind in onCreate wires
 * those three views to onClick through as_for_wangjie_Activity_ViewBinding.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;

//关于我们
public class as_for_wangjie_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as_for_wangjie_);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.re_gongnonejieshao, R.id.re_xieyi, R.id.houtui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_gongnonejieshao://公司简介
                Intent intent = new Intent(this, wj_jieshao_Activity.class);
                startActivity(intent);
                break;
            case R.id.re_xieyi://隐私协议
                Intent intent_ys = new Intent(this, wj_xieyi_Activity.class);
                startActivity(intent_ys);
                break;
            case R.id.houtui://返回
                finish();
                break;
        }
    }
}
