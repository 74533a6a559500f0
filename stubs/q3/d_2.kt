// Stand-in: data-transport's event store under its obfuscated name (the library is not served).
package q3

class d_2
