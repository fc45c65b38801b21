/*
 * Shows a fixed screen: on creation it only inflates the activity_pay_ok_ui_ layout and holds no
 * other logic.
 */
package com.example.administrator.wangjie.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wangjie.R;

public class pay_ok_ui_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok_ui_);
    }
}
