package pellevan.saykit.core

/** What a failed load adds to its event beside the error; the loaders add nothing yet. */
class AdLoadExtra
