/*
 * Drives the app under Robolectric from a script of text commands and prints what it does, so a
 * run reads as a transcript. main passes its arguments on as system properties and runs EngineHost
 * as a one-test JUnit class. host sets up the device, the first screen and a local server, then
 * runs the commands one by one. Each command calls a static bridge method by reflection, acts on
 * the newest running screen, or moves time. settle then idles the app until the event counter
 * stops rising, printing alarms, notifications, dialogs and started screens, and a crash stops the
 * loop and keeps preferences for the next run.
 */
package example

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.QueuedWork
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import pellevan.bridge.unity.SayKitBridge
import pellevan.bridge.unity.SayKitBridgeCallback
import pellevan.bridge.unity.SayKitBridgeRequestLiveServerCallback
import pellevan.bridge.unity.SayKitStringCallback
import pellevan.saykit.core.StoreReviewRequester
import server.SdkServer
import standin.Received

/**
 * Plays the game engine: brings the app up under Robolectric, then calls SayKitBridge with the
 * commands read from the file given (or standard input), one per line: `methodName arg1 arg2 ...`.
 */
fun main(args: Array<String>) {
    // Set before JUnitCore creates the Robolectric runner, which reads this property.
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    // The runner class lives in Robolectric's sandbox, so the file name goes over as a property.
    args.firstOrNull()?.let { System.setProperty("example.commands", it) }
    // a second argument names the server's data folder (example/server-data without one)
    args.getOrNull(1)?.let { System.setProperty("example.server-data", it) }
    // JUnitCore runs host as the only test; an exception thrown out of host does not reach main
    // but comes back as a failure in result, which makes the exit code 1.
    val result = JUnitCore().run(EngineHost::class.java)
    result.failures.forEach { println("host failed: ${it.trace}") }
    // Robolectric leaves non-daemon threads behind: end the process (also Maven's, under exec:java).
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Robolectric runs host in its sandboxed class loader with a fresh application; the fields below
 * hold state for that single run.
 */
@RunWith(RobolectricTestRunner::class)
class EngineHost {
    /** Activities opened so far, newest last: `tap` and `back` act on the newest one still running. */
    private val screens = mutableListOf<Activity>()

    /** Each screen's controller, which takes it through its lifecycle. */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Lines printed by callbacks and screens, to tell when the app has gone quiet. */
    private val events = AtomicInteger()

    /** Where a run that ended in a crash leaves the app's preferences for the next start. */
    private val keptPreferences = File("target/example-device/shared_prefs")
    /**
     * Set only by crashMainThread; the command loop's takeWhile stops at the next line, and the
     * end of host then saves the preferences into keptPreferences.
     */
    private var crashed = false

    /**
     * Every line that stands for app activity goes through here and bumps the counter that settle
     * watches; echoes printed with println alone do not count as activity.
     */
    private fun event(line: String) {
        events.incrementAndGet()
        println(line)
    }

    @Test
    fun host() {
        val app = RuntimeEnvironment.getApplication()
        // The version a host app's manifest would give.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = "1.4.0"
            longVersionCode = 14
        }
        // The memory a device reports (Robolectric's is zero).
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply {
                // 4096 shl 20 is 4096 MiB, so 4 GiB of total memory, and 1536 shl 20 is 1.5 GiB
                // available.
                totalMem = 4096L shl 20
                availMem = 1536L shl 20
            }
        )
        // With -Dexample.device=<folder>, the app's data comes from that folder and goes back to it at
        // the end, so the next run is the app started again on the same device.
        val device = System.getProperty("example.device")?.let(::File)
        // Captured so the finally block can copy this same folder back to the device folder.
        val dataDir = app.dataDir
        // Only an existing folder is copied in, and files of the same name are overwritten; a
        // device folder that doesn't exist yet starts the app with empty data and is filled at the
        // end.
        device?.takeIf { it.isDirectory }?.copyRecursively(dataDir, overwrite = true)
        val preferences = File(app.dataDir, "shared_prefs")
        // The run before ended in a crash: this start of the app finds the preferences it left.
        if (keptPreferences.isDirectory) {
            // Deleted right after being copied in, so the kept preferences serve one start only,
            // unless this run crashes again.
            keptPreferences.copyRecursively(preferences, overwrite = true)
            keptPreferences.deleteRecursively()
            println("app data kept from the crashed run")
        }
        // The startup provider is created before any activity, so the initializers it runs are
        // done before the first screen, as at a process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        // setup takes the screen through create, start and resume. Its controller is kept for
        // close, and this screen stays screens.first(), which back treats as the task's root.
        screens += Robolectric.buildActivity(PlayerActivity::class.java).setup().also { controllers[it.get()] = it }.get()
        // Callbacks from the bridge become event lines, so they count as activity in settle.
        SayKitBridge.setCallback(PrintingCallback())
        // No Play Store app here: Play's own FakeReviewManager answers the in-app review (`sdk review ...`).
        StoreReviewRequester.managerFactory = { context ->
            val fake = FakeReviewManager(context)
            object : ReviewManager by fake {
                // The fake's flow runs unchanged; on success a line goes to Received, which settle
                // drains and prints with the screen's class name.
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = fake.launchReviewFlow(activity, info)
                    .addOnSuccessListener { Received.add("review launchReviewFlow ${activity.javaClass.simpleName}") }
            }
        }

        // Nor for Play Integrity: its service cannot be bound, so the library fails as it does without the app.
        shadowOf(app).declareActionUnbindable("com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE")

        val server = SdkServer(File(System.getProperty("example.server-data") ?: "example/server-data").toPath(), 0)
        server.start()
        println("server ${server.url()}")
        // The SDK's server setting, the manifest meta-data pellevan.saykit.server_url, points at it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply {
            // metaData is null when the manifest declares none, so a new Bundle is made; existing
            // entries are kept and only the server key is set.
            metaData = (metaData ?: Bundle()).apply { putString("pellevan.saykit.server_url", server.url()) }
        }
        try {
            // The file named in main's first argument, or standard input without one.
            val input = System.getProperty("example.commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
            // useLines closes the reader when done. Lines are trimmed, blank and # lines are
            // skipped, and takeWhile is checked before each line, so no command after a crash
            // runs.
            input.useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.takeWhile { !crashed }.forEach { line ->
                    val words = split(line)
                    // The screen the command acted on, or null. For example, tap returns the
                    // newest screen; if the tap only changed its texts without starting another
                    // activity, that screen is printed again below.
                    val touched = when (words[0]) {
                        "crashMainThread" -> null.also { crashMainThread(words.getOrNull(1)) }
                        "wait" -> null.also { letTimePass(words[1]!!.toLong()) }
                        "play" -> null.also { play(words[1]!!.toLong()) }
                        "tap" -> tap(words[1]!!)
                        "back" -> back()
                        "page" -> page(words[1]!!, words.drop(2))
                        "front" -> screens.lastOrNull { !it.isFinishing }?.also { toFront(it) }
                        else -> null.also { call(words[0]!!, words.drop(1)) }
                    }
                    // Runs before started screens are looked for, so activities started by the
                    // command's later work are found too.
                    settle()
                    // a screen that changed without starting another is printed again
                    if (!showStartedScreens() && touched != null && !touched.isFinishing) printScreen(touched)
                }
            }
            // Reached only when no exception escaped the commands; finally still stops the server
            // and saves the device data.
            printReceivedEvents(server)
        } finally {
            server.stop()
            device?.let {
                // Pending SharedPreferences writes from apply are flushed first so the copy holds
                // them. The device folder is emptied before the copy so files the app deleted
                // don't come back.
                QueuedWork.waitToFinish()
                it.deleteRecursively()
                dataDir.copyRecursively(it)
            }
        }
        if (crashed) {
            // The same flush is done before the preferences are copied to keptPreferences, where
            // the next run's host picks them up.
            QueuedWork.waitToFinish()
            if (preferences.isDirectory) preferences.copyRecursively(keptPreferences, overwrite = true)
        }
    }

    /**
     * Plays a bug in the game: an exception thrown on the main thread. As on a device, it goes to
     * the default uncaught-exception handler and the app ends: no later command runs, and the app's
     * preferences are kept for the next run.
     */
    private fun crashMainThread(message: String?) {
        // The posted task throws only when the main looper runs it, inside idleMainLooper, which
        // lets the exception out to the catch below.
        Handler(Looper.getMainLooper()).post { throw IllegalStateException(message) }
        try {
            ShadowLooper.idleMainLooper()
        } catch (e: Throwable) {
            // The exception may come wrapped, so the cause chain is searched for the
            // IllegalStateException thrown above.
            val error = generateSequence(e) { it.cause }.first { it is IllegalStateException }
            println("crash ${error.javaClass.simpleName}: ${error.message}")
            // Handed to the default handler with the main thread, as an uncaught crash would be;
            // with no handler set, nothing is called.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Looper.getMainLooper().thread, error)
            crashed = true
            // Lets the app finish what the handler started, and prints what it caused.
            settle()
        }
    }

    /** Waits until the SDK has sent the events it holds (it sends every second), then prints what the server received. */
    private fun printReceivedEvents(server: SdkServer) {
        // Starts at -1 so the loop runs at least once. It ends when a 1.5 s wait, longer than the
        // SDK's one-second sending, brings no new events; sizes 3, 5, 5 end it after the third
        // wait.
        var count = -1
        while (count != server.events().size) {
            count = server.events().size
            Thread.sleep(1500)
            // Runs main-looper work posted during the wait, which may lead to more sends.
            ShadowLooper.idleMainLooper()
        }
        for (line in server.events()) {
            val event = JsonParser.parseString(line).asJsonObject
            // Only keys present in the event are printed, each as key=value.
            val strings = listOf("extra1", "extra2", "tag").mapNotNull { key -> event[key]?.let { "$key=${it.asString}" } }
            // game_context sits in a nested hash object and is printed only when there.
            val context = event["hash"]?.asJsonObject?.get("game_context")?.let { " game_context=${it.asString}" } ?: ""
            // Params print as raw JSON, so strings keep their quotes and an absent param prints
            // null; the session id also prints null when missing.
            println("server received ${event["event"].asString} ${event["param1"]} ${event["param2"]} ${event["param3"]} " +
                strings.joinToString(" ") + context + " session_id=${event["session_id"]?.asString}")
        }
    }

    /** `play N`: N seconds of the game's play pass at once (the app's clock moves on; no real time passes). */
    private fun play(seconds: Long) {
        // Only the shadowed clock moves. idleMainLooper then runs the main-looper tasks that fell
        // due, so play 60 runs what was delayed by up to 60 s; alarms are not fired here, unlike
        // wait.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(seconds))
        ShadowLooper.idleMainLooper()
        println("play $seconds -> ok")
    }

    private fun call(name: String, args: List<String?>) {
        try {
            // Takes the first public static method with this name and argument count. The count
            // must match exactly, so a callback parameter still needs a word in its place.
            val method = SayKitBridge::class.java.methods.firstOrNull {
                Modifier.isStatic(it.modifiers) && it.name == name && it.parameterCount == args.size
            } ?: throw NoSuchMethodException("SayKitBridge.$name with ${args.size} arguments")
            // Each word is converted to its parameter's type; a null word for a number throws from
            // !!, and a bad number throws from parsing, and both are caught below.
            val result = method.invoke(null, *method.parameterTypes.mapIndexed { i, type -> convert(name, args[i], type) }.toTypedArray())
            // void methods, or a Unit result, print ok; anything else prints through its toString.
            println("$name -> ${if (method.returnType == Void.TYPE || result == Unit) "ok" else result}")
        } catch (e: Throwable) {
            // Reflection wraps what the bridge method threw, so it is unwrapped to print the
            // bridge's own exception.
            val error = if (e is InvocationTargetException) e.targetException else e
            println("$name !! ${error.javaClass.simpleName}: ${error.message}")
        }
    }

    /**
     * Numbers are parsed from the word, and toBooleanStrict takes only true or false. A callback
     * parameter gets a lambda that prints through event, ignoring the word; anything else is
     * passed as the word itself, null included.
     */
    private fun convert(name: String, arg: String?, type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> arg!!.toInt()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> arg!!.toLong()
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> arg!!.toFloat()
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> arg!!.toBooleanStrict()
        SayKitStringCallback::class.java -> SayKitStringCallback { event("callback $name $it") }
        SayKitBridgeRequestLiveServerCallback::class.java -> SayKitBridgeRequestLiveServerCallback { event("callback $name $it") }
        else -> arg
    }

    /** Lets the app run: main looper and background work, until nothing new is printed for a while (at most ~1 s). */
    private fun settle() {
        // Runs up to 20 rounds, each with a 50 ms sleep, so about a second plus the looper work.
        // It returns once four rounds in a row added no event; an event in round 2 resets the
        // count, and quiet rounds 3 to 6 end it after round 6.
        var quiet = 0
        for (round in 0 until 20) {
            // what the stand-ins of outside SDKs were given
            Received.take().forEach { event("sdk $it") }
            val before = events.get()
            ShadowLooper.idleMainLooper()
            // The sleep gives background threads time to post to the main looper, which the second
            // idle then runs.
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            showAlarmsAndNotifications()
            showDialog()
            quiet = if (events.get() == before) quiet + 1 else 0
            if (quiet == 4) return
        }
    }

    /**
     * Snapshot from the last look, compared in every settle round so that only changes are
     * printed.
     */
    private var alarmsSet = emptyList<ShadowAlarmManager.ScheduledAlarm>()
    private var notificationsShown = emptySet<String>()

    private fun alarmManager() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))

    /** `wait N`: lets N seconds pass, then the alarms due by then fire, as on a device. */
    private fun letTimePass(seconds: Long) {
        // Real time has to pass, since due alarms are compared with the wall clock below.
        Thread.sleep(seconds * 1000)
        println("wait $seconds")
        val due = alarmManager().scheduledAlarms.filter { it.triggerAtMs <= System.currentTimeMillis() }
        // Fired alarms are dropped from the snapshot first, so one that leaves the schedule when
        // fired is not printed as cancelled.
        alarmsSet = alarmsSet - due.toSet()
        due.forEach { alarmManager().fireAlarm(it) }
        settle()
    }

    /** Prints the alarms set or cancelled and the notifications shown or taken off since the last look. */
    private fun showAlarmsAndNotifications() {
        val alarms = alarmManager().scheduledAlarms
        alarms.filter { it !in alarmsSet }.forEach {
            // Adding 500 before dividing rounds to the nearest second: 59 600 ms ahead prints 60
            // s, and 59 400 ms prints 59 s.
            event("alarm set in ${(it.triggerAtMs - System.currentTimeMillis() + 500) / 1000} s")
        }
        // Alarms in the last snapshot but no longer scheduled.
        alarmsSet.filter { it !in alarms }.forEach { _ -> event("alarm cancelled") }
        alarmsSet = alarms
        // Only tagged notifications are tracked, keyed by tag; of two with the same tag, the later
        // one is kept.
        val shown = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
            .activeNotifications.filter { it.tag != null }.associateBy { it.tag }
        (shown.keys - notificationsShown).forEach { tag ->
            val extras = shown.getValue(tag).notification.extras
            // android.title and android.text are the extras keys for a notification's title and
            // text.
            event("notification $tag shown: ${extras.getCharSequence("android.title")} / ${extras.getCharSequence("android.text")}")
        }
        (notificationsShown - shown.keys).forEach { event("notification $it taken off") }
        notificationsShown = shown.keys
    }

    /**
     * Compared by identity, so an open dialog is printed once. It goes back to null when no dialog
     * is on top, so the same dialog shown again later is printed again.
     */
    private var dialogShown: Any? = null

    /** The dialog open over the newest screen, if any: one over a screen below it is hidden, as on a device. */
    private fun dialogOnTop(): Dialog? {
        // Dialogs count only when their context, unwrapped through ContextWrapper base contexts,
        // is the newest running screen; of those, the last one shown wins.
        val screen = screens.lastOrNull { !it.isFinishing } ?: return null
        return ShadowDialog.getShownDialogs().lastOrNull { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } === screen
        }
    }

    /** Prints a dialog that opened over the newest screen since the last look, with its texts. */
    private fun showDialog() {
        val dialog = dialogOnTop()
        if (dialog != null && dialog !== dialogShown) {
            event("dialog")
            dialog.window?.let { printTexts(it.decorView) }
        }
        dialogShown = dialog
    }

    /** Opens each activity the SDK started and prints its screen and visible texts; tells whether one was. */
    @Suppress("UNCHECKED_CAST")
    private fun showStartedScreens(): Boolean {
        // Drains the queue of started intents; an intent without a component names no class and is
        // skipped without counting as started.
        var started = false
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return started
            val className = intent.component?.className ?: continue
            started = true
            try {
                // Built from the intent's class name and with the intent itself, so the screen
                // reads its extras. A class that fails to load, or a lifecycle step that throws,
                // ends in the catch and is printed as that screen's failure.
                val controller = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup()
                val activity = controller.get()
                controllers[activity] = controller
                screens += activity
                // Settles before printing, so texts filled in by work after start show up.
                settle()
                printScreen(activity)
            } catch (e: Throwable) {
                event("screen ${className.substringAfterLast('.')} !! ${e.javaClass.simpleName}: ${e.message}")
            }
            // Settles after each screen, so screens this one starts are taken in the next turn of
            // the loop.
            settle()
        }
    }

    private fun printScreen(activity: Activity) {
        event("screen ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
    }

    /** Taps the view of the newest screen (or of the dialog open over it) that shows this text or is named so, as a finger would; a list scrolls to it. */
    private fun tap(text: String): Activity? {
        val activity = screens.lastOrNull { !it.isFinishing } ?: return null.also { println("tap !! no screen") }
        // An open dialog over that screen takes the tap instead of the screen.
        val root = dialogOnTop()?.window?.decorView ?: activity.window.decorView
        // Evaluated again each time, since scrolling changes which views exist; it matches the
        // exact text or content description of a shown view.
        fun shown() = views(root).firstOrNull {
            it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text)
        }
        // With no match in sight, each list is scrolled one position at a time, idling so rows
        // bind, until a row shows the text; the list stays scrolled there.
        val view = shown() ?: views(root).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); ShadowLooper.idleMainLooper(); shown() }
        } ?: return null.also { println("tap !! nothing shows \"$text\"") }
        // a row takes the tap for the texts in it
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        // a finger does nothing on a view that is not enabled
        if (!(target ?: view).isEnabled) return null.also { println("tap $text !! not enabled") }
        println("tap $text -> ok")
        if (target != null) {
            // When the view or an ancestor has a click listener, that one gets performClick.
            // Otherwise a down and up pair at (1, 1) goes to the view itself, for views that react
            // to touches alone.
            target.performClick()
        } else {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 1f, 1f, 0))
            }
        }
        // Returning the screen lets host print it again when the tap started nothing.
        return activity
    }

    /** `front`: the newest screen still running is started again, as on a device once the screens on top of it have finished. */
    private fun toFront(activity: Activity) = android.app.Instrumentation().callActivityOnStart(activity)

    /**
     * `back`: the newest screen's own back callbacks take the press, as on a device; with none, the system
     * finishes a screen that is not the task's root (Robolectric's stand-in for that step would skip its `finish()`).
     */
    private fun back(): Activity? {
        // Only a ComponentActivity has a back dispatcher; when the newest running screen isn't
        // one, nothing is pressed.
        val activity = screens.lastOrNull { !it.isFinishing } as? ComponentActivity ?: return null.also { println("back !! no screen") }
        println("back -> ok")
        val dispatcher = activity.onBackPressedDispatcher
        // The root screen always goes to the dispatcher; any other screen with no enabled callback
        // is finished directly.
        if (dispatcher.hasEnabledCallbacks() || activity === screens.first()) dispatcher.onBackPressed() else activity.finishAfterTransition()
        ShadowLooper.idleMainLooper()
        // Closed only if the press actually finished it.
        if (activity.isFinishing) close(activity)
        return activity
    }

    /** A screen that finished goes through pause, stop and destroy, and the screen below resumes, as on a device. */
    private fun close(activity: Activity) {
        // A screen without a controller has been closed already, so nothing happens.
        val controller = controllers.remove(activity) ?: return
        // Same order as a device: the leaving screen pauses, the one below starts and resumes,
        // then the leaving one stops and is destroyed. The one below is the newest screen not
        // finishing, which skips the leaving screen.
        controller.pause()
        screens.lastOrNull { !it.isFinishing }?.let { controllers[it]?.start()?.resume() }
        controller.stop().destroy()
    }

    /** `page Object.method args`: the page of the newest screen calls the app's script interface, as its script would. */
    private fun page(call: String, args: List<String?>): Activity? {
        val activity = screens.lastOrNull { !it.isFinishing } ?: return null.also { println("page !! no screen") }
        val web = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull() ?: return null.also { println("page !! no page") }
        // The part before the dot names the interface the page registered; the part after it names
        // the method.
        val target = shadowOf(web).getJavascriptInterface(call.substringBefore('.')) ?: return null.also { println("page !! no ${call.substringBefore('.')}") }
        println("page $call -> ok")
        // single needs exactly one public method with that name and argument count, or it throws.
        // Arguments convert as for call, so callbacks can be passed.
        val method = target.javaClass.methods.single { it.name == call.substringAfter('.') && it.parameterCount == args.size }
        method.invoke(target, *args.mapIndexed { i, arg -> convert(call, arg, method.parameterTypes[i]) }.toTypedArray())
        return activity
    }

    /**
     * Depth first, each parent before its children, with hidden views included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so nothing below it prints.
        if (!view.isShown) return
        // Line breaks become spaces so each text stays on one line.
        if (view is TextView && view.text.isNotEmpty()) println("  text ${view.text.toString().replace('\n', ' ')}")
        if (view is WebView) println("  page ${shadowOf(view).lastLoadedUrl}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    /** Splits a command line: words by spaces, JSON from `{` or `[` to its balancing bracket, `"..."` strings, `null`. */
    private fun split(line: String): List<String?> {
        // Example: init {"a":[1,2]} "two words" null gives four words: init, the JSON text, two
        // words, and a null.
        val words = mutableListOf<String?>()
        var i = 0
        while (i < line.length) {
            val start = i
            // Spaces are skipped one at a time, so several in a row make no empty words.
            when (line[i]) {
                ' ' -> i++
                '{', '[' -> {
                    // Depth counts from the opening bracket, and brackets inside strings are
                    // ignored. The loop ends when depth returns to zero or the line ends, so
                    // unbalanced JSON takes the rest of the line.
                    var depth = 0
                    var inString = false
                    do {
                        val c = line[i++]
                        when {
                            // The character after a backslash in a string is skipped, so an
                            // escaped quote does not end the string.
                            inString && c == '\\' -> i++
                            c == '"' -> inString = !inString
                            !inString && (c == '{' || c == '[') -> depth++
                            !inString && (c == '}' || c == ']') -> depth--
                        }
                    } while (depth > 0 && i < line.length)
                    words += line.substring(start, i)
                }
                '"' -> {
                    // A quoted word has no escapes: it runs to the next quote, or to the line's
                    // end, and the quotes are dropped; a quoted null stays the text null.
                    val end = line.indexOf('"', i + 1).let { if (it < 0) line.length else it }
                    words += line.substring(i + 1, end)
                    i = end + 1
                }
                else -> {
                    i = line.indexOf(' ', i).let { if (it < 0) line.length else it }
                    // A bare null becomes a Kotlin null, which convert passes on for object
                    // parameters.
                    words += line.substring(start, i).takeIf { it != "null" }
                }
            }
        }
        return words
    }

    /**
     * Each callback becomes one event line with its arguments, so callbacks count as activity in
     * settle.
     */
    private inner class PrintingCallback : SayKitBridgeCallback {
        override fun onInitStateChanged(number: Int, progress: Float) = event("callback onInitStateChanged $number $progress")
        override fun onNotificationTokenReceived(token: String?) = event("callback onNotificationTokenReceived $token")
        override fun onRemoteConfigUpdated(path: String?) = event("callback onRemoteConfigUpdated $path")
        override fun onDeepLinkReceived(url: String?) = event("callback onDeepLinkReceived $url")
        override fun onNonConfirmedPurchaseReceived() = event("callback onNonConfirmedPurchaseReceived")
        override fun onOfferwallRewardReceived(amount: String?) = event("callback onOfferwallRewardReceived $amount")
        override fun onLogInStateChanged(isLoggedIn: Boolean) = event("callback onLogInStateChanged $isLoggedIn")
        override fun onOfflineAdPurchaseReceived(geotargeting: String?, sequentialGenerationNumber: Int) =
            event("callback onOfflineAdPurchaseReceived $geotargeting $sequentialGenerationNumber")
        override fun onBannerFirstRender() = event("callback onBannerFirstRender")
        override fun onAdDisplayed(adType: String, json: String) = event("callback onAdDisplayed $adType $json")
        override fun onAdRevenuePaid(adType: String, json: String) = event("callback onAdRevenuePaid $adType $json")
        override fun onAdShown(adType: String, time: String, networkName: String, creativeId: String) =
            event("callback onAdShown $adType $time $networkName $creativeId")
        override fun onSupportResult(success: Boolean) = event("callback onSupportResult $success")
        override fun onDebugMenuRequested() = event("callback onDebugMenuRequested")
        override fun onLocalizationsUpdated(json: String) = event("callback onLocalizationsUpdated $json")
        /**
         * The parameter named event hides the method, so the call is qualified with
         * this@EngineHost.
         */
        override fun onInAppProductChecked(event: String?) = this@EngineHost.event("callback onInAppProductChecked $event")
        override fun onSayCatalogueShown(eventContext: String?) = event("callback onSayCatalogueShown $eventContext")
        override fun onInterstitialClosed() = event("callback onInterstitialClosed")
        override fun onRewardedClosed(isSkipped: Boolean) = event("callback onRewardedClosed $isSkipped")
    }
}
