// Stand-in: a library lock/listener object under its obfuscated name.
package z3

class i
