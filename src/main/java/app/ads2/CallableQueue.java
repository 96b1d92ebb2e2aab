/*
 * Keeps one lazily created shared instance that holds a list of Void callables, and logs the
 * list's size on every getInstance call.
 */
package app.ads2;

import android.util.Log;

import app.util.StringHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CallableQueue {
    public static CallableQueue instance = null;
    public static String logTag = "a";
    /**
     * Filled and drained only by callers; nothing in this class adds or runs them.
     */
    public ArrayList<Callable<Void>> callables = new ArrayList<>();

    public static CallableQueue getInstance(){
        if (instance == null) {
            instance = new CallableQueue();
        }
        Log.d(logTag, StringHelper.newBuilder("getInstance, current callables = ").append(instance.callables.size()).toString());
        return instance;
    }
}
