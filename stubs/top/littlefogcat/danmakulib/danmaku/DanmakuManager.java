/*
 * Stand-in for the danmaku library (not served by any registry): each danmaku is a TextView that
 * scrolls from the right edge of the container out at the left on a random line, and the oldest
 * are taken away past the set number.
 */
package top.littlefogcat.danmakulib.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DanmakuManager {
    private static final DanmakuManager INSTANCE = new DanmakuManager();
    private final Config config = new Config();
    private final List<View> shown = new ArrayList<>();
    private final Random random = new Random();
    private ViewGroup container;
    private int maxDanmakuSize = Integer.MAX_VALUE;

    public static DanmakuManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void init(Context context, ViewGroup container) {
        this.container = container;
        shown.clear();
    }

    public void setMaxDanmakuSize(int maxDanmakuSize) {
        this.maxDanmakuSize = maxDanmakuSize;
    }

    public void send(Danmaku danmaku) {
        TextView view = new TextView(container.getContext());
        view.setText(danmaku.text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmaku.size);
        view.setTextColor(Color.parseColor(danmaku.color));
        view.setSingleLine();
        int lineHeight = danmaku.size * 3 / 2;
        int lines = Math.max(1, Math.min(config.maxScrollLine, container.getHeight() / lineHeight));
        view.setTranslationY(random.nextInt(lines) * lineHeight);
        view.setTranslationX(container.getWidth());
        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shown.add(view);
        while (shown.size() > maxDanmakuSize) {
            container.removeView(shown.remove(0));
        }
        view.measure(0, 0);
        view.animate().translationX(-view.getMeasuredWidth()).setDuration(config.durationScroll)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> {
                    container.removeView(view);
                    shown.remove(view);
                });
    }

    public static class Config {
        private int durationScroll = 5000;
        private int maxScrollLine = 1;

        public void setDurationScroll(int durationScroll) {
            this.durationScroll = durationScroll;
        }

        public void setMaxScrollLine(int maxScrollLine) {
            this.maxScrollLine = maxScrollLine;
        }
    }
}
