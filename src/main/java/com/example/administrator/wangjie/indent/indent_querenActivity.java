/*
 * Screen that shows the activity_indent_queren layout and closes itself when the fanhui view is
 * tapped.
 */
package com.example.administrator.wangjie.indent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;

public class indent_querenActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indent_queren);
		ButterKnife.bind(this);
	}
	@OnClick(R.id.fanhui)
	public void onClick(View view){
		switch (view.getId()){
			case R.id.fanhui: finish();break;
		}
	}
}
