package executor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** An executor that dispatch tasks to the main thread. */
public enum MainThreadExecutor implements Executor {
    /** The singleton. */
    INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // The task is always queued behind pending main-looper messages, even when called from the
        // main thread.
        mainHandler.post(command);
    }
}
