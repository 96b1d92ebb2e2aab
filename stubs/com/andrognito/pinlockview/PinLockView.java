// Stand-in for PinLockView (com.andrognito.pinlockview): a keypad of Buttons "1".."9", "0" and a delete key "⌫" that builds a PIN and reports it to a PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Space;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PinLockView extends LinearLayout {
    public static final String DELETE_TEXT = "\u232B";

    private static final String[][] ROWS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", DELETE_TEXT}};

    private final List<Button> keys = new ArrayList<>();
    private String pin = "";
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lays out plain Buttons and ignores XML attributes, where PinLockView is a RecyclerView
     * keypad that takes its PIN length and styling from them.
     */
    public PinLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (String[] labels : ROWS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            for (String label : labels) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                if (label == null) {
                    row.addView(new Space(context), params);
                    continue;
                }
                Button key = new Button(context);
                key.setText(label);
                // Keys get no long-press handler; PinLockView clears the whole PIN when delete is
                // held.
                key.setOnClickListener(v -> onKey(label));
                if (label.equals(DELETE_TEXT)) {
                    key.setContentDescription("Delete");
                }
                keys.add(key);
                row.addView(key, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String label) {
        if (label.equals(DELETE_TEXT)) {
            // Delete on an empty PIN does nothing here; PinLockView calls onEmpty.
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
            updateDots();
            if (listener != null) {
                // Runs even when the PIN just became empty; PinLockView then calls only onEmpty.
                listener.onPinChange(pin.length(), pin);
                if (pin.isEmpty()) {
                    listener.onEmpty();
                }
            }
            return;
        }
        if (pin.length() >= pinLength) {
            return;
        }
        pin = pin + label;
        updateDots();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin);
            // The last digit fires both onPinChange and onComplete; PinLockView calls only
            // onComplete.
            if (pin.length() == pinLength) {
                listener.onComplete(pin);
            }
        }
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        if (dots != null) {
            dots.setPinLength(pinLength);
            updateDots();
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int length) {
        pinLength = length;
        if (pin.length() > length) {
            pin = pin.substring(0, length);
        }
        if (indicatorDots != null) {
            indicatorDots.setPinLength(length);
            updateDots();
        }
    }

    /** Colours the text of every key. */
    public void setTextColor(int color) {
        for (Button key : keys) {
            key.setTextColor(color);
        }
    }

    /** Clears the PIN and the dots without calling the listener. */
    public void resetPinLockView() {
        pin = "";
        updateDots();
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }
}
