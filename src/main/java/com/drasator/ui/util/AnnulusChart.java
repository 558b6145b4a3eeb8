/*
 * Draws a ring of arcs from a list of beans, with a total in the centre. Both setters store their
 * value and call invalidate, so onDraw repaints from the fields. Arcs run clockwise from twelve
 * o'clock, each starting where the previous one ended, and each label sits just outside the ring
 * at its arc's middle angle.
 */
package com.drasator.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of the work orders: one arc per bean, sized by its percentage, in its colour and
 * labelled with its name; the total sits in the middle.
 */
public class AnnulusChart extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<AnnulusChartBean> chartBeans = new ArrayList<>();
    private int totalCount;

    public AnnulusChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setChartBeans(List<AnnulusChartBean> chartBeans) {
        this.chartBeans = chartBeans;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Pub.Dp2Px(getContext(), 16);
        // Two stroke widths are kept free for the labels. For example, at density 2 the stroke is
        // 32px, and a 400px-wide view gives radius 200-64=136; a view too small for this draws
        // nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke * 2;
        if (radius <= 0) {
            return;
        }
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(Pub.Dp2Px(getContext(), 12));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (AnnulusChartBean bean : chartBeans) {
            // number is a percentage at 3.6 degrees per point, so 25 sweeps 90 degrees and beans
            // summing to 100 close the ring.
            float sweep = bean.number * 3.6f;
            arcPaint.setColor(Color.parseColor(bean.color));
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            double middle = Math.toRadians(start + sweep / 2);
            // The stroke straddles the oval, so the ring ends at radius+stroke/2; a label sits one
            // stroke further out, at 184px in the example above.
            float labelRadius = radius + stroke * 1.5f;
            canvas.drawText(bean.numName, cx + (float) (labelRadius * Math.cos(middle)),
                    cy + (float) (labelRadius * Math.sin(middle)), textPaint);
            start += sweep;
        }
        textPaint.setTextSize(Pub.Dp2Px(getContext(), 20));
        // The baseline is lowered by a third of the text size so the digits look vertically
        // centred.
        canvas.drawText(String.valueOf(totalCount), cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
