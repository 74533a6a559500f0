/*
 * A single class holds an integer kind and four untyped slots, and serves several unrelated roles:
 * adapting platform action-mode callbacks to support action modes, looking up or creating
 * ViewModels, collecting dependency bindings, ordering a dependency graph, building a code-point
 * table from metadata, and drawing a bar chart of session durations. Each constructor fills the
 * slots for one role. The methods of that role then cast the slots back to the types they expect.
 * Calling a method meant for another role makes those casts fail, so each caller has to match the
 * methods to the constructor it used.
 */
package app.multitype

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.internal.view.SupportMenuItem
import androidx.core.util.Pools
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.e1
import androidx.lifecycle.i1_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.internal.play_billing.n_2
import com.google.android.gms.internal.play_billing.y1_2
import goodtime.training.wod.timer.R
import goodtime.training.wod.timer.data.model.Session
import goodtime.training.wod.timer.ui.stats.SpinnerItemSelectedListener
import goodtime.training.wod.timer.ui.stats.StatsAxisFormatter
import goodtime.training.wod.timer.ui.stats.StatsPeriod
import goodtime.training.wod.timer.ui.stats.StatsXAxisFormatter
import goodtime.training.wod.timer.ui.stats.StatsXAxisRenderer
import java.nio.ByteBuffer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import o0.c0_2
import org.kodein.di.DI
import org.kodein.di.bindings.DIBinding
import res.AppResources
import goodtime.training.wod.timer.common.preferences.PreferenceHelper
import theme.ChartColors
import y0.s_2
import y0.v_2

/**
 * Only toString reads kind. Every other method depends only on what the slots hold, so its casts
 * are the only check that the right constructor built the instance.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeHolder private constructor(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?,
    var tertiary: Any?,
    var quaternary: Any?
) : ViewBinding, l3.b_2 {

    /**
     * Kind 4 gets two ArrayMaps and two sparse arrays. Kind 8 leaves all four slots null. Any
     * other kind gets a pool, a SimpleArrayMap, a list and a set; the SimpleArrayMap in secondary
     * is the node-to-edges map that dfs reads.
     */
    constructor(kind: Int) : this(kind, null, null, null, null) {
        when (kind) {
            4 -> {
                primary = ArrayMap<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = LongSparseArray<Any?>()
                quaternary = ArrayMap<Any?, Any?>(0)
            }
            8 -> {
            }
            else -> {
                // The pool keeps at most 10 released instances; any released beyond that are
                // dropped.
                primary = Pools.SimplePool<Any>(10)
                secondary = SimpleArrayMap<Any?, Any?>(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 7 action-mode adapter. The slots hold, in order, the platform callback, a cache from
     * each menu to its wrapped menu, the list of wrappers already created, and the context that
     * both wrappers and wrapped menus are built with.
     */
    constructor(
        context: Context,
        callback: ActionMode.Callback,
    ) : this(
        7,
        callback, SimpleArrayMap<Any?, Any?>(0), ArrayList<SupportActionModeWrapper?>(), context,
    )

    /**
     * Kind 11: the metadata list goes in primary and the typeface in quaternary, and every entry
     * is added to the s_2 object in tertiary. secondary is replaced by a char array before the
     * loop begins.
     */
    constructor(
        typeface: Typeface,
        metadataList: z0.b_2,
    ) : this(
        11,
        metadataList, null, s_2(1024), typeface
    ) {
        // Length of the flatbuffer vector at field 6
        val listOffset: Int = metadataList.a(6)
        // The field slot holds a relative offset. Adding that offset to the slot position gives
        // the vector start, and the first int there is the element count. An offset of 0 means the
        // field is absent and counts as an empty list.
        val charCount: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.g
            val vector = (metadataList.j as ByteBuffer).getInt(position) + position
            charCount = (metadataList.j as ByteBuffer).getInt(vector)
        } else {
            charCount = 0
        }
        // Two chars are reserved per entry because one code point can need a surrogate pair. With
        // 3 entries the array has 6 chars, and entry i starts at index 2*i.
        secondary = CharArray(charCount * 2)
        // This reads the same field 6 vector length a second time, so the loop count equals the
        // number of two-char slots allocated above.
        val countOffset: Int = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.g
            val vector = (metadataList.j as ByteBuffer).getInt(position) + position
            count = (metadataList.j as ByteBuffer).getInt(vector)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = v_2(this, index)
            val idItem: c0_2 = metadata.b()
            val idOffset: Int = idItem.a(4)
            Character.toChars(
                if (idOffset != 0) (idItem.j as ByteBuffer).getInt(idOffset + idItem.g) else 0,
                secondary as CharArray,
                index * 2
            )
            val lengthItem: c0_2 = metadata.b()
            // Field 16 is a vector, and its element count is the entry's code-point length. The
            // call below receives the condition that this length is positive, together with the
            // message naming it invalid.
            val lengthOffset: Int = lengthItem.a(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.g
                val vector = (lengthItem.j as ByteBuffer).getInt(position) + position
                codepointLength = (lengthItem.j as ByteBuffer).getInt(vector)
            } else {
                codepointLength = 0
            }
            y1_2.g(
                "invalid metadata codepoint length",
                codepointLength > 0
            )
            val root = tertiary as s_2
            // The same field 16 length is read again to give the last index of the range passed
            // with start 0. A length of 3 gives the range 0 to 2.
            val endItem: c0_2 = metadata.b()
            val endOffset: Int = endItem.a(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.g
                val vector = (endItem.j as ByteBuffer).getInt(position) + position
                endLength = (endItem.j as ByteBuffer).getInt(vector)
            } else {
                endLength = 0
            }
            root.a(metadata, 0, endLength - 1)
        }
    }

    /**
     * Kind 3 ViewModel lookup. The slots hold the store, the factory, the default creation extras,
     * and a fresh z3.i instance that getViewModel uses only as the monitor for its synchronized
     * block.
     */
    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultExtras: CreationExtras,
    ) : this(
        3,
        store, factory, defaultExtras,
        z3.i()
    )

    /**
     * Kind 5 chart driver. primary holds the chart and secondary the period spinner. tertiary
     * holds the list of bar dates, and setSessions later puts the sessions in quaternary.
     */
    constructor(
        chart: BarChart,
        spinner: Spinner,
    ) : this(
        5,
        chart, spinner, null, null
    ) {
        val dates = ArrayList<LocalDate>()
        // This same list object is handed to the x-axis formatter below. setSessions clears and
        // refills it in place instead of replacing it.
        tertiary = dates
        chart.setXAxisRenderer(
            StatsXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.f0
            )
        )
        val axisLeft: w2.h = chart.getAxisLeft()
        axisLeft.f = StatsAxisFormatter()
        axisLeft.e = ChartColors.leftAxisColor
        // The dimension comes in pixels and is divided by density to get dp, then clamped to the
        // range 6 to 24. For example, 30 px at density 3 gives 10. At density 1 the same 30 px
        // gives 30, which is clamped to 24.
        var textSize = AppResources.get().getDimension(R.dimen.tinyTextSize) / AppResources.get().getDisplayMetrics().density
        if (textSize > 24f) {
            textSize = 24f
        }
        axisLeft.d = f3.f_2.c(if (textSize < 6f) 6f else textSize)
        axisLeft.q = false
        val xAxis: w2.g_2 = chart.getXAxis()
        xAxis.e = ChartColors.xAxisColor
        xAxis.C = 2
        // The spinner position indexes the StatsPeriod constants directly. A position of -1,
        // meaning nothing is selected, or one past the last constant throws
        // ArrayIndexOutOfBoundsException.
        val period = StatsPeriod.values()[spinner.getSelectedItemPosition()]
        xAxis.f = StatsXAxisFormatter(dates, period)
        var xTextSize = AppResources.get().getDimension(R.dimen.tinyTextSize) / AppResources.get().getDisplayMetrics().density
        if (xTextSize > 24f) {
            xTextSize = 24f
        }
        xAxis.d = f3.f_2.c(if (xTextSize < 6f) 6f else xTextSize)
        xAxis.p = false
        xAxis.q = false
        xAxis.c = f3.f_2.c(10f)
        chart.getAxisLeft().g = ChartColors.leftAxisLineColor
        val axisLeftBase: w2.a_2 = chart.getAxisLeft()
        axisLeftBase.h = f3.f_2.c(1f)
        chart.setExtraBottomOffset(20f)
        chart.setExtraLeftOffset(10f)
        chart.getAxisRight().a = false
        chart.getDescription().a = false
        chart.setNoDataText("")
        chart.setHardwareAccelerationEnabled(true)
        // ObjectAnimator finds the phaseY setter by name. Animating from 0 to 1 over 500 ms, with
        // the animator's own update listener attached, grows the bars in on first display.
        val chartAnimator: t2.a_2 = chart.y
        val phaseAnimator: ObjectAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f)
        phaseAnimator.setInterpolator(t2.c_2.a)
        phaseAnimator.setDuration(500)
        phaseAnimator.addUpdateListener(chartAnimator.a)
        phaseAnimator.start()
        chart.getLegend().a = false
        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleEnabled(false)
        chart.invalidate()
        chart.d()
        // The selection is set to the first period before the listener is attached. The listener
        // receives this holder so that later selection changes can reach it.
        spinner.setSelection(0, false)
        spinner.setOnItemSelectedListener(
            SpinnerItemSelectedListener(0, this)
        )
    }

    /**
     * General constructor that takes kind last. get() uses it to build kind 9 holders.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(
        kind,
        first, second, third, fourth
    )

    /**
     * Kind 6 binding collector. The arguments are reordered when stored: translators go into
     * secondary and callbacks into tertiary. quaternary is fixed to ALLOW_EXPLICIT, the policy
     * that bind consults.
     */
    constructor(
        bindings: HashMap<*, *>,
        callbacks: ArrayList<*>,
        translators: ArrayList<*>,
    ) : this(
        6,
        bindings, translators, callbacks, h9.e_2.ALLOW_EXPLICIT
    )

    /**
     * The policy's a() result decides whether the key is checked. Null skips the check. True
     * requires the key to be bound already. False forbids that. Either violation throws before
     * anything is stored.
     */
    fun bind(
        key: DI.Key<*, *, *>,
        binding: DIBinding<*, *, *>,
    ) {
        val bindings = primary as HashMap<Any?, Any?>
        val mustOverride: Boolean? = (quaternary as h9.e_2).a()
        if (mustOverride != null) {
            if (mustOverride && !bindings.containsKey(key)) throw a4.b_2(
                "Binding $key must override an existing binding.",
                5
            )
            if (!mustOverride && bindings.containsKey(key)) throw a4.b_2(
                "Binding $key must not override an existing binding.",
                5
            )
        }

        // Each key maps to a LinkedList, and the wrapped binding is inserted at index 0, so the
        // newest binding comes first. Binding the same key twice under a null policy leaves the
        // list as [second, first].
        var entries: Any? = bindings[key]
        if (entries == null) {
            entries = LinkedList<Any?>()
            bindings[key] = entries
        }
        (entries as MutableList<Any?>).add(0, d9.xl(binding))
    }

    // Depth-first walk that appends each node after everything it depends on
    fun dfs(
        node: Any?,
        result: ArrayList<Any?>,
        visiting: HashSet<Any?>,
    ) {
        // A node already in result was fully handled through another path and is skipped. For
        // edges A to B, B to C and A to C, the call on A produces [C, B, A], and C is appended
        // only once.
        if (result.contains(node)) return
        // visiting holds only the nodes on the current recursion path. Meeting one of them again
        // means the walk has returned to an ancestor. The caller should pass an empty set.
        if (visiting.contains(node)) throw RuntimeException("This graph contains cyclic dependencies")
        visiting.add(node)
        val edges = (secondary as SimpleArrayMap<Any?, Any?>)[node] as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                dfs(edges[index], result, visiting)
            }
        }
        // Removing the node once its edges are done lets another branch reach it later without a
        // false cycle report. This is the diamond case in the example above.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * This is a linear search that compares each wrapper's b field by identity with the given
     * mode. Repeated callbacks for the same mode therefore get the same wrapper object. A mode
     * with no match gets a new wrapper, which is appended to the list.
     */
    fun getActionModeWrapper(actionMode: androidx.appcompat.view.ActionMode): SupportActionModeWrapper {
        val wrappers = tertiary as ArrayList<SupportActionModeWrapper?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index]
            if (wrapper != null && wrapper.b === actionMode) {
                return wrapper
            }
        }
        val wrapper = SupportActionModeWrapper(quaternary as Context, actionMode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * The whole lookup-or-create sequence runs under the lock object, so two threads asking for
     * the same key cannot both create and store an instance.
     */
    fun getViewModel(
        modelClass: KClass<*>,
        key: String,
    ): ViewModel {
        var viewModel: ViewModel?
        synchronized(quaternary as z3.i) {
            val store = primary as ViewModelStore
            viewModel = store.get(key)
            // A null lookup fails isInstance and leads to creation. An instance of another class
            // stored under the same key also leads to creation, and the new instance then replaces
            // it in the store.
            if (modelClass.isInstance(viewModel)) {
                val factory = secondary as ViewModelProvider.Factory
                // A cached instance is reused. When the factory is an i1_2 whose j is non-null,
                // that instance is first passed with j and k to e1.a.
                if (factory is i1_2) {
                    val lifecycle = factory.j
                    if (lifecycle != null) {
                        val registry = factory.k
                        e1.a(viewModel!!, registry!!, lifecycle)
                    }
                }
            } else {
                val extras = MutableCreationExtras(tertiary as CreationExtras)
                // The key travels in the extras under VIEW_MODEL_KEY so the factory can see which slot it
                // fills.
                extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
                val factory = secondary as ViewModelProvider.Factory
                // If the factory does not implement the two-argument create and
                // AbstractMethodError is thrown, the same call is tried once more. After that the
                // single-argument create is used, which receives no extras and so no key.
                val created: ViewModel = try {
                    factory.create(modelClass.java as Class<ViewModel>, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java as Class<ViewModel>, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.create(modelClass.java as Class<ViewModel>)
                    }
                }
                viewModel = created
                val currentStore = primary as ViewModelStore
                currentStore.put(key, created)
            }
        }
        return viewModel as ViewModel
    }

    /**
     * Each click wraps the item in a new MenuItemWrapperICS, unlike menus, which are cached. The
     * item must be a SupportMenuItem, or the cast throws.
     */
    fun onActionItemClicked(actionMode: androidx.appcompat.view.ActionMode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(actionMode),
            MenuItemWrapperICS(
                quaternary as Context,
                item as SupportMenuItem
            )
        )
    }

    fun onCreateActionMode(actionMode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper: SupportActionModeWrapper = getActionModeWrapper(actionMode)
        val menus = secondary as SimpleArrayMap<Any?, Any?>
        // Wrapped menus are cached by the original menu, so the same menu always gets the same
        // wrapper. The menu must be a MenuBuilder when it is first wrapped.
        var wrappedMenu: Menu? = menus[menu] as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(
                quaternary as Context,
                menu as MenuBuilder
            )
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Sums session durations into day, week or month buckets for the spinner's period, then turns
     * them into consecutive bars. bar x = i matches dates[i]. It also sets the left axis range.
     */
    fun setSessions(sessions: List<Session>) {
        val chart = primary as BarChart
        quaternary = sessions
        val dates = tertiary as ArrayList<LocalDate>
        val zero = 0
        val period = StatsPeriod.values()[(secondary as Spinner).getSelectedItemPosition()]
        val entries = ArrayList<x2.c_2>()
        val totals = TreeMap<LocalDate, Int>()
        // The end is tomorrow so that the isBefore loops below still include today.
        val end = LocalDate.now().plusDays(1L)
        // This pre-seeds zero totals for the last 42 days, weeks or months, so periods with no
        // sessions still show empty bars. An ordinal above 2 throws.
        when (period.ordinal) {
            0 -> {
                var day = end.minusDays(42L)
                while (day.isBefore(end)) {
                    totals[day] = zero
                    day = day.plusDays(1L)
                }
            }
            1 -> {
                // firstInMonth moves to the first configured week-start day of that month, which
                // can be up to several weeks before the point 42 weeks back. Each key then falls
                // on that weekday, matching the previousOrSame alignment of session dates below.
                var week = end.minusWeeks(42L).with(TemporalAdjusters.firstInMonth(PreferenceHelper.firstDayOfWeek()))
                while (week.isBefore(end)) {
                    totals[week] = zero
                    week = week.plusWeeks(1L)
                }
            }
            2 -> {
                var month = end.minusMonths(42L).withDayOfMonth(1)
                while (month.isBefore(end)) {
                    totals[month] = zero
                    month = month.plusMonths(1L).withDayOfMonth(1)
                }
            }
            else -> throw a4.b_2()
        }
        val size = sessions.size
        for (index in 0 until size) {
            // The epoch-millisecond timestamp becomes a date in the device's default zone. In week
            // and month modes that date is then snapped back to the start of its bucket.
            var date = Instant.ofEpochMilli(sessions[index].timestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            when (period.ordinal) {
                0 -> {
                }
                1 -> date = date.with(TemporalAdjusters.previousOrSame(PreferenceHelper.firstDayOfWeek()))
                2 -> date = date.with(TemporalAdjusters.firstDayOfMonth())
                else -> throw a4.b_2()
            }
            // Durations landing in the same bucket add up. A session older than the seeded range
            // creates an earlier key. TreeMap keeps keys in date order, so the gap loop below
            // fills the span up to the seeded keys with zero bars.
            if (!totals.containsKey(date)) {
                totals[date] = sessions[index].actualDuration
            } else {
                val current = totals[date]!!
                totals[date] = sessions[index].actualDuration + current
            }
        }
        if (totals.size > 0) {
            dates.clear()
            // The first key starts as previous, so the first pass adds no filler. Later keys get
            // one zero bar for each missing period between them. For days, previous Jan 1 and date
            // Jan 4 give zero bars for Jan 2 and Jan 3 and then the bar for Jan 4.
            var previous: LocalDate = totals.firstKey()
            var entryIndex = 0
            for (date in totals.keys) {
                val limit: LocalDate = when (period.ordinal) {
                    0 -> date.minusDays(1L)
                    1 -> date.minusWeeks(1L)
                    2 -> date.minusMonths(1L)
                    else -> throw a4.b_2()
                }
                // Fill gaps between recorded periods with empty bars
                while (previous.isBefore(limit)) {
                    entries.add(x2.c_2(entryIndex.toFloat(), 0.0f))
                    previous = when (period.ordinal) {
                        0 -> previous.plusDays(1L)
                        1 -> previous.plusWeeks(1L)
                        2 -> previous.plusMonths(1L)
                        else -> throw a4.b_2()
                    }
                    dates.add(previous)
                    entryIndex++
                }
                val total = totals[date]!!.toFloat()
                entries.add(x2.c_2(entryIndex.toFloat(), total))
                dates.add(date)
                entryIndex++
                previous = date
            }
        }
        // The data set fields are reset to fixed starting values and the entries are attached. The
        // color added to the list in field a here is cleared at the end and replaced by barColor
        // alone.
        val barColor = ChartColors.barColor
        val dataSet = x2.b_2()
        dataSet.a = null
        dataSet.b = null
        dataSet.c = "DataSet"
        dataSet.d = 1
        dataSet.e = true
        dataSet.g = 3
        dataSet.h = Float.NaN
        dataSet.i = Float.NaN
        dataSet.j = true
        dataSet.k = true
        dataSet.l = f3.c_2(0)
        dataSet.m = 17f
        dataSet.n = true
        dataSet.a = ArrayList()
        val valueColors = ArrayList<Int>()
        dataSet.b = valueColors
        dataSet.a.add(Color.rgb(140, 234, 255))
        valueColors.add(-16777216)
        dataSet.c = null
        // p and r start at the lowest float and q and s at the highest, so the first entry the
        // loop reads replaces all four.
        dataSet.p = -3.4028235E38f
        dataSet.q = Float.MAX_VALUE
        dataSet.r = -3.4028235E38f
        dataSet.s = Float.MAX_VALUE
        dataSet.o = entries

        // The scan skips null entries and NaN y values. It keeps p as the largest y, q as the
        // smallest y, r as the largest x and s as the smallest x. For y values {0, 300, 120} at x
        // {0, 1, 2}, this gives p=300, q=0, r=2, s=0.
        if (!entries.isEmpty()) {
            dataSet.p = -3.4028235E38f
            dataSet.q = Float.MAX_VALUE
            dataSet.r = -3.4028235E38f
            dataSet.s = Float.MAX_VALUE
            val entryCount = entries.size
            var index = 0
            while (index < entryCount) {
                val entry: x2.f_2? = entries[index]
                index++
                if (entry != null && !java.lang.Float.isNaN(entry.g)) {
                    val yValue: Float = entry.g
                    if (yValue < dataSet.q) {
                        dataSet.q = yValue
                    }
                    if (yValue > dataSet.p) {
                        dataSet.p = yValue
                    }
                    val xValue: Float = entry.i
                    if (xValue < dataSet.s) {
                        dataSet.s = xValue
                    }
                    if (xValue > dataSet.r) {
                        dataSet.r = xValue
                    }
                }
            }
        }
        dataSet.t = Color.rgb(255, 187, 115)
        dataSet.u = 1
        dataSet.v = Color.rgb(215, 215, 215)
        dataSet.w = -16777216
        dataSet.x = 120
        dataSet.y = arrayOf("Stack")
        dataSet.t = Color.rgb(0, 0, 0)

        if (dataSet.a == null) {
            dataSet.a = ArrayList()
        }
        dataSet.a.clear()
        dataSet.a.add(barColor)
        val dataSetArray = arrayOf(dataSet)
        // The bounds start at opposite extremes in the same way before data.a() runs over the
        // attached list. The value left in data.c afterwards is passed to the move job.
        val data = x2.a_2()
        data.a = -3.4028235E38f
        data.b = Float.MAX_VALUE
        data.c = -3.4028235E38f
        data.d = Float.MAX_VALUE
        data.e = -3.4028235E38f
        data.f = Float.MAX_VALUE
        data.g = -3.4028235E38f
        data.h = Float.MAX_VALUE
        val dataSetList = ArrayList<b3.a_2>()
        dataSetList.add(dataSetArray[0])
        data.i = dataSetList
        data.a()
        data.j = 0.4f
        val startX: Float = data.c
        val viewPort: f3.g_2 = chart.x
        val transformer: d7.g_2 = chart.f0
        // The job records the chart, its view port and its transformer along with that start
        // value. It either runs on the chart's message queue or waits in chart.G, depending on the
        // check below.
        val moveJob: c3.b_2 = c3.a_2.m.b() as c3.a_2
        moveJob.i = viewPort
        moveJob.j = startX
        moveJob.k = transformer
        moveJob.l = chart
        // Run now if the chart is already laid out, otherwise defer
        if (viewPort.d > 0.0f && viewPort.c > 0.0f) {
            chart.post(moveJob)
        } else {
            chart.G.add(moveJob)
        }

        chart.setData(data)
        val chartDataSets = (chart.getData() as x2.a_2).i
        val dataSetCount = chartDataSets.size
        var dataSetIndex = 0
        while (dataSetIndex < dataSetCount) {
            val item: Any? = chartDataSets[dataSetIndex]
            dataSetIndex++
            (item as x2.b_2).e = false
        }

        // The default axis maximum is 5 minutes expressed as 300 seconds. A is recomputed after
        // each bound change so that it always equals the distance between y and z; for example,
        // 300 and 0 give A=300.
        val defaultMaximum = TimeUnit.MINUTES.toSeconds(5L).toFloat()
        val axisMinimum: w2.a_2 = chart.getAxisLeft()
        axisMinimum.w = true
        axisMinimum.z = 0.0f
        axisMinimum.A = Math.abs(axisMinimum.y - 0.0f)
        val axisMaximum: w2.a_2 = chart.getAxisLeft()
        axisMaximum.x = true
        axisMaximum.y = defaultMaximum
        axisMaximum.A = Math.abs(defaultMaximum - axisMaximum.z)
        // Setting the maximum and minimum visible range to the same 10 units keeps exactly ten
        // bars on screen, and the rest are reached by scrolling.
        val visibleRange = 10f
        chart.setVisibleXRangeMaximum(visibleRange)
        chart.setVisibleXRangeMinimum(visibleRange)
        val xAxis: w2.a_2 = chart.getXAxis()
        xAxis.n = 10
        xAxis.o = false
        val axisLabels: w2.a_2 = chart.getAxisLeft()
        axisLabels.n = 6
        axisLabels.o = true
        val dataMaximum = data.a
        // A data maximum above 300 is rounded up to a multiple of 20. For example, 1234 gives
        // ceil(61.7) × 20 = 1240. With no sessions, or when every bar is 300 or less, the axis
        // keeps the 300 maximum.
        if (!sessions.isEmpty() && dataMaximum > defaultMaximum) {
            val axisLeft: w2.a_2 = chart.getAxisLeft()
            val roundedMaximum: Float = (Math.ceil((dataMaximum / 20).toDouble()) * 20).toFloat()
            axisLeft.x = true
            axisLeft.y = roundedMaximum
            axisLeft.A = Math.abs(roundedMaximum - axisLeft.z)
            return
        }
        val axisLeft: w2.a_2 = chart.getAxisLeft()
        axisLeft.x = true
        axisLeft.y = defaultMaximum
        axisLeft.A = Math.abs(defaultMaximum - axisLeft.z)
    }

    /**
     * Calls get() on the object in each slot at the time of the call and packs the four results
     * into a new kind 9 holder. Every call therefore builds a fresh holder.
     */
    override fun get(): Any {
        val executor = (primary as o7.a_2<*>).get() as Executor
        val store = (secondary as o7.a_2<*>).get() as q3.d_2
        val scheduler = (tertiary as n_2).get() as n_2
        val guard = (quaternary as o7.a_2<*>).get() as r3.c_2
        return MultiTypeHolder(executor, store, scheduler, guard, 9)
    }

    /**
     * As a view binding, the root is the ConstraintLayout in primary. The cast fails for any
     * holder whose primary slot holds something else.
     */
    override fun getRoot(): View {
        return primary as ConstraintLayout
    }

    /**
     * Kind 2 prints as a bracketed list that leaves out null types and a tag equal to d9.cl0.a.
     * Only a type and tag x give "[type=..., tag=x]", and nothing set gives "[]". Every other kind
     * uses the default form.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val tag = quaternary
                val parts = ArrayList<String>()
                val contextType = primary as org.kodein.type.t_2<*>?
                if (contextType != null) {
                    parts.add("contextType=" + contextType.h())
                }
                val argType = secondary as org.kodein.type.t_2<*>?
                if (argType != null) {
                    parts.add("argType=" + argType.h())
                }
                val type = tertiary as org.kodein.type.t_2<*>?
                if (type != null) {
                    parts.add("type=" + type.h())
                }
                if (tag != d9.cl0.a) {
                    parts.add("tag=$tag")
                }
                "[" + parts.joinToString(", ") + "]"
            }
            else -> super.toString()
        }
    }
}
