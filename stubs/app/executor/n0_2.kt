// Stand-in: appcompat's toolbar menu callback under its obfuscated name (g.i: the window callback).
package app.executor

class WindowCallbackHolder(@JvmField val i: android.view.Window.Callback)

class n0_2(@JvmField val g: WindowCallbackHolder)
