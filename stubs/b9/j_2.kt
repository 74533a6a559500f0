// Stand-in: the billing client provider's context holder under its obfuscated name.
package b9

class j_2(@JvmField val g: Any?)
