// Stand-in: Room's getColumnIndexOrThrow under the obfuscated name that the query actions call.
package y5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object b_2 {
    @JvmStatic
    fun o(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
