/*
 * Sends the app's log calls through one shared LogUtil that is created on first use. Its printLog
 * chooses a tag and checks whether the message parses as JSON. Only when isDebug is true does it
 * hand the message to Printer, either as JSON or at the level a numeric code selects. Each call
 * adds a LogAdapter built for that tag, prints, and then clears the adapters. Levels 3 and 4 also
 * write the caller's method, file and line through android.util.Log.
 */
package app.login

import android.util.Log
import com.umeng.umcrash.BuildConfig
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import zensalio.logger.LogAdapter
import zensalio.logger.LogConfig
import zensalio.logger.Printer

class LogUtil {

    companion object {
        /**
         * Holds the shared logger; getInstance creates it when it is null, and setInstance can
         * replace it.
         */
        private var instance: LogUtil? = null

        fun isEnabled(): Boolean {
            return getInstance().isEnabled()
        }

        /**
         * Synchronized on the companion, so two threads calling at once create only one LogUtil.
         */
        @Synchronized
        fun getInstance(): LogUtil {
            if (getInstanceOrNull() == null) {
                setInstance(LogUtil())
            }
            return getInstanceOrNull()!!
        }

        fun getInstanceOrNull(): LogUtil? {
            return instance
        }

        fun setInstance(instance: LogUtil) {
            this.instance = instance
        }

        fun debug(t: Any?) {
            getInstance().debug(t)
        }

        fun debugWithTag(tag: String, t: Any?) {
            getInstance().debugWithTag(tag, t)
        }

        fun info(t: Any?) {
            getInstance().info(t)
        }

        fun error(t: Any?) {
            getInstance().error(t)
        }


    }

    /**
     * Caller details written by recordCaller and read by formatMessage; being instance fields,
     * they keep whatever caller was recorded last.
     */
    private var fileName: String? = ""
    private var methodName: String? = ""
    private var lineNumber = 0

    private fun formatMessage(msg: String): String {
        // Example: methodName info, fileName Main.kt, lineNumber 42 and an empty msg give
        // info(Main.kt:42).
        return StringBuffer().append(methodName).append("(").append(fileName).append(":").append(lineNumber).append(")").append(msg).toString()
    }

    /**
     * Reads the frame at index 1, one above the method that created the Throwable, which is
     * printLog's caller. If that read throws, the catch stores placeholder values instead.
     */
    private fun recordCaller(calls: Array<StackTraceElement>) {
        try {
            fileName = calls[1].fileName
            methodName = calls[1].methodName
            lineNumber = calls[1].lineNumber
        } catch (e: Exception) {
            e.printStackTrace()
            fileName = "className"
            methodName = "methodName"
            lineNumber = 0
        }
    }

    // 可根据需求自定义
    private fun isEnabled(): Boolean {
        return true
    }

    // 可根据需求自定义
    private fun isDebug(): Boolean {
        return BuildConfig.DEBUG
    }

    /**
     * @param level 1 次级别, d
     *              2 次级别, e
     *              3 次级别, i
     *              4 次级别, v
     *              5 次级别, w
     *              其他, d
     */
    @Synchronized
    private fun printLog(tag: String?, msg: String?, level: Int) {
        try {
            // info, debug and error pass an empty tag, so their messages are tagged APP-LOG.
            val tagNew = if (tag.isNullOrEmpty()) "APP-LOG" else tag
            val msgNew = msg ?: "null"

            val formatStrategy = LogConfig.newBuilder()
                .showThreadInfo(false) // Whether to show thread info or not
                .methodOffset(0) // Hides internal method calls up to offset
                .methodCount(3) // Overrides default method count
                .tag(tagNew) // Custom tag for each log entry
                .build()

            var isJsonObject = false
            var isJsonArray = false
            // Probes whether the text is a JSON object or array; parse errors are ignored, so
            // plain text counts as non-JSON.
            try {
                val value = JSONTokener(msgNew).nextValue()
                if (value is JSONObject) {
                    isJsonObject = true
                } else {
                    if (value is JSONArray) {
                        isJsonArray = true
                    }
                }
            } catch (e: Exception) {
            }
            Printer.addAdapter(LogAdapter(formatStrategy))
            // Only JSON shorter than 4000 characters is printed as JSON; a 5000-character JSON
            // array is logged as plain text at its level instead.
            val isJson =
                ((isJsonObject || isJsonArray) && msgNew.length < 4000)
            if (isDebug()) {
                if (isJson) {
                    Printer.json(msgNew)
                } else {
                    when (level) {
                        1 -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.d(msgNew)
                        }
                        2 -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.e(msgNew)
                        }
                        3 -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.i(msgNew)
                            Log.i(fileName, formatMessage(""))
                        }
                        4 -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.v(msgNew)
                            Log.v(fileName, formatMessage(""))
                        }
                        5 -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.w(msgNew)
                        }
                        else -> {
                            val trace = Throwable().stackTrace
                            recordCaller(trace)
                            Printer.d(msgNew)
                        }
                    }
                }
            }
            // Runs whether or not isDebug is true, pairing with the addAdapter call above.
            Printer.clearLogAdapters()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun info(t: Any?) {
        if (isEnabled()) {
            // Level 3 maps to Printer.i plus a Log.i line; debug and debugWithTag use 1 and error
            // uses 2.
            printLog("", t?.toString(), 3)
        }
    }

    fun debugWithTag(tag: String, t: Any?) {
        if (isEnabled()) {
            printLog(tag, t?.toString(), 1)
        }
    }

    fun debug(t: Any?) {
        if (isEnabled()) {
            printLog("", t?.toString(), 1)
        }
    }

    fun error(t: Any?) {
        if (isEnabled()) {
            printLog("", t?.toString(), 2)
        }
    }

}
