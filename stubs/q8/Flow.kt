// Stand-in: kotlinx.coroutines' Flow and FlowCollector under their obfuscated names (a: collect).
package q8

interface o_2

interface a_2 {
    suspend fun a(collector: o_2)
}
