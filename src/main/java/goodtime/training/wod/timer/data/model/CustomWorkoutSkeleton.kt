package goodtime.training.wod.timer.data.model

/** A named workout made of sessions; [name] is its key. */
data class CustomWorkoutSkeleton(var name: String, var sessions: ArrayList<SessionSkeleton>)
