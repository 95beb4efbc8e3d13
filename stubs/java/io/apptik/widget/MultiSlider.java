/*
 * Stands in for io.apptik.widget.MultiSlider from the "multislider" library (the served 1.2 lacks
 * members the app calls). A small replacement written for this project: only what the app calls.
 */
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A track with thumbs kept in the order they were added: a thumb never passes its neighbours and
 * stays one step away from them. The range is android:min..android:max from the layout, 0..24 by
 * default (the app's slider spans the hours of a day, its last thumb sits at 24).
 * Touch moves the nearest enabled thumb, which keeps the focus until resetFocus().
 */
public class MultiSlider extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int STEP = 1;

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        private int mValue;
        private String mTag;
        private boolean mEnabled = true;
        private boolean mInvisible;
        private Drawable mThumbDrawable;
        private Drawable mRangeDrawable;

        /** Clamps the value between the neighbouring thumbs; the listener is not called. */
        public void setValue(int value) {
            int index = mThumbs.indexOf(this);
            int low = index > 0 ? mThumbs.get(index - 1).mValue + STEP : mMin;
            int high = index < mThumbs.size() - 1 ? mThumbs.get(index + 1).mValue - STEP : mMax;
            mValue = Math.max(low, Math.min(high, value));
            invalidate();
        }

        public String getTag() {
            return mTag;
        }

        public void setTag(String tag) {
            mTag = tag;
        }

        /** A disabled thumb is not moved by touch. */
        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        /** Kept only; thumbs are drawn as filled circles. */
        public void setThumb(Drawable drawable) {
            mThumbDrawable = drawable;
        }

        /** Kept only; no range is drawn. */
        public void setRange(Drawable drawable) {
            mRangeDrawable = drawable;
        }

        /** An invisible thumb is not drawn. */
        public void setInvisibleThumb(boolean invisible) {
            mInvisible = invisible;
            invalidate();
        }
    }

    private final List<Thumb> mThumbs = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMin;
    private final int mMax;
    private final int mThumbColor;
    private final float mRadius;
    private Thumb mFocused;
    private OnThumbValueChangeListener mListener;

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMin = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
        mMax = attrs == null ? 24 : attrs.getAttributeIntValue(ANDROID_NS, "max", 24);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        mThumbColor = found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : Color.DKGRAY;
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    /** Adds a thumb after the existing ones. */
    public Thumb addThumb(int value) {
        Thumb thumb = new Thumb();
        mThumbs.add(thumb);
        thumb.setValue(value);
        return thumb;
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        mListener = listener;
    }

    /** Drops the focused thumb. */
    public void resetFocus() {
        mFocused = null;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mRadius * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + mRadius * 1.5f;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - mRadius * 1.5f - trackLeft());
    }

    private float valueToX(int value) {
        return trackLeft() + (value - mMin) * trackWidth() / Math.max(1, mMax - mMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int alpha = isEnabled() ? 255 : 77;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setAlpha(alpha);
        mPaint.setStrokeWidth(mRadius / 3);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, mPaint);
        mPaint.setColor(mThumbColor);
        mPaint.setAlpha(alpha);
        for (Thumb thumb : mThumbs) {
            if (thumb.mInvisible) continue;
            canvas.drawCircle(valueToX(thumb.mValue), y, thumb == mFocused ? mRadius * 1.5f : mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFocused = null;
                float best = Float.MAX_VALUE;
                for (Thumb thumb : mThumbs) {
                    float distance = Math.abs(valueToX(thumb.mValue) - event.getX());
                    if (thumb.mEnabled && distance < best) {
                        best = distance;
                        mFocused = thumb;
                    }
                }
                if (mFocused == null) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A touch on a thumb reports it even when it does not move, so it can be picked.
                moveFocused(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mFocused != null) moveFocused(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    private void moveFocused(float x, boolean report) {
        int old = mFocused.mValue;
        int steps = Math.round((x - trackLeft()) * (mMax - mMin) / trackWidth() / STEP);
        mFocused.setValue(mMin + steps * STEP);
        if (mListener != null && (report || mFocused.mValue != old)) {
            mListener.onValueChanged(this, mFocused, mThumbs.indexOf(mFocused), mFocused.mValue);
        }
        invalidate();
    }
}
