/*
 * Stands in for com.github.mikephil.charting.charts.Chart from the MPAndroidChart library, which
 * Maven Central does not serve. A small replacement written for this project: only the members the
 * app calls, plus the axes, no-data text and horizontal zoom that LineChart draws with.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the left axis and the x axis (grid lines and labels), or the no-data text while there is
 * no data. The right axis, legend and description are kept only. With x scaling on, a pinch zooms
 * and a drag pans horizontally, limited by the view port handler.
 */
public class Chart extends View {
    private static final int LABEL_COLOR = Color.DKGRAY;

    // TempHistoryFragment replaces this field by reflection and then calls init() again.
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected LineData mData;
    /** The data area, set on each draw. */
    protected final RectF mContent = new RectF();
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private Legend mLegend;
    private Description mDescription;
    private Matrix mZoom;
    private ScaleGestureDetector mScaleDetector;
    private Paint mPaint;
    /**
     * Starts empty, so nothing shows without data until setNoDataText is called. The library's
     * Chart starts with a default no-data message instead.
     */
    private String mNoDataText = "";
    private int mNoDataTextColor = LABEL_COLOR;
    private boolean mDrawMarkers = true;
    private boolean mDrawBorders;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float mLastX = Float.NaN;
    private float mMinX, mMaxX, mMinY, mMaxY;

    /**
     * Extends View rather than the library's ViewGroup, so it can hold no child views.
     */
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Builds the axes, paint and zoom state; the zoom goes through the current view port handler. */
    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mZoom = new Matrix();
        mViewPortHandler.limitTransAndScale(mZoom, mContent);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mZoom.postScale(detector.getScaleFactor(), 1f, detector.getFocusX() - mContent.left, 0f);
                zoomChanged();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Resets the zoom. */
    public void fitScreen() {
        mZoom.reset();
        zoomChanged();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Kept only; there is no vertical zoom. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Kept only; no markers are drawn. */
    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /** Kept only; no border is drawn. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    private void zoomChanged() {
        mViewPortHandler.limitTransAndScale(mZoom, mContent);
        invalidate();
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mMinX) / (mMaxX - mMinX) * mContent.width() * mViewPortHandler.getScaleX()
                + mViewPortHandler.getTransX();
    }

    private float fromPixelX(float px) {
        return mMinX + (px - mContent.left - mViewPortHandler.getTransX())
                / (mContent.width() * mViewPortHandler.getScaleX()) * (mMaxX - mMinX);
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }

    /** The axes' set ranges, else the data's. */
    private void calcRanges() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            minX = minY = 0;
            maxX = maxY = 1;
        }
        mMinX = Float.isNaN(mXAxis.getAxisMinimum()) ? minX : mXAxis.getAxisMinimum();
        mMaxX = Float.isNaN(mXAxis.getAxisMaximum()) ? maxX : mXAxis.getAxisMaximum();
        mMinY = Float.isNaN(mAxisLeft.getAxisMinimum()) ? minY : mAxisLeft.getAxisMinimum();
        mMaxY = Float.isNaN(mAxisLeft.getAxisMaximum()) ? maxY : mAxisLeft.getAxisMaximum();
        if (mMaxX <= mMinX) mMaxX = mMinX + 1;
        if (mMaxY <= mMinY) mMaxY = mMinY + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = mPaint.getTextSize();
        if (mData == null) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calcRanges();

        List<Float> yLabels = mAxisLeft.computeLabels(mMinY, mMaxY);
        float labelWidth = 0;
        if (mAxisLeft.isDrawLabelsEnabled()) {
            for (float value : yLabels) {
                labelWidth = Math.max(labelWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(value)));
            }
        }
        mContent.set(getPaddingLeft() + labelWidth + text / 2, getPaddingTop() + text / 2,
                getWidth() - getPaddingRight() - text,
                getHeight() - getPaddingBottom() - (mXAxis.isDrawLabelsEnabled() ? text * 1.5f : text / 2));

        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float value : yLabels) {
            float y = toPixelY(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setColor(LABEL_COLOR);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mContent.left - text / 4, y + text / 3, mPaint);
            }
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : mXAxis.computeLabels(fromPixelX(mContent.left), fromPixelX(mContent.right))) {
            float x = toPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setColor(LABEL_COLOR);
                canvas.drawText(mXAxis.getFormattedLabel(value), x, mContent.bottom + text * 1.2f, mPaint);
            }
        }

        mPaint.setColor(LABEL_COLOR);
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With x scaling off every touch is declined, which also stops dragging. In the library,
        // dragging is switched by setDragEnabled apart from scaling.
        if (!mScaleXEnabled || mData == null) return false;
        mScaleDetector.onTouchEvent(event);
        boolean single = event.getPointerCount() == 1;
        if (single && event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(mLastX)) {
            mZoom.postTranslate(event.getX() - mLastX, 0f);
            zoomChanged();
        }
        int action = event.getActionMasked();
        mLastX = single && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL ? event.getX() : Float.NaN;
        if (getParent() != null && (!single || mViewPortHandler.getScaleX() > 1f)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
