// Stand-in: Kotlin's function types under the names that R8 gave them here: Supplier is a
// () -> Any? with invoke, Transformer a (Any?) -> Any? whose body is named transform.
package app.di.core

interface Supplier : () -> Any?

interface Transformer : (Any?) -> Any? {
    fun transform(connection: Any?): Any?

    override fun invoke(connection: Any?): Any? = transform(connection)
}
