/*
 * Stores the current time, in epoch milliseconds as text, under LAST_BACKUP through LocalStorage
 * each time onBackupExported is called.
 */
package app.backup

import android.content.Context
import storage.LocalStorage

object BackupUtils {
    const val LAST_BACKUP = "pref_last_backup"

    /** Records when the last backup was exported. */
    @JvmStatic
    fun onBackupExported(context: Context) = LocalStorage(context).putString(LAST_BACKUP, System.currentTimeMillis().toString())
}
