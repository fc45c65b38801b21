/*
 * Shows the activity_news layout when the screen is created; the class keeps no state and handles
 * no input or requests.
 */
package com.example.administrator.wangjie.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wangjie.R;

public class newsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
    }
}
