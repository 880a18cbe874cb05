package pellevan.saykit.core

/**
 * The flow elements that TypeFilterCollector lets through.
 */
interface FilterItem
