// Stand-in: androidx.sqlite's execSQL under the obfuscated name that the open delegate calls.
package n2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object a_2 {
    @JvmStatic
    fun l(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
