// Stand-in: library leftovers that R8 put beside AppUtils: g_2 a default decider (an AppUtils
// subclass) and z_2 cardview's rounded background setter (c: radius and padding).
package app.session.support

class g_2 : AppUtils()

class z_2 {
    var radius = 0f
    var padding = 0f

    fun c(radius: Float, padding: Float) {
        this.radius = radius
        this.padding = padding
    }
}
