package com.elvalio.itelmobiledialer.util

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.internal.n1_2
import androidx.lifecycle.i_2
import androidx.lifecycle.p_2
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
import app.query.ColorResolver
import app.chat.callback.MixedActionRunnable
import app.upload.IonRequests
import app.upload.UploadManager
import app.upload.FileCompressorThread
import app.upload.UploadThread
import app.gif.TenorClient
import app.data.AppDataStore
import app.data.AppCacheStore
import notification.NotificationHelper
import app.broadcast.Broadcaster
import app.messaging.MessageBroadcasts
import app.calls.CallBroadcasts
import app.testing.TestTracker
import app.testing.TestResult
import app.testing.TestReportTask
import app.shared.BranchSetup
import app.setup.SetupOptions
import app.bootstrap.Bootstrapper
import com.cybtel.app.R
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable
import com.elvalio.itelmobiledialer.chat.stickeroid.Stickeroid
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.testunit.TestType

import io.branch.referral.Branch

import java.util.HashMap
import java.util.Timer
import java.util.concurrent.ArrayBlockingQueue

import timber.log.Timber

class BaseApplication : MultiDexApplication(), i_2 {
    override fun onCreate() {
        super.onCreate()

        // Logging is configured before any other setup step runs.
        DiagnosticsUtils.configureLogging(this, NotificationConfig.autoAnswer, NotificationConfig.vibrate)
        val str = getString(R.string.app_name)
        val str2 = packageName
        AutoStartHelper.appName = str
        AutoStartHelper.packageName = str2
        // Mode 0 is MODE_PRIVATE, so the "push_pref" file is readable only by this app.
        AutoStartHelper.prefsEditor = getSharedPreferences("push_pref", 0).edit()
        // The image loader's view tag id may only be set before its first request
        if (h4.j_2.d) {
            throw IllegalArgumentException("You cannot set the tag id more than once or change the tag id after the first request has been made")
        }
        // This is assigned straight after the check, before anything in onCreate can issue the
        // first image request.
        h4.j_2.e = R.id.glide_tag
        AppContext.getInstance().context = this
        AppContext.getInstance().appName = resources.getString(R.string.app_name)
        // The lock makes sure only one AppRegistry is created, even if this runs on more than one
        // thread.
        synchronized(AppRegistry::class.java) {
            if (AppRegistry.instance == null) {
                AppRegistry.instance = AppRegistry()
            }
        }
        val systemService = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        UserSession.preferences = getSharedPreferences("DialerPreference", 0)
        UserSession.loggedIn = true
        AppPrefs.initDefaults(this)
        DraftMessageHelper.openDraftPreferences(this)
        PrefsStore.preferences = getSharedPreferences("DialerPreference", 0)
        AppDefaults.applyDefaults()
        if (AppConfig.branchEnabled) {
            val s = Branch.s
            if (!TextUtils.isEmpty(s)) {
                Log.i("BranchSDK", s)
            }
            io.branch.referral.x_2.h = true
            // The Branch instance is built at most once per process. BranchSetup runs only on the
            // call that creates it.
            synchronized(Branch::class.java) {
                if (Branch.x == null) {
                    io.branch.referral.m_2.a = io.branch.referral.m_2.a(this)
                    val branch = Branch.k(this, io.branch.referral.m_2.b(this))
                    Branch.x = branch
                    BranchSetup.apply(branch, this)
                }
            }
        }
        com.elvalio.itelmobiledialer.wrappres.IntentUtil.initialize(this)
        if (AppConfig.tenorEnabled) {
            val tenor_key = getString(R.string.tenor_api_key)
            // The client instance is fetched before the key is assigned.
            TenorClient.getInstance()
            TenorClient.apiKey = tenor_key
        }
        if (AppConfig.stickeroidEnabled) {
            // Searches fall back to the default key "friend".
            Stickeroid.getBuilder().setApiKey(getString(R.string.stickeroid_api_key)).setDefaultSearchKey("friend").build()
        }
        if (AppDataStore.instance == null) {
            AppDataStore.instance = AppDataStore(this)
        }
        kotlin.jvm.internal.l_2.c = FirebaseAnalytics.getInstance(applicationContext)
        Settings.Secure.getString(contentResolver, "android_id")
        // The logger config is created once. Its level and tag are overwritten on every start.
        if (AppLogger.config == null) {
            AppLogger.config = AppLogger.Config(this)
        }
        val config = AppLogger.config
        val level = AppLogger.LogLevel.INFO
        config.level = level
        config.tag = "iftaLog"
        AppLogger(config.context, "iftaLog", level, null)
        PrefReader.preferences = getSharedPreferences("DialerPreference", 0)
        androidx.paging.f1_2.a_4 = resources
        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = NotificationHelper(this)
        }
        IntentUtil.Requests.broadcaster = Broadcaster.getInstance(this)
        // The map is sized to the number of request types. Only AUDIO_CALL, VIDEO_CALL and
        // PAID_CALL get an action name, so other types look up null.
        IntentUtil.Requests.actionNames = HashMap(Controllable.RequestType.values().size)
        IntentUtil.Requests.actionNames.put(Controllable.RequestType.AUDIO_CALL, "startcall")
        IntentUtil.Requests.actionNames.put(Controllable.RequestType.VIDEO_CALL, "startvideocall")
        IntentUtil.Requests.actionNames.put(Controllable.RequestType.PAID_CALL, "startpaidcall")
        if (AppCacheStore.instance == null) {
            AppCacheStore.instance = AppCacheStore(this)
        }
        MessageBroadcasts.broadcaster = Broadcaster.getInstance(this)
        CallBroadcasts.broadcaster = Broadcaster.getInstance(this)
        androidx.emoji2.text.k_2.a = ColorResolver.getColor(this, R.color.highlightingColor)
        // Every TestType starts with a result of 0 before tracking is switched on.
        for (type in TestType.values()) {
            TestTracker.results.put(type, TestResult(type.toString(), 0))
        }
        TestTracker.running = true
        TestTracker.startTime = System.currentTimeMillis()
        // The report task runs once, 30000 ms (30 s) after start, on the Timer's own thread.
        Timer().schedule(TestReportTask(), 30000L)
        FacebookSdk.sdkInitialize(this)
        // The null check means the lifecycle callbacks are registered only once.
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = ActivityTracker()
            registerActivityLifecycleCallbacks(ActivityTracker.instance)
        }
        Thread(MixedActionRunnable(this, 6)).start()
        // This is double-checked: the flag is re-read under the class lock, so only one compressor
        // thread and one upload thread are ever started.
        if (!UploadManager.initialized) {
            synchronized(UploadManager::class.java) {
                if (!UploadManager.initialized) {
                    UploadManager.initialized = true
                    IonRequests.context = this
                    // Both queues are bounded at 1000 items. The compressor takes from
                    // compressQueue and feeds uploadQueue, which the upload thread drains.
                    UploadManager.compressQueue = ArrayBlockingQueue(1000)
                    UploadManager.uploadQueue = ArrayBlockingQueue(1000)
                    UploadManager.compressorThread = FileCompressorThread(this, UploadManager.compressQueue, UploadManager.uploadQueue)
                    UploadManager.compressorThread.start()
                    UploadManager.uploadThread = UploadThread(this, UploadManager.uploadQueue)
                    UploadManager.uploadThread.start()
                }
            }
        }
        val setupOptions = SetupOptions(this)
        if (Bootstrapper.instance == null) {
            // Bootstrapper.LOCK guards creation, so a single instance is built from these options.
            synchronized(Bootstrapper.LOCK) {
                if (Bootstrapper.instance == null) {
                    Bootstrapper.instance = Bootstrapper(setupOptions)
                }
            }
        }
        AppStateTracker.initialize()
        // This runs only for the RUSSIAN_CHAT dialer variant.
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            androidx.appcompat.app.k_2.y(2)
        }
    }

    override fun b(owner: p_2) {
    }

    override fun onDestroy(owner: p_2) {
    }

    override fun onPause(owner: p_2) {
    }

    override fun onResume(owner: p_2) {
    }

    override fun onStart(owner: p_2) {
        AppContext.getInstance()
        Timber.i("onStart()")
    }

    override fun onStop(owner: p_2) {
        AppContext.getInstance()
        Timber.i("onStop()")
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * teardown is not guaranteed to run.
     */
    override fun onTerminate() {
        AppLogger.config = null
        AppLogger.current = null
        if (n1_2.a_4 != null && !n1_2.a_4.isShutdown) {
            n1_2.a_4.shutdown()
        }
        // The worker threads stop when their running flags are cleared. Executors are shut down
        // without waiting for queued work to finish.
        if (UploadManager.initialized) {
            synchronized(UploadManager::class.java) {
                if (UploadManager.initialized) {
                    IonRequests.context = null
                    val compressor = UploadManager.compressorThread
                    compressor.context = null
                    compressor.running = false
                    val uploader = UploadManager.uploadThread
                    uploader.running = false
                    uploader.uploadExecutor.shutdown()
                    uploader.callbackExecutor.shutdown()
                }
            }
        }
        // The superclass is called after the app's own teardown.
        super.onTerminate()
    }
}
