// Stand-in for VerificationCodeView (com.tuo.customview): a digits field drawn as one box per digit.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeView extends EditText {
    private final int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the box count is read from the attributes here; the box size, divider, text color,
        // text size and backgrounds the library reads are ignored, and the stroke and text colors
        // below are fixed.
        count = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "icv_et_number", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setBackground(null);
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getInputContent() {
        return getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / count, h = getHeight();
        String s = getInputContent();
        for (int i = 0; i < count; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF999999);
            canvas.drawRect(i * w + 4, 4, (i + 1) * w - 4, h - 4, paint);
            if (i < s.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF333333);
                canvas.drawText(s.substring(i, i + 1), i * w + w / 2, (h - paint.ascent() - paint.descent()) / 2, paint);
            }
        }
    }
}
