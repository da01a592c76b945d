package com.dratevo.xinshu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 角标：a triangle filling the top-right half of the view, with a short text along its diagonal
 * (e.g. "有更新" on a book cover).
 */
public class CornerTipView extends View {

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private String tipContent = "";

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(0xFF68C5B3);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setTipBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setTipContent(String content) {
        // Null becomes "" so that onDraw can always read the length.
        tipContent = content == null ? "" : content;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, bgPaint);

        // The text runs along the band between the diagonal and the corner, turned 45 degrees,
        // and is sized so that it fits the band's width there.
        float side = Math.min(w, h);
        // The base size is a quarter and a bit of the shorter side: a 90 px side gives 20 px text.
        textPaint.setTextSize(side / 4.5f);
        if (tipContent.length() > 0) {
            float maxWidth = side * 0.62f;
            float textWidth = textPaint.measureText(tipContent);
            // Text wider than 62% of the side is scaled down in proportion. With a side of 100,
            // 124 px of text at size 22.2 shrinks to 62 px at about 11.1.
            if (textWidth > maxWidth) {
                textPaint.setTextSize(textPaint.getTextSize() * maxWidth / textWidth);
            }
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        // For a square view the text centre sits at (0.64, 0.36) of the side, inside the coloured
        // triangle and off its diagonal.
        canvas.translate(w * 0.64f, h * 0.36f);
        canvas.rotate(45);
        // A baseline of -(ascent + descent) / 2 centres the glyphs vertically on the rotated
        // origin.
        canvas.drawText(tipContent, 0, -(fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
