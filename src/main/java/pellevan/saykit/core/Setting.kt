/*
 * Holds one constant, ADS_SHOWN, the only page kind there is to choose.
 */
package pellevan.saykit.core

/**
 * The pages that the ads screen opens (SupportPageFragment's ARG_TYPE): the ads shown.
 */
enum class Setting {
    ADS_SHOWN,
}
