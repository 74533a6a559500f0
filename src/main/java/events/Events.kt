/*
 * Event types for the bus; apart from the review flag, they carry nothing but their class.
 */
package events

/** Posted on the event bus when the review prompt is shown or hidden. */
class ReviewVisibilityEvent(val isVisible: Boolean)

/** Posted when the main screen's chips are clicked. */
class PrimaryButtonEvent

class SecondaryButtonEvent

class TertiaryButtonEvent
