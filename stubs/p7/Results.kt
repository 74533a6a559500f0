// Stand-in: a result wrapper under its obfuscated names (i wraps a value in b_2).
package p7

class b_2(val value: Any?)

fun i(value: Any?) = b_2(value)
