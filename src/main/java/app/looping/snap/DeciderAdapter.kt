/*
 * Exposes LoopingDefaults.defaultDecider as a three-argument function object that implements q_2,
 * so it can be passed wherever a q_2 decider is expected.
 */
package app.looping.snap

import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import app.di.core.q_2
import kotlin.jvm.internal.FunctionReferenceImpl

object DeciderAdapter : FunctionReferenceImpl(
    3,
    LoopingDefaults::class.java,
    "defaultDecider",
    "defaultDecider(ILcom/bekawestberg/loopinglayout/library/LoopingLayoutManager;I)I",
    1
), q_2<Number, LoopingLayoutManager, Number, Int> {
    override fun a(first: Number, second: LoopingLayoutManager, third: Number): Int {
        // Both Number arguments are narrowed with toInt before the call, so any fractional part is
        // dropped.
        return LoopingDefaults.defaultDecider(first.toInt(), second, third.toInt())
    }
}
