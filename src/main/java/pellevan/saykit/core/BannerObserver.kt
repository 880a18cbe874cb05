package pellevan.saykit.core

/**
 * Runs from the first banner on screen: the banner moves to each activity that starts, and comes
 * off while the game does not want it or no activity is started.
 */
internal suspend fun bannerObserver(coordinator: AdBannerCoordinator) = coordinator.followScreen()
