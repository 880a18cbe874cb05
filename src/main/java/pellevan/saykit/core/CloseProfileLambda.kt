/*
 * Logs the sk_auth_close_profile event through the owner's analytics only.
 */
package pellevan.saykit.core

internal class CloseProfileLambda(
    private val owner: ProfileController
) {
    suspend operator fun invoke() {
        logAnalytics2Event(owner.analytics, "sk_auth_close_profile")
    }
}
