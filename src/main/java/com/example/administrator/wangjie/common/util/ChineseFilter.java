/*
 * InputFilter that rebuilds each inserted text and drops every character from U+4E00 through
 * U+9FA5 inclusive, keeping the rest in order.
 */
package com.example.administrator.wangjie.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤掉输入的中文
 */
public class ChineseFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c < '\u4e00' || c > '\u9fa5') {
                sb.append(c);
            }
        }
        // Returning null accepts the edit unchanged. For example, inserting "a中b" builds "ab",
        // whose length 2 differs from 3, so the filtered text replaces the insert.
        return sb.length() == end - start ? null : sb;
    }
}
