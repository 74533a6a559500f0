// Stand-in: a notification holder under its obfuscated name.
package e9

class a_2(val notification: Any?, val id: Int, val owner: Any?)
