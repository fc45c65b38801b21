/*
 * Builds a modal loading dialog from the toast_loading layout, showing either a progress bar or an
 * image as the indicator, and converts dp values to pixels. The dialog content is a square two
 * fifths of the display width, and touches outside it do not dismiss it. The caller gets the
 * dialog unshown and must call show() and dismiss() itself.
 */
package com.example.administrator.wangjie.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.wangjie.R;

public class LoadingUtil {
    public static Dialog createLoadingDialog(Context context,
                                             String msg, int type, int resId, boolean playAnim) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.toast_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        ImageView imgLoad = (ImageView) v.findViewById(R.id.img);
// type为0表示要应用progressBar
        if (type == 0) {
            // Type 0 shows the progress bar and hides the image; any other type does the reverse.
            progressBar.setVisibility(View.VISIBLE);
            imgLoad.setVisibility(View.GONE);
            // A resId of 0 keeps the indicator the layout already defines.
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
// 设置进度条样式
                progressBar.setIndeterminateDrawable(drawable);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            imgLoad.setVisibility(View.VISIBLE);
            if (resId != 0) {
                imgLoad.setImageResource(resId);
            }
        }

// 是否应用播放图片的动画
        if (playAnim) {
            // The animation is only applied to the image view, whichever type was chosen.
            Animation anim = AnimationUtils.loadAnimation(context,
                    R.anim.loading_animation);
            imgLoad.startAnimation(anim);
        }
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
// 设置点击外部不消失
        loadingDialog.setCanceledOnTouchOutside(false);
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display dis = manager.getDefaultDisplay();
// 得到屏幕的宽
        int width = dis.getWidth();
        // Multiplying before dividing keeps integer precision: a width of 1080 px gives 1080 * 2 /
        // 5 = 432 px for each side.
        int length = width * 2 / 5;
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                length, length));
        return loadingDialog;
    }

    /**
     * dp转为px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: with density
        // 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
