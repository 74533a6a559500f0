package goodtime.training.wod.timer.ui.stats

import com.google.android.gms.internal.play_billing.n_2
import com.google.android.material.textfield.TextInputEditText
import core.StatEntry
import core.StatOwner
import format.SessionFormatter
import util.ViewUtils

/**
 * A collection of [StatEntry] objects sorted by their [StatEntry.id] property.
 *
 * Items are stored in a sorted linked list sorted by the entry ID.
 * The map is initialised with a capacity which is doubled whenever no free
 * slot is left for a new entry.
 *
 * Built with a pair of minutes and seconds inputs instead, it keeps the entered
 * time between a minimum and a maximum and reports its state to a listener.
 */

class StatisticsMap {
    /**
     * 0 when built from the time inputs, 1 when built as a stat map; toString only walks the list
     * when this is 1.
     */
    val kind: Int

    lateinit var owner: StatOwner
    lateinit var stats: n_2
    var size = 0
    var capacity = 8
    /**
     * Parallel arrays: slot k holds an entry id, the slot of the next larger id (-1 ends the list)
     * and its value. head is -1 when the list is empty.
     */
    lateinit var ids: IntArray
    lateinit var next: IntArray
    lateinit var values: FloatArray
    var head = -1
    var tail = -1
    /**
     * Once tail reaches the last slot it stops advancing. It then points at the most recently
     * freed slot instead.
     */
    var full = false

    lateinit var listener: TimeInputListener
    var enforceMinimum = false
    lateinit var minutesInput: TextInputEditText
    lateinit var secondsInput: TextInputEditText
    var minimumSeconds = 0
    var maximumSeconds = 0
    lateinit var minimumTime: Pair<Int, Int>
    lateinit var maximumTime: Pair<Int, Int>
    var minutes = -1
    var seconds = -1

    constructor(
        listener: TimeInputListener,
        enforceMinimum: Boolean,
        minutesEt: TextInputEditText,
        secondsEt: TextInputEditText,
        initialSeconds: Int,
        minimumSeconds: Int,
        maximumSeconds: Int
    ) {
        // The stat arrays stay uninitialised in this mode, so calling a stat method on such an
        // instance throws UninitializedPropertyAccessException.
        kind = 0
        this.listener = listener
        this.enforceMinimum = enforceMinimum
        minutesInput = minutesEt
        secondsInput = secondsEt
        this.minimumSeconds = minimumSeconds
        this.maximumSeconds = maximumSeconds
        minimumTime = SessionFormatter.toMinutesAndSeconds(minimumSeconds)
        maximumTime = SessionFormatter.toMinutesAndSeconds(maximumSeconds)

        ViewUtils.setupInput(minutesEt)
        ViewUtils.setupInput(secondsEt)
        // Watchers are registered before the initial text is written below.
        minutesEt.addTextChangedListener(TimeTextWatcher(0, this))
        secondsEt.addTextChangedListener(TimeTextWatcher(1, this))

        val initialTime = SessionFormatter.toMinutesAndSeconds(initialSeconds)
        ViewUtils.updateText(minutesEt, initialTime.first.toString())
        ViewUtils.updateText(secondsEt, initialTime.second.toString())
    }

    constructor(
        owner: StatOwner,
        stats: n_2
    ) {
        // Owner and stats fields are only set here, so the time-input methods must not be used on
        // this instance.
        kind = 1
        ids = IntArray(capacity)
        next = IntArray(capacity)
        values = FloatArray(capacity)
        this.owner = owner
        this.stats = stats
    }

    /**
     * Gets the size of the collection.
     */

    fun size() = size

    /**
     * Returns the entered time in seconds.
     */

    fun totalSeconds(): Int {
        // For example, 2 minutes and 5 seconds gives 125.
        return minutes * 60 + seconds
    }

    /**
     * Writes the maximum time into the inputs, in the given order.
     */

    fun resetToMaximum(minutesFirst: Boolean) {
        if (minutesFirst) {
            ViewUtils.updateText(minutesInput, maximumTime.first.toString())
            ViewUtils.updateText(secondsInput, maximumTime.second.toString())
            return
        }
        ViewUtils.updateText(secondsInput, maximumTime.second.toString())
        ViewUtils.updateText(minutesInput, maximumTime.first.toString())
    }

    /**
     * Returns the stat item at a given index in the collection.
     * If the index is out of bounds, null is returned.
     */

    fun getItem(index: Int) : StatEntry?{
        // The walk is bounded by size as well as by the -1 terminator.
        var curr = head
        var i = 0
        while (curr != -1 && i < size) {
            if (i == index) {
                // The stored id is used directly as an index into stats.j.
                return (stats.j as Array<StatEntry?>)[ids[curr]]
            }

            curr = next[curr]
            i++
        }

        // A negative index or one at or beyond size ends here.
        return null
    }

    /**
     * Returns the value at a given index in the collection.
     */

    fun getValueAt(index: Int) : Float {
        var curr = head
        var i = 0
        while (curr != -1 && i < size) {
            if (i == index) {
                return values[curr]
            }

            curr = next[curr]
            i++
        }

        // Linked values are never exactly zero, so 0 also means no entry at that index.
        return 0f
    }

    /**
     * Gets the value corresponding to a given entry.
     * If the key cannot be found, 0 is returned.
     */

    fun getValue(key: StatEntry): Float{
        var current = head
        var i = 0
        while (current != -1 && i < size) {
            if (ids[current] == key.id) {
                return values[current]
            }

            current = next[current]
            i++
        }

        return 0f
    }

    /**
     * Accumulates a certain value to the entry stored with a given key.
     * If the key cannot be found, a new one is created. If a valid stat is reduced
     * to zero, it is removed from the stat collection (and hence, from the total).
     */

    fun accumulate(key: StatEntry, value: Float, asDelta: Boolean) {
        with(key) {
            // A value within 0.001 of zero changes nothing, whether or not the entry exists.
            if (value > -0.001f && value < 0.001f) return

            // An empty list always takes slot 0 as its head.
            if (head == -1) {
                head = 0
                values[0] = value
                ids[0] = id
                next[0] = -1
                usageCount++

                addToOwner(owner)
                size++

                if (!full) {
                    // tail advances over slots in order. At the array end it is pinned to the last
                    // index and full is set.
                    tail++
                    if (tail >= ids.size) {
                        full = true
                        tail = ids.size - 1
                    }
                }

                return
            }

            // The list is in ascending id order, so prev ends as the last node with a smaller id.
            // The new node goes after it, or at the head if there is none.
            var prev = -1
            var current = head
            var i = 0

            // check existing values

            while (current != -1 && i < size) {
                if (ids[current] == id) {
                    values[current] += value

                    // A sum within 0.001 of zero unlinks the entry. When full, its slot becomes
                    // the next candidate through tail.
                    if (values[current] > -0.001f && values[current] < 0.001f) {
                        values[current] = 0f
                        ids[current] = -1

                        if (current == head) {
                            head = next[current]
                        } else next[prev] = next[current]

                        // The owner is only updated when asDelta is set, but usageCount always
                        // drops.
                        if (asDelta) removeFromOwner(owner)
                        if (full) tail = current
                        usageCount--
                        size--
                    }

                    return
                } else if (ids[current] < id) {
                    prev = current
                }

                current = next[current]
                i++
            }

            // searching for free slot
            var index = tail

            if (full) {
                if (ids[tail] != -1) {
                    index = ids.size
                }
            } else {
                index = tail + 1
            }

            // Scan for a slot with id -1 only while fewer entries are linked than there are slots.
            if (index >= ids.size && size < ids.size) {
                for (j in ids.indices) {
                    if (ids[j] == -1) {
                        index = j
                        break
                    }
                }
            }

            // adding new entry

            if (index >= ids.size) {
                // Grows the arrays, for example 8 to 16. The entry goes to slot 8, and tail is set
                // to 7 so the increment below lands it on 8.
                index = ids.size
                capacity *= 2

                full = false
                tail = index - 1

                values = values.copyOf(capacity)
                ids = ids.copyOf(capacity)
                next = next.copyOf(capacity)
            }

            ids[index] = id
            values[index] = value

            // Linking after prev keeps ascending id order.
            if (prev != -1) {
                next[index] = next[prev]
                next[prev] = index
            } else {
                next[index] = head
                head = index
            }

            usageCount++
            addToOwner(owner)
            size++

            if (!full) {
                tail++
            }

            if (tail >= ids.size) {
                full = true
                tail = ids.size - 1
            }
        }
    }

    /**
     * Removes a value in the stat collection with a given key. The corresponding
     * value is returned, or zero if the key could not be correlated to any entry.
     */

    fun remove(key: StatEntry, updateStat: Boolean) : Float {
        var prev = -1
        var current = head
        var i = 0

        while (current != -1 && i < size) {
            if (ids[current] == key.id) {
                if (current == head) {
                    head = next[current]
                } else next[prev] = next[current]

                if (updateStat) key.removeFromOwner(owner)

                key.usageCount--
                size--
                ids[current] = -1

                if (full) {
                    tail = current
                }

                // The value is read after unlinking; the slot still holds it.
                return values[current]
            }

            prev = current
            current = next[current]
            i++
        }

        return 0f
    }

    /**
     * Puts a stat entry in the collection. If a given stat entry is already contained
     * within the collection, its value is replaced. A zero value removes the entry.
     */

    fun put(key: StatEntry, value: Float) {
        with(key) {
            // Only an exact zero removes; tiny nonzero values are stored.
            if (value == 0f) {
                remove(key, true)
                return
            }

            if (head == -1) {
                head = 0
                values[0] = value
                ids[0] = id
                next[0] = -1
                usageCount++

                addToOwner(owner)
                size++

                if (!full) {
                    tail++
                    if (tail >= ids.size) {
                        full = true
                        tail = ids.size - 1
                    }
                }

                return
            }

            var prev = -1
            var current = head
            var i = 0

            // check existing values

            while (current != -1 && i < size) {
                if (ids[current] == id) {
                    // Replacing a value leaves the owner and usageCount untouched.
                    values[current] = value
                    return
                } else if (ids[current] < id) {
                    prev = current
                }

                current = next[current]
                i++
            }

            // search free slot

            var index = tail

            if (full) {
                if (ids[tail] != -1) {
                    index = ids.size
                }
            } else {
                index = tail + 1
            }

            if (index >= ids.size && size < ids.size) {
                for (j in ids.indices) {
                    if (ids[j] == -1) {
                        index = j
                        break
                    }
                }
            }

            if (index >= ids.size) {
                index = ids.size
                capacity *= 2

                full = false
                tail = index - 1

                values = values.copyOf(capacity)
                ids = ids.copyOf(capacity)
                next = next.copyOf(capacity)
            }

            ids[index] = id
            values[index] = value

            if (prev != -1) {
                next[index] = next[prev]
                next[prev] = index
            } else {
                next[index] = head
                head = index
            }

            usageCount++
            addToOwner(owner)
            size++

            if (!full) {
                tail++
            }

            // Unlike accumulate, put also marks the map full once size reaches the array length.
            if (size >= ids.size) {
                full = true
            }

            if (tail >= ids.size) {
                full = true
                tail = ids.size - 1
            }
        }
    }

    /**
     * Clears the map.
     */

    fun clear() {
        // Each linked entry is looked up through stats.j and removed from the owner. The arrays
        // and usageCount are left as they are.
        var current = head
        var i = 0

        while (current != -1 && i < size) {
            (stats.j as Array<StatEntry?>)[ids[current]]?.removeFromOwner(owner)
            current = next[current]
            i++
        }

        head = -1
        tail = -1
        full = false
        size = 0
    }

    /**
     * Returns the string representation of the collection.
     */

    override fun toString(): String {
        // A time-input instance falls back to the default Object representation.
        if (kind != 1) return super.toString()

        var result = ""
        var current = head
        var i = 0

        while (current != -1 && i < size) {
            // Each entry appends, for example, " -> 2.5 : " followed by the entry.
            result += " -> " + values[current] + " : " + (stats.j as Array<StatEntry?>)[ids[current]]
            current = next[current]
            i++
        }

        return result
    }

    companion object {
        /**
         * Restores the maximum time when it is exceeded, or the minimum time when it
         * is enforced and not reached, then reports the entered time to the listener.
         */

        @JvmStatic
        fun checkBounds(map: StatisticsMap, minutesFirst: Boolean) {
            val listener = map.listener
            val minimum = map.minimumSeconds
            val total = map.totalSeconds()
            val maximum = map.maximumSeconds
            // Exceeding the maximum always resets to it. Falling below the minimum resets only
            // when enforced and the two bounds differ.
            if (total > maximum) {
                map.resetToMaximum(minutesFirst)
            } else if (minimum != maximum && map.totalSeconds() < minimum && map.enforceMinimum) {
                val minimumTime = map.minimumTime
                if (minutesFirst) {
                    ViewUtils.updateText(map.minutesInput, minimumTime.first.toString())
                    ViewUtils.updateText(map.secondsInput, minimumTime.second.toString())
                } else {
                    ViewUtils.updateText(map.secondsInput, minimumTime.second.toString())
                    ViewUtils.updateText(map.minutesInput, minimumTime.first.toString())
                }
            }
            listener.setHasTime(map.totalSeconds() != 0)
            listener.setAtMaximum(map.totalSeconds() == maximum)
            // Reported in addition to the two setters whenever an enforced minimum is not met.
            if (map.enforceMinimum && map.totalSeconds() < minimum) {
                listener.onBelowMinimum()
            }
        }
    }
}
