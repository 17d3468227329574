package app.config2

import zensalio.util4.SpHelper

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

    /** The settings switch stores "0" when on (the default) and "1" when off. */
    fun isRecommendEnabled(): Boolean = "0" == SpHelper.getInstance().getString("app.recommend.switch", "0")
}
