package pellevan.saykit.core

/**
 * Who is signed in: uid is the signed-in player's id (null when none); status 2 when the sign-in
 * was checked, 3 when it failed or sign-in is off.
 */
data class AuthState(val uid: String?, val status: Int)
