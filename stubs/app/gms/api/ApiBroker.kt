// Stand-in: Google Play services API-client and sign-in internals (not served) that dead merged
// branches read; nothing in the app connects to these services.
package app.gms.api

interface ApiBroker {
    fun requiresSignIn(): Boolean
}
