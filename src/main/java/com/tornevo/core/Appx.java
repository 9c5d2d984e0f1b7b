/*
 * Prepares the process before any screen runs. attachBaseContext loads secondary dex files when
 * the runtime cannot do so itself. onCreate publishes the application through static fields,
 * plants the logging tree, builds or reuses the "DownloadList" download session, configures the
 * Amplify auth and storage plugins, and may open a time-limited screenshot window. Session parts
 * are cached under that name in SessionRegistry.holders, guarded by its lock, so a repeated setup
 * in the same process reuses the worker, database and listener objects. The screenshot flow shares
 * AppConfig.secureScreen and two preferences between onCreate, startScreenshotTimer and
 * disableScreenshotAndRestart, which ends an allowed period and relaunches the splash screen.
 */
package com.tornevo.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.VectorEnabledTintResources;

import b3.CollectionUtils;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.tornevo.core.activity.SplashActivity;

import config.AppConfig;

import bootstrap.StartupTask;

import coordination.DownloadCoordinator;

import defaults.DownloadDefaults;

import dispatch.DownloadSession;
import dispatch.ListenerHub;
import dispatch.SessionRegistry;
import dispatch.SessionSettings;

import download.DownloadClient;
import download.DownloadConfig;
import download.NetworkMode;
import download.QueueOrder;
import download.UrlConnectionDownloader;

import downloadcore.ContentDownloader;
import downloadcore.DownloadLogger;
import downloadcore.LocalServerDownloader;
import downloadcore.LocalStorageResolver;
import downloadcore.LogSink;
import downloadcore.StorageUtils;
import downloadcore.WorkerHandler;

import downloaddb.DatabaseManager;
import downloaddb.SafeDatabaseManager;

import grouping.GroupInfoSource;

import initialization.ContextInitializer;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import migration.ColumnMigration;
import migration.ExtrasMigration;
import migration.IndexMigration;
import migration.InitialMigration;
import migration.SchemaMigration;
import migration.TagMigration;

import multidex.MultiDexSupport;

import provider.NetworkStateProvider;

import transfer.DownloadStore;

import trees.AppTree;

import timber.log.Timber;

/**
 * Registers itself for activity lifecycle callbacks in onCreate, but all seven callbacks below are
 * empty.
 */
public class Appx extends Application implements Application.ActivityLifecycleCallbacks {

  /**
   * Assigned once near the end of onCreate, so it is null for any code that runs before that
   * point.
   */
  public static DownloadClient downloadManager;
  /**
   * Both are assigned at the start of onCreate; reads made earlier, such as from
   * attachBaseContext, see null.
   */
  public static Context appContext;
  public static Appx instance;

  static {
    // Runs when the class loads, which comes before attachBaseContext and before any layout is
    // inflated.
    VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installs secondary dex files when the VM has no native multidex support
    Log.i("MultiDex", "Installing application");
    // When the flag is true, nothing is extracted or patched and the method only logs.
    if (MultiDexSupport.vmSupportsMultidex) {
      Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    } else {
      try {
        ApplicationInfo applicationInfo;
        try {
          // A test Context can throw here. That case is treated like a missing ApplicationInfo,
          // and the install is skipped.
          applicationInfo = getApplicationInfo();
        } catch (RuntimeException e) {
          Log.w("MultiDex",
            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
            e);
          applicationInfo = null;
        }
        if (applicationInfo == null) {
          Log.i("MultiDex",
            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
          return;
        }
        // Works from the installed APK path and the app's data directory taken from
        // ApplicationInfo.
        MultiDexSupport.installSecondaryDexes(this, new File(applicationInfo.sourceDir),
          new File(applicationInfo.dataDir), "secondary-dexes", "", true);
      } catch (Exception e) {
        Log.e("MultiDex", "MultiDex installation failure", e);
        // Any failure is rethrown unchecked, so startup stops instead of running with classes
        // missing. Only the cause's message is kept, not the cause itself.
        throw new RuntimeException(new StringBuilder("MultiDex installation failed (")
          .append(e.getMessage()).append(").").toString());
      }
      Log.i("MultiDex", "install done");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before any other setup step, so code started below that reads Appx.appContext or
    // Appx.instance finds this object.
    appContext = this;
    instance = this;

    registerActivityLifecycleCallbacks(this);

    ContextInitializer.initialize(appContext);
    StartupTask.run();

    // Plants the app's tree into the logger
    AppTree appTree = new AppTree();
    if (appTree == Timber.asTree()) {
      throw new IllegalArgumentException("Cannot plant Timber into itself.");
    }
    Timber.plant(appTree);

    Context context = getApplicationContext();
    NetworkMode globalNetworkType = DownloadDefaults.defaultNetworkMode;
    LogSink logger = DownloadDefaults.defaultLogger;
    LocalServerDownloader fileServerDownloader = DownloadDefaults.defaultFileServerDownloader;
    // The temp directory path is the root handed to the storage resolver for downloaded files.
    String namespace = StorageUtils.getTempDirPath(context);
    LocalStorageResolver storageResolver = new LocalStorageResolver(context, namespace);
    QueueOrder queueOrder = DownloadDefaults.defaultQueueOrder;
    ContentDownloader.Mode fileDownloaderType = ContentDownloader.Mode.PARALLEL;
    // The downloader is built in PARALLEL mode and placed into the config as its downloader.
    UrlConnectionDownloader fetchFileServerDownloader =
      new UrlConnectionDownloader(null, fileDownloaderType);

    // Turns logging on. The default "fetch2" tag is renamed to the session name so log lines match
    // the namespace.
    if (logger instanceof DownloadLogger) {
      ((DownloadLogger) logger).enabled = true;
      DownloadLogger downloadLogger = (DownloadLogger) logger;
      if (Objects.equals(downloadLogger.tag, "fetch2")) {
        downloadLogger.tag = "DownloadList";
      }
    } else {
      ((DownloadLogger) logger).enabled = true;
    }
    // The first value is the session name, and it must equal the "DownloadList" key used for the
    // registry lookup below.
    DownloadConfig config = new DownloadConfig(
      context, "DownloadList", 4, 2000L, true, fetchFileServerDownloader, globalNetworkType, logger,
      true, true, fileServerDownloader, false,
      true, storageResolver, null, null, null, queueOrder, null,
      300000L, true, -1,
      true, null
    );
    SessionRegistry.Modules modules;
    // Holding the lock while checking and filling the map stops two setups with the same name from
    // both building a database manager.
    synchronized (SessionRegistry.lock) {
        Map<String, SessionRegistry.Holder> instances = SessionRegistry.holders;
        SessionRegistry.Holder holder = instances.get("DownloadList");
        // On reuse, only the fresh config is combined with the cached worker, database, store,
        // group source, handlers and listener hub; the objects built above for the config stay in
        // the config alone.
        if (holder != null) {
            modules = new SessionRegistry.Modules(config, holder.workerHandler, holder.databaseManager, holder.downloadStore,
                holder.groupInfoSource, holder.uiHandler, holder.coordinator, holder.listenerHub);
        } else {
            WorkerHandler workerHandler = new WorkerHandler("DownloadList", null);
            SessionSettings settings = new SessionSettings("DownloadList");
            // Passed to DatabaseManager in this order; ColumnMigration appears twice, with
            // arguments 1 and 0.
            SchemaMigration[] migrations = {
                new InitialMigration(),
                new ColumnMigration(1),
                new ExtrasMigration(),
                new TagMigration(),
                new ColumnMigration(0),
                new IndexMigration()
            };
            String namespace2 = StorageUtils.getTempDirPath(context);
            // A second resolver over the same temp directory, owned by the database manager.
            LocalStorageResolver resolver = new LocalStorageResolver(context, namespace2);
            DatabaseManager manager = new DatabaseManager(context, "DownloadList", logger, migrations, settings, true,
                resolver);
            SafeDatabaseManager databaseManager = new SafeDatabaseManager(manager);
            DownloadStore downloadStore = new DownloadStore(databaseManager, 1);
            DownloadCoordinator coordinator = new DownloadCoordinator("DownloadList");
            GroupInfoSource groupInfoSource = new GroupInfoSource("DownloadList", downloadStore);
            Handler uiHandler = SessionRegistry.mainHandler;
            ListenerHub listenerHub = new ListenerHub("DownloadList", groupInfoSource, downloadStore, uiHandler);
            modules = new SessionRegistry.Modules(config, workerHandler, databaseManager, downloadStore,
                groupInfoSource, uiHandler, coordinator, listenerHub);
            // Taken from the Modules just built, so the cached holder shares the same provider
            // with this session.
            NetworkStateProvider networkStateProvider = modules.networkStateProvider;
            instances.put("DownloadList", new SessionRegistry.Holder(workerHandler, databaseManager, downloadStore,
                groupInfoSource, uiHandler, coordinator, listenerHub, networkStateProvider));
        }
        WorkerHandler sessionWorker = modules.workerHandler;
        // The usage count rises only while the worker is open, so a closed worker is never marked
        // as in use again.
        synchronized (sessionWorker.lock) {
            if (!sessionWorker.closed) {
                sessionWorker.usageCount++;
            }
        }
    }
    // The namespace and logger come from the config inside modules, and the rest from the reused
    // or new parts.
    downloadManager = new DownloadSession(
      modules.config.namespace,
      modules.config,
      modules.workerHandler,
      modules.uiHandler,
      modules.sessionHandler,
      modules.config.logger,
      modules.listenerHub,
      modules.databaseManager
    );
    // Plugins are added before configure, as Amplify requires. An AmplifyException is only logged,
    // and startup continues without Amplify.
    try {
      // Add these lines to add the AWSCognitoAuthPlugin and AWSS3StoragePlugin plugins
      Amplify.addPlugin(new AWSCognitoAuthPlugin());
      Amplify.addPlugin(new AWSS3StoragePlugin());

      Amplify.configure(getApplicationContext());

      Timber.d("Initialized Amplify");
    } catch (AmplifyException e) {
      Timber.d("Could not initialize Amplify %s", e.toString());
    }

    // Screens are secure unless screenshots are allowed (ACTIVATE_SCREENSHOT), and then only until
    // SS_EXPIRED_TIME, which the timer counts to.
    AppConfig.secureScreen = true;
    // Without the preference, secureScreen stays true and no timer starts.
    if (CollectionUtils.getPreferences(this).getBoolean("ACTIVATE_SCREENSHOT", false))
      startScreenshotTimer();
  }


  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  /**
   * Derives secureScreen from ACTIVATE_SCREENSHOT, then compares the current epoch time in
   * milliseconds with SS_EXPIRED_TIME. A missing end time reads as 0, so now >= 0 and the window
   * closes at once. With endTime = now + 300000, a 300000 ms countdown runs with 1-second ticks.
   */
  public void startScreenshotTimer() {
    AppConfig.secureScreen = !CollectionUtils.getPreferences(this).getBoolean("ACTIVATE_SCREENSHOT", false);

    long now = System.currentTimeMillis();
    long endTime = CollectionUtils.getPreferences(getApplicationContext()).getLong("SS_EXPIRED_TIME", 0);

    Timber.d("Current - %s and End Time - %s", now, endTime);

    if (now >= endTime)
      disableScreenshotAndRestart();
    else {
      // The duration is computed once here, so a later change to SS_EXPIRED_TIME does not move
      // this timer.
      CountDownTimer countDownTimer = new CountDownTimer(endTime - now, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Integer division truncates. For example, 60999 ms left gives 60, which shows the
          // one-minute toast.
          long sec = millisUntilFinished / 1000;
          Timber.d("Timer sec - %s", sec);
          if (sec == 60)
            Toast.makeText(getApplicationContext(), "1 min left for disabling screenshot", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
          // When time runs out, the same path is taken as for an already-expired window.
          disableScreenshotAndRestart();
        }
      };
      countDownTimer.start();
    }
  }

  /**
   * Clears the preference through apply, which writes asynchronously, then re-secures screens and
   * relaunches the splash activity. A later startScreenshotTimer call would therefore read false.
   */
  public final void disableScreenshotAndRestart() {
    Toast.makeText(getApplicationContext(), "Screenshot Disabled. Restarting app", Toast.LENGTH_SHORT).show();
    CollectionUtils.getPreferences(getApplicationContext()).edit()
      .putBoolean("ACTIVATE_SCREENSHOT", false).apply();
    AppConfig.secureScreen = true;

    Intent intent = new Intent(Appx.appContext, SplashActivity.class);
    // NEW_TASK is required because the start comes from the application context, not from an
    // Activity. CLEAR_TOP drops any activities above an existing splash instance.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
