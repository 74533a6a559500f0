package app.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.backup.BackupUtils
import app.billing.ConnectionCallback
import goodtime.training.wod.timer.billing.BillingViewModel
import goodtime.training.wod.timer.data.db.GoodtimeDatabase
import goodtime.training.wod.timer.ui.main.ReviewsViewModel
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Background work run in a coroutine; [mode] selects the task performed on [target]. */
class BackgroundTask(
    private val target: Any,
     private val mode: Int) {

    /**
     * Mode 0 clears the review result and mode 1 exports a backup. Mode 2 connects billing. Any
     * other mode calls target as a function. A target of the wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> clearReviewFlow(target as ReviewsViewModel)
            1 -> exportBackup(target as Context)
            2 -> connectBilling(target as BillingViewModel)
            else -> (target as () -> Any?).invoke()
        }
    }

    /** Returns the finished, not cancelled review request result and clears it, or null. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun clearReviewFlow(viewModel: ReviewsViewModel): Any? {
        var result: Any? = null
        // Both checks guard getCompleted, which throws if not completed and rethrows a
        // cancellation.
        if (viewModel.reviewFlow?.isCompleted == true && viewModel.reviewFlow?.isCancelled == false) {
            result = viewModel.reviewFlow?.getCompleted()
            // Cleared so each result is returned once.
            viewModel.reviewFlow = null
        }
        return result
    }

    private fun exportBackup(context: Context) {
        // Checkpoints the database so pending writes reach the file before it is copied, and it
        // stays open for later use; INSTANCE must already exist.
        if (GoodtimeDatabase.INSTANCE!!.isOpen) {
            GoodtimeDatabase.INSTANCE!!.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        }
        val databaseFile = context.getDatabasePath("goodtime-training-db")
        val tempFolder = File(context.filesDir, "tmp")
        // Minute precision: two exports in the same minute get the same file name.
        val day = Instant.ofEpochMilli(System.currentTimeMillis())
                                .atZone(ZoneId.systemDefault())
                                .toLocalDateTime()
                                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm"))
        val shareFilePath = "Goodtime-Training-Backup-${day}"
        val shareFile = File(tempFolder, shareFilePath)
        shareFile.deleteOnExit()
        // No database file means no share and no error message.
        if (!databaseFile.exists()) return
        try {
            // copyTo creates the tmp folder if needed, and overwriting lets a same-minute export
            // replace the earlier copy.
            databaseFile.copyTo(shareFile, true)
            if (!shareFile.exists()) return
            // The authority is the package name, so the FileProvider must be declared with it and
            // cover files/tmp.
            val path = FileProvider.getUriForFile(
                context, context.packageName, shareFile
            )
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/octet-stream"
                putExtra(Intent.EXTRA_STREAM, path)
                // Lets the chosen app read the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(Intent.createChooser(intent, "Export backup"))
            BackupUtils.onBackupExported(context)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("BackupOperations", "Backup export failed")
            // The export runs off the main thread; a toast needs its looper.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Backup export failed", Toast.LENGTH_SHORT).show() }
        }

    }

    /** Starts the billing client connection, reporting to the view model's connection state. */
    private fun connectBilling(viewModel: BillingViewModel) {
        val dataSource = viewModel.billingDataSource
        val connectionState = viewModel.billingConnectionState
        dataSource.billingClient.startConnection(ConnectionCallback(dataSource, 6, connectionState))
    }
}
