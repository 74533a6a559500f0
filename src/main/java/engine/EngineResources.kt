package engine

import android.content.Context

/** Platform services that a running workout uses. */
class EngineResources(val context: Context)
