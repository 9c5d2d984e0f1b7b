package downloadcore;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The worker thread of one engine session, shared by every session of its namespace. The sessions
 * using it are counted in {@link #usageCount} while it is open.
 */
public class WorkerHandler {

    public final Object lock = new Object();
    public final String namespace;
    /** Runs the session's work off the main thread. */
    public final Handler handler;
    public boolean closed;
    private final boolean ownThread;
    public int usageCount;

    /** Uses {@code backgroundHandler}, or a new thread named after the namespace when it is null. */
    public WorkerHandler(String namespace, Handler backgroundHandler) {
        this.namespace = namespace;
        this.ownThread = backgroundHandler == null;
        if (backgroundHandler != null) {
            this.handler = backgroundHandler;
        } else {
            HandlerThread thread = new HandlerThread(namespace);
            thread.setDaemon(true);
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
    }

    /** Closes the worker; a thread it made itself stops once its queued work is done. */
    public void close() {
        synchronized (lock) {
            closed = true;
        }
        if (ownThread) {
            handler.getLooper().quitSafely();
        }
    }
}
