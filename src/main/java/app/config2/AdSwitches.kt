package app.config2

/**
 * The app's ad and pay switches. Callers read some both as properties (isAdEnabled) and as calls
 * (isAdEnabled()), so those two have both forms.
 */
object AdSwitches {

    val isAdEnabled: Boolean
        @JvmName("adEnabled") get() = true

    val isAdFree: Boolean
        @JvmName("adFree") get() = true

    val isAdHomeEnabled: Boolean = true

    fun isAdEnabled(): Boolean = isAdEnabled

    fun isAdFree(): Boolean = isAdFree

    fun isPayEnabled(): Boolean = true

    fun isAdMine(): Boolean = true

    fun isRecommendEnabled(): Boolean = true
}
