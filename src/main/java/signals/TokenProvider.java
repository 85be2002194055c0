package signals;

import com.google.android.gms.tasks.Task;

/** An object which provides token. */
public interface TokenProvider {
    /** A callback that can be registered with this TokenProvider. */
    interface Callback {}

    /** Gets the identifier associated with this TokenProvider. */
    String getSignalId();

    /** Returns a task that yields a token. */
    Task<String> getToken();

    /** Registers a callback with this TokenProvider. */
    void registerListener(Callback callback);
}
