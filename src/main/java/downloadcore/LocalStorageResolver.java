package downloadcore;

import android.content.Context;

/**
 * Resolves where the engine's files go: finished files at their own paths, parts in {@link #tempDir}.
 */
public class LocalStorageResolver {

    public final Context context;
    public final String tempDir;

    public LocalStorageResolver(Context context, String tempDir) {
        this.context = context;
        this.tempDir = tempDir;
    }
}
