// Stand-in: a library logger marker interface under its obfuscated name.
package p1

interface d_2<T>
