package engine

/** State kept across timer screens while the app runs. */
class EngineState
