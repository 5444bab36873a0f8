package com.dratanex.nas.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The application Robolectric runs the tests with (it takes "Test" + the manifest's class when there is one): the
 * app's own, which after each test closes the screens the test left open, as leaving them would on a phone. Their
 * window and their work would otherwise live on into the next test's start, before its application exists.
 */
class TestMyApplication : MyApplication(), TestLifecycleApplication {
    private val open = LinkedHashMap<Activity, Int>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open[activity] = 0 }
            override fun onActivityStarted(activity: Activity) { open[activity] = 1 }
            override fun onActivityResumed(activity: Activity) { open[activity] = 2 }
            override fun onActivityPaused(activity: Activity) { open[activity] = 1 }
            override fun onActivityStopped(activity: Activity) { open[activity] = 0 }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { open.remove(activity) }
        })
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((activity, state) in open.entries.toList().asReversed()) {
            if (state == 2) instrumentation.callActivityOnPause(activity)
            if (state >= 1) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
            activity.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
        }
    }
}
