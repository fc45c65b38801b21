/*
 * Collects a top-up amount. Once the amount is non-empty and not zero, it opens payActivity with
 * it and closes. The back button only closes. Both clicks reach onClick through the generated
 * binding.
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;

public class chongzhi_two_Activity extends AppCompatActivity {

    @BindView(R.id.ed_money)
    EditText ed_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_two_);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.chongzhi, R.id.houtui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhi:
                // Trimmed input is checked twice: first for empty text, then for a parseable zero
                // such as "0" or "0.00".
                if (DataUtil.isEmpty(ed_money.getText().toString().trim())) {
                    MyToast.show(chongzhi_two_Activity.this, "\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d");
                    return;
                }
                if (isZeroAmount(ed_money.getText().toString().trim())) {
                    MyToast.show(chongzhi_two_Activity.this, "\u8f93\u5165\u91d1\u989d\u4e0d\u80fd\u4e3a\u96f6");
                    return;
                }
                // The trimmed text is passed unchanged as the qian extra, so any text that passes
                // both checks reaches payActivity, including non-numeric text.
                Intent intent_one = new Intent(chongzhi_two_Activity.this, payActivity.class);
                intent_one.putExtra("bank_money", "chongzhi");
                intent_one.putExtra("qian", ed_money.getText().toString().trim());
                intent_one.putExtra("pay_type", "chongzhi");
                startActivity(intent_one);
                // Finishing removes this screen from the back stack, so going back from
                // payActivity skips it.
                finish();
                break;
            case R.id.houtui:
                finish();
                break;
        }
    }

    /**
     * BigDecimal accepts forms such as "0.00" and "-0", and both have signum 0. Unparseable text
     * returns false, so it is not treated as zero.
     */
    private boolean isZeroAmount(String text) {
        try {
            return new BigDecimal(text).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
