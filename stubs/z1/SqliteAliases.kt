// Stand-in: androidx.sqlite's connection type under the obfuscated name that the storage code uses,
// and a driver (b: open the named database).
package z1

typealias a_2 = androidx.sqlite.SQLiteConnection

interface b_2 {
    fun b(path: String): a_2
}
