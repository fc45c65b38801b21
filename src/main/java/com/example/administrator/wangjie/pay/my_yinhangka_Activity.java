/*
 * Activity that only shows the activity_shopping layout when it is created. It adds no further
 * behavior of its own.
 */
package com.example.administrator.wangjie.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wangjie.R;

public class my_yinhangka_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
    }
}
