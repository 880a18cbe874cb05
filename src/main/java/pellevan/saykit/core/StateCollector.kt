package pellevan.saykit.core

internal class StateCollector(private val source: AdBannerCoordinator) {
    suspend fun collectState() {
        // Suspends while collecting, passing each foreground change to ForegroundCollector.
        ForegroundChangesFlow(ForegroundStateFlow((source.host.appLifecycle() as AppLifecycleImpl).isForeground))
            .collect(ForegroundCollector(source))
    }
}
