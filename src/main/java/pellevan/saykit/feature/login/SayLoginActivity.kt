/*
 * Shows the login dialog and wires its two buttons to the shared login manager.
 */
package pellevan.saykit.feature.login

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies

/**
 * The login dialog: "Sign in" signs in through Play Games, "Not now" closes it; either way the
 * game hears whether a player is signed in.
 */
class SayLoginActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_dialog_say_login)
        val manager = AppDependencies.loginManager.value
        findViewById<View>(R.id.sk_cta_button)!!.setOnClickListener {
            // Runs in lifecycleScope, so finish comes only after signIn returns. If the activity
            // is destroyed first, the coroutine is cancelled before it can finish.
            lifecycleScope.launch {
                manager.signIn(this@SayLoginActivity)
                finish()
            }
        }
        findViewById<View>(R.id.sk_close_button)!!.setOnClickListener {
            // Dismissing reports the current state before the screen closes.
            manager.reportState()
            finish()
        }
    }
}
