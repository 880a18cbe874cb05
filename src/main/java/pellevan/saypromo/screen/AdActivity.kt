/*
 * Base full-screen activity that shows one ad in a WebPlayerView. onCreate takes the current ad
 * data from the service locator's adScreenDataManager and finishes at once if there is none. If
 * the ad is an OfflineAd, it registers a controller that lets the ad pause, resume or close the
 * screen from any thread by posting to the UI thread. An AdViewModel then drives the screen
 * through its callback: setData wires player events back to the view model and starts playback,
 * and closeScreen finishes. onDestroy detaches the controller and player callback so neither
 * outlives the activity.
 */
package pellevan.saypromo.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.getSayPromoServiceLocator
import pellevan.saypromo.manager.ContentSource
import pellevan.saypromo.model.data.LinkData
import pellevan.saypromo.offline.OfflineAd
import pellevan.saypromo.offline.OfflineAdActivityController
import pellevan.saypromo.widget.base.WebPlayerView
import pellevan.shared.util.hideSystemUI

abstract class AdActivity : ComponentActivity() {
    /**
     * Set in onCreate right before init() runs, so callbacks fired during init can already reach
     * it.
     */
    private var adViewModel: AdViewModel? = null
    /**
     * Kept only so onDestroy can clear the controller it registered.
     */
    private var offlineAd: OfflineAd? = null
    private var webPlayerView: WebPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        hideSystemUI(window)

        super.onCreate(savedInstanceState)

        val dataManager = getSayPromoServiceLocator()
            .adScreenDataManager
        val data = dataManager.get()
        if (data == null) {
            finish()
            return
        }

        (data.adScreenApi as? OfflineAd)?.let { offlineAd ->
            this.offlineAd = offlineAd
            // Controller methods may be called off the main thread, so each posts its view or
            // finish work through runOnUiThread.
            offlineAd.setActivityController(
                object : OfflineAdActivityController {
                    override fun pause() {
                        runOnUiThread {
                            webPlayerView?.pause()
                        }
                    }

                    override fun resume() {
                        runOnUiThread {
                            webPlayerView?.resume()
                        }
                    }

                    override fun hide() {
                        runOnUiThread {
                            finish()
                        }
                    }
                }
            )
        }

        // The empty callback consumes back presses, so the ad can only be left through the view
        // model or the offline controller.
        onBackPressedDispatcher.addCallback {
            // prevent back pressed
        }

        setContentView(R.layout.sp_ad)
        webPlayerView = findViewById(R.id.sp_web_player)
        AdViewModel(
            data = data,
            callback = object : AdScreenViewCallback {
                override fun closeScreen() {
                    finish()
                }

                override fun setData(
                    source: ContentSource,
                    creativeSettings: String,
                    templateSettings: String
                ) {
                    webPlayerView?.setCallback(
                        callback = object : WebPlayerView.Callback {
                            override fun onAction() {
                                adViewModel?.onAction()
                            }

                            override fun onClick(name: String, params: Map<String, String?>) {
                                adViewModel?.onClick(name, params)
                            }

                            override fun onClose() {
                                adViewModel?.onCloseClick()
                            }

                            override fun onError(web: SayPromoThrowable.Web) {
                                adViewModel?.onError(web)
                            }

                            override fun onEvent(
                                adr: String,
                                event: String,
                                screen: String,
                                params: Map<String, String?>
                            ) {
                                adViewModel?.onEvent(adr, event, screen, params)
                            }

                            override fun onOpenLink(linkData: LinkData?) {
                                // Each handled link type reports onOpenLink to the view model; any
                                // other value, including null, is reported as a Web error.
                                when (linkData) {
                                    is LinkData.Browser -> {
                                        adViewModel?.onOpenLink()
                                        open(linkData.url)
                                    }

                                    is LinkData.Store -> {
                                        // The store link tries the market URL first; if no
                                        // activity can open it, the web URL is opened instead.
                                        if (open(linkData.marketUrl) == false) {
                                            adViewModel?.onOpenLink()
                                            open(linkData.webUrl)
                                        } else {
                                            adViewModel?.onOpenLink()
                                        }
                                    }

                                    is LinkData.Internal -> {
                                        adViewModel?.onOpenLink()
                                    }

                                    else -> {
                                        adViewModel?.onError(
                                            SayPromoThrowable.Web(
                                                message = "Open link failed: linkData is null"
                                            )
                                        )
                                    }
                                }
                            }

                        }
                    )
                    // The settings strings are handed to the player under these two keys before
                    // start, so they are in place when the source loads.
                    webPlayerView?.setStartupAssignments(
                        assignments = mapOf(
                            "CREATIVE_SETTINGS" to creativeSettings,
                            "TEMPLATE_SETTINGS" to templateSettings,
                        )
                    )
                    webPlayerView?.start(source = source)
                }
            }
        )
            .also { adViewModel = it }
            .init()
    }

    override fun onResume() {
        // The screen is kept on only while the activity is resumed; onPause clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideSystemUI(window)

        super.onResume()

        webPlayerView?.resume()
    }

    override fun onPause() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        webPlayerView?.pause()

        super.onPause()
    }

    override fun onDestroy() {
        adViewModel?.onDestroy()

        // Unregistering stops the offline ad from calling into this destroyed activity.
        offlineAd?.setActivityController(null)
        offlineAd = null

        webPlayerView?.setCallback(null)
        webPlayerView?.stop()

        super.onDestroy()
    }

    /**
     * Returns false when startActivity throws, for example when no installed app handles the URI,
     * which lets the store branch fall back to the web URL.
     */
    private fun open(url: String): Boolean {
        return runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.isSuccess
    }
}
