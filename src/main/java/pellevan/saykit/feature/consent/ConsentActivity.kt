/*
 * Shows the consent screen with five texts taken from the intent and passes the player's answer to
 * the shared ConsentPopupImpl. Ticking the box enables OK and unticking disables it. The back key
 * is swallowed, and the privacy text opens the config's policy link in another app.
 */
package pellevan.saykit.feature.consent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.ConsentPopupImpl

/**
 * The GDPR consent screen: title, text, the accept box, the privacy text (a tap opens the
 * config's privacy policy) and OK, which is enabled while the box is ticked. Back does not close
 * it: the player answers with OK.
 */
class ConsentActivity : ComponentActivity() {
    /**
     * A getter, so each use reads the shared popup again; the cast throws if the popup is another
     * implementation.
     */
    private val popup get() = AppDependencies.consentPopup.value as ConsentPopupImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_consent_unity)
        // Indexes 0 to 4 are title, description, box, OK and privacy. Without the extra, all five
        // are empty; an array shorter than five throws.
        val texts = intent.getStringArrayExtra(TEXTS) ?: arrayOf("", "", "", "", "")
        requireViewById<TextView>(R.id.sk_consent_unity_title).text = texts[0]
        requireViewById<TextView>(R.id.sk_consent_unity_description).text = texts[1]
        val accept = requireViewById<CheckBox>(R.id.sk_consent_unity_button_accept)
        val ok = requireViewById<Button>(R.id.sk_consent_unity_button_ok)
        accept.text = texts[2]
        // Only a change of the box touches OK, so its state before the first tick comes from the
        // layout.
        accept.setOnCheckedChangeListener { _, checked -> ok.isEnabled = checked }
        ok.text = texts[3]
        ok.setOnClickListener {
            popup.answer(true)
            finish()
        }
        requireViewById<TextView>(R.id.sk_consent_unity_privacy).apply {
            text = texts[4]
            setOnClickListener {
                val link = AppDependencies.consentManager.value.privacyPolicyLink
                // An empty link does nothing; any other address goes to whatever app views it.
                if (link.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // An enabled callback that does nothing, so back neither closes the screen nor
            // answers.
            override fun handleOnBackPressed() = Unit
        })
    }

    override fun onDestroy() {
        // closed by the system without an answer: not accepted, asked again at the next start
        if (isFinishing) popup.answer(false)
        super.onDestroy()
    }

    companion object {
        const val TEXTS = "pellevan.saykit.consent.texts"
    }
}
