// Stand-in for SuperTextView (com.coorchice.library): a TextView with a rounded, stroked, solid-filled background.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final GradientDrawable bg = new GradientDrawable();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bg.setColor(Color.TRANSPARENT);
        setBackground(bg);
    }

    public SuperTextView setCorner(float r) {
        bg.setCornerRadius(r);
        return this;
    }

    public SuperTextView setStrokeWidth(float w) {
        // The stroke colour is always black in this stub, while SuperTextView takes it from
        // setStrokeColor.
        bg.setStroke(Math.round(w), Color.BLACK);
        return this;
    }

    public SuperTextView setSolid(int color) {
        bg.setColor(color);
        return this;
    }
}
