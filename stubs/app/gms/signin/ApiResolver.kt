// Stand-in: Google Play services API-client and sign-in internals (not served) that dead merged
// branches read; nothing in the app connects to these services.
package app.gms.signin

import android.os.IBinder
import app.gms.status.Event

class SignInResponse(val connectionResult: Event, val accessorBinder: IBinder?)

class ApiResolver(val status: Event, val response: SignInResponse)
