// Stand-in: a library result callback that the merged lifecycle task q0_2 (kind 4) reports to.
package callback

interface ResultCallback {
    fun onResult(result: Any?)
}
