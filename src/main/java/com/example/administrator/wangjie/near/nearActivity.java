/*
 * Screen that shows the activity_near layout and binds ButterKnife to itself; it has no fields or
 * logic of its own.
 */
package com.example.administrator.wangjie.near;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;

public class nearActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near);
        ButterKnife.bind(this);

    }

}
