// Stand-in: navigation-ui's bottom-navigation item listener under its obfuscated name (h: its controller).
package h3

class b_2(@JvmField val h: Any?)
