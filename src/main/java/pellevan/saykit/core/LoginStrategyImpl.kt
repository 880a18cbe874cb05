package pellevan.saykit.core

/**
 * A sign-in strategy that keeps its values in a preferences DataStore.
 */
internal class LoginStrategyImpl(val dependencies: LoginStrategyDependencies)
