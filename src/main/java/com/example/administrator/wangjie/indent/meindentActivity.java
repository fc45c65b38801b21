/*
 * Activity that shows the activity_meindent layout and closes itself when the fanhui view is
 * tapped. The tap reaches it through a ButterKnife binding.
 */
package com.example.administrator.wangjie.indent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;

public class meindentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meindent);
        // Must come after setContentView, because binding looks up fanhui in the inflated layout
        // and throws if it is absent.
        ButterKnife.bind(this);
    }



    @OnClick({R.id.fanhui})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
