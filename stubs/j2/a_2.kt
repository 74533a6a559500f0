// Stand-in: viewbinding's ViewBinding under its obfuscated name.
package j2

interface a_2<T> : androidx.viewbinding.ViewBinding
