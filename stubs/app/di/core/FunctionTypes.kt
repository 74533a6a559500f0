// Stand-in: function-reference bodies under the names that R8 gave them here.
package app.di.core

/** A three-argument function reference's body (a). */
interface q_2<A, B, C, R> {
    fun a(first: A, second: B, third: C): R
}

/** A two-argument function reference's body. */
interface p<A, B, R> {
    operator fun invoke(first: A, second: B): R
}
