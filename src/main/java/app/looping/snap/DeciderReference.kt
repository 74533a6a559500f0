/*
 * Wraps LoopingDefaults.defaultDecider as a three-argument q_2 function object, with the same
 * signature and forwarding as DeciderAdapter, so callers can pass it as a decider.
 */
package app.looping.snap

import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import app.di.core.q_2
import kotlin.jvm.internal.FunctionReferenceImpl

object DeciderReference : FunctionReferenceImpl(
    3,
    LoopingDefaults::class.java,
    "defaultDecider",
    "defaultDecider(ILcom/bekawestberg/loopinglayout/library/LoopingLayoutManager;I)I",
    1
), q_2<Number, LoopingLayoutManager, Number, Int> {
    override fun a(
        first: Number,
        second: LoopingLayoutManager,
        third: Number
    ): Int {
        // Both Number arguments are narrowed with toInt first, so the decider always receives
        // plain Ints.
        return LoopingDefaults.defaultDecider(first.toInt(), second, third.toInt())
    }

}
