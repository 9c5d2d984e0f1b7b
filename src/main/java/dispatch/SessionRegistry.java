package dispatch;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import coordination.DownloadCoordinator;
import download.DownloadConfig;
import downloadcore.WorkerHandler;
import downloaddb.SafeDatabaseManager;
import grouping.GroupInfoSource;
import provider.NetworkStateProvider;
import transfer.DownloadStore;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The process-wide registry of engine sessions: under {@link #lock}, {@link #holders} keeps the shared
 * parts of each namespace, so every session of one namespace uses the same worker, database and hub.
 */
public final class SessionRegistry {

    public static final Object lock = new Object();
    public static final Map<String, Holder> holders = new ApplicationHolders();
    /** Delivers the engine's events on the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SessionRegistry() {
    }

    /**
     * The holders of the running application. A new application (as each Robolectric test makes in
     * one JVM) starts with none, as a new process would; the previous one's workers and databases
     * are closed.
     */
    private static final class ApplicationHolders extends AbstractMap<String, Holder> {

        private final Map<String, Holder> map = new HashMap<>();
        private Object application;

        private Map<String, Holder> current() {
            Object running = ActivityThread.currentApplication();
            if (running != application) {
                for (Holder holder : map.values()) {
                    holder.workerHandler.close();
                    holder.databaseManager.manager.helper.close();
                }
                map.clear();
                application = running;
            }
            return map;
        }

        @Override
        public Set<Entry<String, Holder>> entrySet() {
            return current().entrySet();
        }

        @Override
        public Holder get(Object key) {
            return current().get(key);
        }

        @Override
        public Holder put(String key, Holder value) {
            return current().put(key, value);
        }
    }

    /** The shared parts of one namespace, kept in {@link #holders}. */
    public static class Holder {

        public final WorkerHandler workerHandler;
        public final SafeDatabaseManager databaseManager;
        public final DownloadStore downloadStore;
        public final GroupInfoSource groupInfoSource;
        public final Handler uiHandler;
        public final DownloadCoordinator coordinator;
        public final ListenerHub listenerHub;
        public final NetworkStateProvider networkStateProvider;

        public Holder(WorkerHandler workerHandler, SafeDatabaseManager databaseManager, DownloadStore downloadStore,
                GroupInfoSource groupInfoSource, Handler uiHandler, DownloadCoordinator coordinator,
                ListenerHub listenerHub, NetworkStateProvider networkStateProvider) {
            this.workerHandler = workerHandler;
            this.databaseManager = databaseManager;
            this.downloadStore = downloadStore;
            this.groupInfoSource = groupInfoSource;
            this.uiHandler = uiHandler;
            this.coordinator = coordinator;
            this.listenerHub = listenerHub;
            this.networkStateProvider = networkStateProvider;
        }
    }

    /**
     * The parts of one session: the shared ones, its own config, a network state provider and the
     * session handler (the config's own, or one built from these parts).
     */
    public static class Modules extends Holder {

        public final DownloadConfig config;
        public final SessionHandler sessionHandler;

        public Modules(DownloadConfig config, WorkerHandler workerHandler, SafeDatabaseManager databaseManager,
                DownloadStore downloadStore, GroupInfoSource groupInfoSource, Handler uiHandler,
                DownloadCoordinator coordinator, ListenerHub listenerHub) {
            super(workerHandler, databaseManager, downloadStore, groupInfoSource, uiHandler, coordinator, listenerHub,
                    new NetworkStateProvider(config.appContext, config.internetCheckUrl));
            this.config = config;
            this.sessionHandler = config.sessionHandler != null ? config.sessionHandler
                    : new SessionHandler(config, workerHandler, databaseManager, downloadStore, coordinator, listenerHub,
                            networkStateProvider);
        }
    }
}
