// Stand-in: a simple query's bound arguments under an obfuscated name: e_2 holds the SQL (h) and
// per-index bind codes (j) with long, double, text and blob values (k, l, m, n).
package c2

class e_2(@JvmField val h: String?, size: Int) {
    @JvmField val j = IntArray(size)
    @JvmField val k = LongArray(size)
    @JvmField val l = DoubleArray(size)
    @JvmField val m = arrayOfNulls<String>(size)
    @JvmField val n = arrayOfNulls<ByteArray>(size)
}
