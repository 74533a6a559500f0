// Stand-in: the data-transport priority enum under its obfuscated name (the library is not served).
package g3

enum class c_2 { DEFAULT, VERY_LOW, HIGHEST }
