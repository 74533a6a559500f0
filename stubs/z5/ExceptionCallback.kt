// Stand-in: library callback types that R8 merged into app.handlers.MultiTypeHandler, under the
// obfuscated names it implements and reads; members are the ones it overrides or touches.
package z5

interface ExceptionCallback
