package androidx.lifecycle

class w0_2(
    val g: q_2,
    val h: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val i: n8.z_2,
    val j: q_2,
    val k: n8.l_2,
    val l: v8.c_2,
    val m: suspend (n8.z_2) -> Any?
) : a0_2 {

    override fun a(source: c0_2, event: q_2) {
        if (event == g) {
            val coroutine = v0_2(l, m)
            // The job is kept in h so that event j can cancel it and clear it.
            h.element = n8.b0_2.m(i, null, coroutine, 3)
            return
        }
        if (event == j) {
            val job = h.element as n8.a1_2?
            job?.cancel(null)
            h.element = null
        }
        // This check is not chained to the one above, so it also runs when j is ON_DESTROY.
        if (event == q_2.ON_DESTROY) {
            k.resumeWith(Result.success(Unit))
        }
    }
}
