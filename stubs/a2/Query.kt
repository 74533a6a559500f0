// Stand-in: androidx.sqlite's SupportSQLiteQuery and SupportSQLiteProgram under their obfuscated names
// and members (g: the SQL, d: bind into a program).
package a2

interface d_2

interface e_2 {
    fun g(): String
    fun d(program: d_2)
}
