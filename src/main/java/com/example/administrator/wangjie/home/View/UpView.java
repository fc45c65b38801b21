/*
 * Cycles through a set of child views, switching to the next one every 2000 ms with in and out
 * animations loaded from anim_in and anim_out. The constructor calls init once. setViews then puts
 * new children in place of the old ones and starts the flipping.
 */
package com.example.administrator.wangjie.home.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.example.administrator.wangjie.R;

import java.util.List;

public class UpView extends ViewFlipper {
    private  Context mContext;
    private  boolean isSetAnimDuration =false;//默认不设置动画时长
    private  int interval = 2000;//默认时间间隔
    private  int animDuration = 500;//默认动画时长

    public  UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
    /**
     * The constructor calls this after super() returns, and by then the field initializers have
     * run. So interval is already 2000 and isSetAnimDuration is false, which means both animations
     * keep the durations set in their resource files.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        setFlipInterval(interval);//每个View展示的时间间隔
        //设置动画
        Animation inAnim;
        inAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_in);
        if (isSetAnimDuration) {
            inAnim.setDuration(animDuration);//设置InAnimation动画时长
        }
        setInAnimation(inAnim);
        Animation outAnim;
        outAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_out);
        if (isSetAnimDuration) {
            outAnim.setDuration(animDuration);//设置OutAnimation动画时长
        }
        setOutAnimation(outAnim);
    }

    /**
     * Null or empty input leaves the current children and the flipping state as they are.
     * Otherwise the old children are removed first, so a repeated call replaces the views instead
     * of appending them. Flipping starts only after every new view has been added.
     */
    public  void setViews(List<View> views) {
        if (views == null || views.size() == 0) return;
        removeAllViews();//防止添加重复的view
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();//循环开始
    }
}
