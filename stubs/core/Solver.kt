// Stand-in: constraintlayout-core's solver variable and row under the names the dead stat-map kind
// of StatisticsMap uses: an entry has an id and a usage count and registers with its owner row.
package core

open class StatOwner {
    val entries = ArrayList<StatEntry>()
}

open class StatEntry(@JvmField val id: Int) {
    @JvmField var usageCount = 0

    fun addToOwner(owner: StatOwner) {
        owner.entries += this
    }

    fun removeFromOwner(owner: StatOwner) {
        owner.entries -= this
    }
}
