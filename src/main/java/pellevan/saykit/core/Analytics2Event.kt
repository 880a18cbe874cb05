package pellevan.saykit.core

/** Tracks an event that carries nothing but its name. */
fun logAnalytics2Event(analytics: EventLogger, name: String) = analytics.track(name)
