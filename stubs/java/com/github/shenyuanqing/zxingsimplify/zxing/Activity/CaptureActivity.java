// Stand-in for zxingsimplify's scanner (com.github.shenyuanqing.zxingsimplify.zxing.Activity): no camera here; the user types the code, returned as extra "barCode".
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("扫描内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("barCode", code.getText().toString()));
            finish();
        });
        box.addView(code);
        box.addView(ok);
        setContentView(box);
    }
}
