/*
 * Stands in for com.github.mikephil.charting.charts.LineChart from the MPAndroidChart library,
 * which Maven Central does not serve. A small replacement written for this project: only the
 * members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a path in its colour and width over the axes: straight segments, or for
 * HORIZONTAL_BEZIER curves that leave and reach each point level. A filled set is shaded between
 * its line and its fill position, clipped to the data area.
 */
public class LineChart extends Chart {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float density = getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.clipRect(mContent);
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float middle = (prevX + x) / 2;
                    path.cubicTo(middle, prevY, middle, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = set.getFillFormatter() == null ? mContent.bottom
                        : toPixelY(set.getFillFormatter().getFillLinePosition(set, this));
                fillY = Math.max(mContent.top, Math.min(mContent.bottom, fillY));
                Path fill = new Path(path);
                fill.lineTo(prevX, fillY);
                fill.lineTo(toPixelX(entries.get(0).getX()), fillY);
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                mLinePaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mLinePaint);
        }
        canvas.restore();
    }
}
