// Stand-in: androidx.sqlite's SupportSQLiteQuery and SupportSQLiteProgram under their
// obfuscated names and members (g: the SQL, d: bind into a program; the program's binders are d a
// long, q a double, B a string, E a blob and b a null).
package a2

interface d_2 {
    fun d(index: Int, value: Long)
    fun q(index: Int, value: Double)
    fun B(value: String, index: Int)
    fun E(value: ByteArray, index: Int)
    fun b(index: Int)
}

interface e_2 {
    fun g(): String?
    fun d(program: d_2)
}

