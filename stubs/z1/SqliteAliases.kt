// Stand-in: androidx.sqlite's connection type under the obfuscated name that the storage code uses.
package z1

typealias a_2 = androidx.sqlite.SQLiteConnection
