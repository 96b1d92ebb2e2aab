// Stand-in for PinLockView's IndicatorDots (com.andrognito.pinlockview): one dot per PIN digit, filled (activated) as digits are entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    public interface IndicatorType {
        /** All pinLength dots are shown, empty ones as rings. */
        int FIXED = 0;
        /** Only the entered digits are shown. */
        int FILL = 1;
        /**
         * Behaves as FILL here, with no animation of the dots.
         */
        int FILL_WITH_ANIMATION = 2;
    }

    private int indicatorType = IndicatorType.FIXED;
    private int pinLength = 4;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are ignored: dots are fixed 14 dp dark grey ovals, while IndicatorDots reads dot
     * size, spacing, drawables and type from XML.
     */
    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        rebuild();
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
        rebuild();
    }

    void setPinLength(int length) {
        pinLength = length;
        rebuild();
    }

    /** Fills the first count dots. */
    void updateDot(int count) {
        filled = count;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setActivated(i < count);
            dot.setVisibility(indicatorType == IndicatorType.FIXED || i < count ? VISIBLE : GONE);
        }
    }

    private void rebuild() {
        removeAllViews();
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        int margin = size / 2;
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            dot.setBackground(dotDrawable(size));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        updateDot(Math.min(filled, pinLength));
    }

    private static StateListDrawable dotDrawable(int size) {
        GradientDrawable empty = new GradientDrawable();
        empty.setShape(GradientDrawable.OVAL);
        empty.setStroke(Math.max(2, size / 7), Color.DKGRAY);
        GradientDrawable full = new GradientDrawable();
        full.setShape(GradientDrawable.OVAL);
        full.setColor(Color.DKGRAY);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_activated}, full);
        states.addState(new int[]{}, empty);
        return states;
    }
}
