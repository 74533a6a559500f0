// Stand-in: a value holder under its obfuscated name.
package e4

class Holder(@JvmField val value: Any?)
