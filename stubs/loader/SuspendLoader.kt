// Stand-in: a library suspending loader that the merged lifecycle task q0_2 (kind 5) calls.
package loader

interface SuspendLoader {
    suspend fun load(): Any?
}
