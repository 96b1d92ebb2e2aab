// Stand-in for PinLockView's PinLockListener (com.andrognito.pinlockview): PIN entry callbacks.
package com.andrognito.pinlockview;

public interface PinLockListener {
    /** The PIN reached the set length. */
    void onComplete(String pin);

    /** The PIN became empty after a delete. */
    void onEmpty();

    /** A digit was added or removed. */
    void onPinChange(int pinLength, String intermediatePin);
}
