package com.velberel.mhgd.error;

import android.content.Context;
import android.util.Log;

/**
 * Logs every uncaught exception and then hands it on to the handler that was installed before,
 * so the app still ends as it would without this one.
 */
public class GlobalUnCaughtErrorHandler implements Thread.UncaughtExceptionHandler {
    private static final String LOG_TAG = "GlobalUnCaughtError";

    private Context _context;
    private Thread.UncaughtExceptionHandler _previous;

    public void init(Context context) {
        _context = context;
        // The old default is read before this handler is installed. Swapping the two lines would
        // make _previous this handler, and uncaughtException would then call itself without end.
        _previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // init must run first: with _context still null, getPackageName throws here.
        Log.e(LOG_TAG, "uncaught exception in " + thread.getName() + " (" + _context.getPackageName() + ")\n"
                + Log.getStackTraceString(throwable));
        if (_previous != null) {
            _previous.uncaughtException(thread, throwable);
        }
    }
}
