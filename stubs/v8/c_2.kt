// Stand-in: kotlinx.coroutines' Mutex under its obfuscated name (a: lock, h: unlock).
package v8

import kotlinx.coroutines.sync.Mutex

class c_2 {
    private val mutex = Mutex()

    suspend fun a() = mutex.lock(null)

    fun h(owner: Any?) = mutex.unlock(owner)
}
