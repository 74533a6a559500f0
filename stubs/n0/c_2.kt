// Stand-in: core's Pools.SimplePool under its obfuscated name (a pool of up to maxPoolSize objects).
package n0

class c_2<T>(val maxPoolSize: Int) {
    private val pool = ArrayDeque<T>()

    fun acquire(): T? = pool.removeFirstOrNull()

    fun release(instance: T): Boolean = (pool.size < maxPoolSize).also { if (it) pool.addLast(instance) }
}
