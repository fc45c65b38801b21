/*
 * Settings screen that shows the cache size and the saved phone number, clears the internal cache,
 * opens pingjia_all_Activity and logs out. Cache clearing runs synchronously on the click. It then
 * posts a delayed message to a Handler that dismisses the loading dialog held in the dialog field.
 * Logout confirmation goes through an AlertView whose buttons call back into onItemClick.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.MainActivity;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.LoadingUtil;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.example.administrator.wangjie.me.activity.common.service.DataCleanManager;

import java.io.File;

public class me_shezhi_Activity extends AppCompatActivity implements OnItemClickListener {

    @BindView(R.id.huancun)
    TextView huancun;
    @BindView(R.id.phone)
    TextView phone;

    private Dialog dialog;
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_shezhi_);
        ButterKnife.bind(this);

        // If measuring throws, the label keeps its layout text.
        File file = new File(getCacheDir().getPath());
        try {
            String cacheSize = DataCleanManager.getCacheSize(file);
            huancun.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows an empty label when nothing is stored under "PHONE".
        phone.setText((String)SharedPreferencesUtil.get(this,"PHONE",""));
    }

    @OnClick({R.id.houtui, R.id.quit, R.id.qingchuhuancu, R.id.xiugai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui:
                finish();
                break;
            case R.id.quit:
                ask();
                break;
            case R.id.qingchuhuancu:
                final Message message = new Message();
                dialog = LoadingUtil.createLoadingDialog(this, "清理中....", 1, 0, false);
                dialog.show();
                try {
                    // Success sets what to 1 and any exception sets 2. The result arrives one
                    // second later either way, so the dialog stays up at least that long.
                    DataCleanManager.cleanInternalCache(getApplicationContext());
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                handler.sendMessageDelayed(message, 1000);
                break;
            case R.id.xiugai:
                startActivity(new Intent(this, pingjia_all_Activity.class));
                break;
        }
    }

    /**
     * what 1 dismisses the dialog and shows a zero size without measuring again; what 2 only
     * dismisses it, so the old size stays.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    huancun.setText("0.0KB");
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        }
    };

    private void ask() {
        alertView = new AlertView("提示", "确定退出登陆？", "取消",
                new String[]{"确定"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            // Preferences are cleared, the main screen is closed if its static reference is set,
            // and ACCOUNTID is written back as empty before the login screen starts. finish() only
            // schedules closing, so the lines after it still run.
            SharedPreferencesUtil.clear(this);
            if (MainActivity.mainActivity != null) MainActivity.mainActivity.finish();
            finish();
            SharedPreferencesUtil.put(this, "ACCOUNTID", "");
            startActivity(new Intent(this, loginActivity.class));
        }
    }
}
