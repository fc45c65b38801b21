/*
 * Keeps a clear icon in the right compound-drawable slot only while the text is non-empty,
 * re-checking on every text change.
 */
package com.example.administrator.wangjie.shiyan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 有内容时右边显示清除图标的输入框，点击图标清空由使用者处理
 */
public class ClearEditTextView extends EditText {
    public Drawable mClearDrawable;

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right-hand slot, so a drawableRight from XML becomes the icon; otherwise
        // the platform clear icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the current bounds, so intrinsic bounds are set once
        // here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can trigger onTextChanged before mClearDrawable is assigned,
        // hence the null check.
        if (mClearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the other three drawables pass through.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
