/*
 * A screen that only inflates the activity_commodityxiangqing_xuanzefenlei layout on creation and
 * does nothing else.
 */
package com.example.administrator.wangjie.merchant;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wangjie.R;

public class commodityxiangqing_xuanzefenleiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodityxiangqing_xuanzefenlei);
    }
}
