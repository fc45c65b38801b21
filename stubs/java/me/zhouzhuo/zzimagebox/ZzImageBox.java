// Stand-in for ZzImageBox (me.zhouzhuo.zzimagebox): a grid of picked images, each with a delete mark, and an add box.
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ZzImageBox extends GridLayout {
    public interface OnImageClickListener {
        void onImageClick(int index, String originalUrl, String compressedUrl, int viewType, ImageView imageView);

        void onDeleteClick(int index, String originalUrl, String compressedUrl, int viewType);

        void onAddClick();
    }

    private final List<String> images = new ArrayList<>();
    private final int max, size;
    private OnImageClickListener listener;

    public ZzImageBox(Context context) {
        this(context, null);
    }

    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        String ns = "http://schemas.android.com/apk/res-auto";
        // Only the per-line count and the line count are read from XML. The library's other zib_
        // attributes have no effect here, and every cell is 80dp square.
        int perLine = attrs == null ? 4 : attrs.getAttributeIntValue(ns, "zib_img_size_one_line", 4);
        max = perLine * (attrs == null ? 1 : attrs.getAttributeIntValue(ns, "zib_max_line", 1));
        setColumnCount(perLine);
        size = (int) (80 * getResources().getDisplayMetrics().density);
        refresh();
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        listener = l;
    }

    public void addImage(String path) {
        images.add(path);
        refresh();
    }

    public void removeImage(int index) {
        images.remove(index);
        refresh();
    }

    public List<String> getAllImages() {
        return images;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int p = i;
            final String url = images.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).into(iv);
            iv.setOnClickListener(v -> {
                if (listener != null) listener.onImageClick(p, url, null, 0, iv);
            });
            cell.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView del = new TextView(getContext());
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setBackgroundColor(0x88000000);
            del.setGravity(Gravity.CENTER);
            del.setOnClickListener(v -> {
                if (listener != null) listener.onDeleteClick(p, url, null, 0);
            });
            cell.addView(del, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
            addCell(cell);
        }
        if (images.size() < max) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(v -> {
                if (listener != null) listener.onAddClick();
            });
            addCell(add);
        }
    }

    private void addCell(android.view.View v) {
        LayoutParams lp = new LayoutParams();
        lp.width = lp.height = size;
        lp.setMargins(8, 8, 8, 8);
        addView(v, lp);
    }
}
