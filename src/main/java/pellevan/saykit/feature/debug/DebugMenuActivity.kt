/*
 * Runs the debug menu as a stack of fragments in one container. onCreate puts the menu in first,
 * and both navigate and openScreen push a screen through show, which records each step on the back
 * stack under the screen's name. A lifecycle callback sets the toolbar title from each
 * DebugListFragment as it resumes, so going back also brings back the earlier screen's title.
 */
package pellevan.saykit.feature.debug

import android.os.Bundle
import android.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import pellevan.saykit.R
import pellevan.saykit.core.DebugListFragment
import pellevan.saykit.core.DebugMenuFragment
import pellevan.saykit.core.DebugMenuHost
import pellevan.saykit.core.DebugMenuScreen
import pellevan.saykit.core.DebugNavigator
import pellevan.saykit.core.DebugScreen

/**
 * The debug menu: its first screen lists the others; each opens on top, and back returns.
 */
class DebugMenuActivity : FragmentActivity(), DebugMenuHost, DebugNavigator {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_activity_debug_menu)
        val toolbar = findViewById<Toolbar>(R.id.sk_debug_toolbar)!!
        // The toolbar names the screen in front.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // Fragments that are not DebugListFragment leave the title as it was.
                if (f is DebugListFragment) toolbar.title = f.title
            }
        }, false)
        // After recreation the fragment manager restores the shown screen and the back stack
        // itself, and replacing the container again would throw the restored screen away. The menu
        // is not put on the back stack, so back on the menu leaves the activity.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.sk_debug_container, DebugMenuFragment()).commit()
        }
    }

    /**
     * navigate and openScreen do the same thing; only navigate accepts null args.
     */
    override fun navigate(screen: DebugScreen, args: Bundle?) =
        show(screen.createFragment().apply { arguments = args }, screen.name)

    override fun openScreen(screen: DebugMenuScreen, args: Bundle) =
        show(screen.createFragment().apply { arguments = args }, screen.name)

    /** Opens a screen on top; back returns to the one before. */
    private fun show(fragment: Fragment, name: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.sk_debug_container, fragment)
            .addToBackStack(name)
            .commit()
    }
}
