// Stand-in: Kotlin's function types under the names that R8 gave them here: Supplier is a
// () -> Any? with invoke, Transformer a (Any?) -> Any? whose body is named transform.
package app.di.core

interface Supplier : () -> Any?

interface Transformer : (Any?) -> Any? {
    fun transform(connection: Any?): Any?

    override fun invoke(connection: Any?): Any? = transform(connection)
}

/** A three-argument function reference's body (a). */
interface q_2<A, B, C, R> {
    fun a(first: A, second: B, third: C): R
}

/** A two-argument function reference's body. */
interface p<A, B, R> {
    operator fun invoke(first: A, second: B): R
}

/** A no-argument function (Function0). */
interface a_2 : () -> Any?
