/*
 * Draws outlined text: each draw first paints the text as a dark stroke in a font loaded from
 * assets, then lets the normal text view paint the fill over it. A hidden TextView built from the
 * same attributes mirrors this view's text, layout params and bounds, and onMeasure keeps its text
 * in sync and applies the asset font to both views.
 */
package com.peltario.cyjdd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    public TextPaint strokePaint;
    public TextView measureView = null;
    public Context context;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        measureView = new TextView(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int strokeWidth = 4;
        int strokeColor = Color.parseColor("#6B1112");//描边颜色
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bHEI00M.ttf");
        // The paint is created once and reset on every draw, copying size, flags and alpha from
        // the fill paint so the outline matches the fill glyphs and fades with them.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint paint = getPaint();
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(typeface);
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(paint.getAlpha());
        strokePaint.setStrokeWidth(strokeWidth);
        String content = getText().toString();
        float textWidth = strokePaint.measureText(content);
        // Centers the outline horizontally: with a view width of 300 and measured text of 100,
        // startX is 100, so the outline lines up with the fill only when the fill is centered too.
        float startX = (getWidth() - textWidth) / 2.0F;
        float baseline = getBaseline();
        canvas.drawText(content, startX, baseline, strokePaint);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measureView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置自定义字体
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/bHEI00M.ttf");
        CharSequence text = measureView.getText();
        // Only when the mirrored text differs are the new text and font applied and a redraw
        // posted; unchanged text skips these steps.
        if (text == null || !text.equals(getText())) {
            measureView.setText(getText());
            measureView.setTypeface(typeface);
            setTypeface(typeface);
            postInvalidate();
        }
        measureView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        measureView.setLayoutParams(params);
    }

}
