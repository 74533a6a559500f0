// Stand-in: androidx.collection's maps under their obfuscated names.
package androidx.collection

typealias f_2<K, V> = ArrayMap<K, V>
typealias k_2<K, V> = SimpleArrayMap<K, V>
typealias h<V> = LongSparseArray<V>
