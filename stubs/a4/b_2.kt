// Stand-in: an exception type under its obfuscated name (Kodein's overriding error, or a plain error).
package a4

class b_2(message: String?, val kind: Int) : RuntimeException(message) {
    constructor() : this(null, 0)
}
