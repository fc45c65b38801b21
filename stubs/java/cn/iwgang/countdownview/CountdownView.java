// Stand-in for CountdownView (cn.iwgang.countdownview): shows the time left as HH:mm:ss, ticking each second.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    private long end;
    private final Runnable tick = new Runnable() {
        public void run() {
            long left = Math.max(0, end - SystemClock.elapsedRealtime()) / 1000;
            setText(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its own countdown attributes from attrs, this stub only
     * passes attrs on to TextView.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long ms) {
        end = SystemClock.elapsedRealtime() + ms;
        removeCallbacks(tick);
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
