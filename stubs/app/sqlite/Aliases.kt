// Stand-in: androidx.sqlite's connection and statement types under the names the adapters use.
package app.sqlite

typealias Connection = androidx.sqlite.SQLiteConnection
typealias Statement = androidx.sqlite.SQLiteStatement
