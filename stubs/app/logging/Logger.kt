// Stand-in: a library logger interface that R8 merged into app.util.AppUtils.
package app.logging

import java.util.logging.Level

interface Logger {
    fun logMessage(level: Level, message: String)
    fun logError(level: Level, message: String, throwable: Throwable)
}
