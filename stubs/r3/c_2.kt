// Stand-in: data-transport's synchronization guard under its obfuscated name (the library is not served).
package r3

class c_2
