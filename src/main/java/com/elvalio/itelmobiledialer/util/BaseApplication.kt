/*
 * Sets up the dialer application's process-wide state once, in onCreate, by filling static fields
 * and singletons that the rest of the code reads later. These include the shared context holder,
 * three preference holders on the same "DialerPreference" file, and local broadcast managers.
 * Third-party SDKs are switched on by AppConfig flags, and a test tracker reports after 30
 * seconds. A file upload pipeline passes work through two bounded queues to a compressor thread
 * and an upload thread. onTerminate undoes part of this by clearing the logger, stopping the
 * upload threads and shutting down their executors. Of the lifecycle observer callbacks, only
 * onStart and onStop do anything, and they just log.
 */
package com.elvalio.itelmobiledialer.util

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.internal.n1_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication

import app.support2.DiagnosticsUtils
import app.ui.helpers.DraftMessageHelper
import app.settings.NotificationConfig
import app.settings.AppConfig
import app.settings.AppDefaults
import app.settings.DialerVariantConfig
import app.autostart.AutoStartHelper
import app.account.AppStateTracker
import app.account2.PrefReader
import app.account2.PrefsStore
import app.account2.UserSession
import app.core.AppPrefs
import androidx.core.content.ContextCompat
import app.chat.callback.MixedActionRunnable
import app.upload.IonRequests
import app.upload.UploadManager
import app.upload.FileCompressorThread
import app.upload.UploadThread
import app.gif.TenorClient
import app.data.AppDataStore
import app.data.AppCacheStore
import notification.NotificationHelper
import app.messaging.MessageBroadcasts
import app.components.ChatNotifier
import app.testing.TestTracker
import app.testing.TestResult
import app.testing.TestReportTask
import app.shared.BranchSetup
import app.setup.SetupOptions
import app.bootstrap.Bootstrapper
import com.cybtel.app.R
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.bumptech.glide.request.target.ViewTarget
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable
import com.elvalio.itelmobiledialer.chat.stickeroid.Stickeroid
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.testunit.TestType

import io.branch.referral.Branch

import java.util.HashMap
import java.util.Timer
import java.util.concurrent.ArrayBlockingQueue

import timber.log.Timber

class BaseApplication : MultiDexApplication(), DefaultLifecycleObserver {
    override fun onCreate() {
        // The multidex base class's onCreate runs before any of the setup below.
        super<MultiDexApplication>.onCreate()

        // Logging is configured first, with the two NotificationConfig values, so that the later
        // steps run with it in place.
        DiagnosticsUtils.configureLogging(this, NotificationConfig.autoAnswer, NotificationConfig.vibrate)
        val str = getString(R.string.app_name)
        val str2 = packageName
        AutoStartHelper.appName = str
        AutoStartHelper.packageName = str2
        // The editor is created once here over the private "push_pref" file, and AutoStartHelper
        // keeps it for later writes.
        AutoStartHelper.prefsEditor = getSharedPreferences("push_pref", Context.MODE_PRIVATE).edit()
        // The image loader's view tag id may only be set before its first request
        ViewTarget.setTagId(R.id.glide_tag)
        // Other code reads the context and app name from this holder (SdkHelper.getFilePath, for
        // example), so it must be set before any of that code runs.
        AppContext.getInstance().context = this
        AppContext.getInstance().appName = resources.getString(R.string.app_name)
        // Holding the class lock while checking keeps two threads from each creating an
        // AppRegistry.
        synchronized(AppRegistry::class.java) {
            if (AppRegistry.instance == null) {
                AppRegistry.instance = AppRegistry()
            }
        }
        val systemService = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        UserSession.preferences = getSharedPreferences("DialerPreference", Context.MODE_PRIVATE)
        // The session is marked as logged in on every start, whatever is stored in the
        // preferences.
        UserSession.loggedIn = true
        AppPrefs.initDefaults(this)
        DraftMessageHelper.openDraftPreferences(this)
        // Within one process, getSharedPreferences returns the same object for the same name, so
        // UserSession, PrefsStore and PrefReader all share one "DialerPreference" instance.
        PrefsStore.preferences = getSharedPreferences("DialerPreference", Context.MODE_PRIVATE)
        // Defaults are applied after AppPrefs and the preference holders are in place.
        AppDefaults.applyDefaults()
        if (AppConfig.branchEnabled) {
            // The applied flag is checked under the Branch class lock, so the Branch setup runs at
            // most once even if two threads reach this point.
            synchronized(Branch::class.java) {
                if (!BranchSetup.applied) {
                    BranchSetup.apply(Branch.getAutoInstance(this), this)
                }
            }
        }
        com.elvalio.itelmobiledialer.wrappres.IntentUtil.initialize(this)
        if (AppConfig.tenorEnabled) {
            val tenor_key = getString(R.string.tenor_api_key)
            // The result of getInstance is discarded, and the API key is then set on TenorClient's
            // static field.
            TenorClient.getInstance()
            TenorClient.apiKey = tenor_key
        }
        if (AppConfig.stickeroidEnabled) {
            Stickeroid.getBuilder().setApiKey(getString(R.string.stickeroid_api_key)).setDefaultSearchKey("friend").build()
        }
        // The data store, the notification helper and the cache store below are each created only
        // when their static instance is still null.
        if (AppDataStore.instance == null) {
            AppDataStore.instance = AppDataStore(this)
        }
        kn.l_2.c = FirebaseAnalytics.getInstance(applicationContext)
        Settings.Secure.getString(contentResolver, "android_id")
        // A config is created lazily on first start. Its level is then set to INFO and its tag to
        // "iftaLog" before it is used to build a logger.
        if (AppLogger.config == null) {
            AppLogger.config = AppLogger.Config(this)
        }
        val config = AppLogger.config
        val level = AppLogger.LogLevel.INFO
        config.level = level
        config.tag = "iftaLog"
        AppLogger(config.context, "iftaLog", level, null)
        PrefReader.preferences = getSharedPreferences("DialerPreference", Context.MODE_PRIVATE)
        androidx.paging.f1_2.a_4 = resources
        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = NotificationHelper(this)
        }
        IntentUtil.IntentBroadcaster.broadcastManager = LocalBroadcastManager.getInstance(this)
        // The map is sized to the number of request types, but only the audio, video and paid call
        // types get action names, so a lookup for any other type returns null.
        IntentUtil.IntentBroadcaster.requestNames = HashMap(Controllable.RequestType.values().size)
        IntentUtil.IntentBroadcaster.requestNames.put(Controllable.RequestType.AUDIO_CALL, "startcall")
        IntentUtil.IntentBroadcaster.requestNames.put(Controllable.RequestType.VIDEO_CALL, "startvideocall")
        IntentUtil.IntentBroadcaster.requestNames.put(Controllable.RequestType.PAID_CALL, "startpaidcall")
        if (AppCacheStore.instance == null) {
            AppCacheStore.instance = AppCacheStore(this)
        }
        MessageBroadcasts.broadcaster = LocalBroadcastManager.getInstance(this)
        // The missed-call count goes to the dashboard through this one.
        ChatNotifier.dashboardSender = LocalBroadcastManager.getInstance(this)
        androidx.emoji2.text.k_2.a = ContextCompat.getColor(this, R.color.highlightingColor)
        // Each TestType starts with a result whose count is 0. The running flag and start time are
        // then set, and TestReportTask runs once, 30 000 ms later, on the Timer's own thread.
        for (type in TestType.values()) {
            TestTracker.results.put(type, TestResult(type.toString(), 0))
        }
        TestTracker.running = true
        TestTracker.startTime = System.currentTimeMillis()
        Timer().schedule(TestReportTask(), 30000L)
        FacebookSdk.sdkInitialize(this)
        // The tracker is created and registered as an activity lifecycle callback only once per
        // process.
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = ActivityTracker()
            registerActivityLifecycleCallbacks(ActivityTracker.instance)
        }
        // The runnable runs on its own new thread, so onCreate does not wait for it.
        Thread(MixedActionRunnable(this, 6)).start()
        // This uses double-checked locking: ready is set to true inside the lock before the queues
        // and threads are built, so only one pipeline is ever started.
        if (!UploadManager.ready) {
            synchronized(UploadManager::class.java) {
                if (!UploadManager.ready) {
                    UploadManager.ready = true
                    IonRequests.context = this
                    // Both queues are bounded at 1000 items. The compressor takes from
                    // uploadQueue (where uploadFile puts requests) and feeds retryQueue, which
                    // the upload thread drains.
                    UploadManager.uploadQueue = ArrayBlockingQueue(1000)
                    UploadManager.retryQueue = ArrayBlockingQueue(1000)
                    UploadManager.config = FileCompressorThread(this, UploadManager.uploadQueue, UploadManager.retryQueue)
                    // Both worker threads are started here and run until onTerminate clears their
                    // running flags.
                    UploadManager.config.start()
                    UploadManager.uploadThread = UploadThread(this, UploadManager.retryQueue)
                    UploadManager.uploadThread.start()
                }
            }
        }
        // SetupOptions is built on every start, even when a Bootstrapper already exists and the
        // options go unused.
        val setupOptions = SetupOptions(this)
        if (Bootstrapper.instance == null) {
            synchronized(Bootstrapper.LOCK) {
                if (Bootstrapper.instance == null) {
                    Bootstrapper.instance = Bootstrapper(setupOptions)
                }
            }
        }
        AppStateTracker.initialize()
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            // The value 2 is AppCompatDelegate.MODE_NIGHT_YES, so this variant always uses the
            // dark theme.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2)
        }
    }

    /**
     * The create, destroy, pause and resume callbacks do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // The AppContext instance is fetched but not used. The callback only logs the event
        // through Timber.
        AppContext.getInstance()
        Timber.i("onStart()")
    }

    override fun onStop(owner: LifecycleOwner) {
        AppContext.getInstance()
        Timber.i("onStop()")
    }

    /**
     * The logger config and current logger are cleared first. A live cached executor is then shut
     * down without waiting for its tasks to finish.
     */
    override fun onTerminate() {
        AppLogger.config = null
        AppLogger.current = null
        if (n1_2.cachedExecutor != null && !n1_2.cachedExecutor.isShutdown) {
            n1_2.cachedExecutor.shutdown()
        }
        if (UploadManager.ready) {
            synchronized(UploadManager::class.java) {
                // Under the same lock used at startup, the contexts are cleared, the running flags
                // of both threads are set to false, and the uploader's two executors are shut
                // down.
                if (UploadManager.ready) {
                    IonRequests.context = null
                    val compressor = UploadManager.config
                    compressor.context = null
                    compressor.running = false
                    val uploader = UploadManager.uploadThread
                    uploader.running = false
                    uploader.uploadExecutor.shutdown()
                    uploader.callbackExecutor.shutdown()
                }
            }
        }
        // The superclass is called last, after all teardown is done.
        super.onTerminate()
    }
}
