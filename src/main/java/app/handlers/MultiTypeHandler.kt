/*
 * One class serves as many unrelated callbacks. An integer kind and an untyped target are fixed at
 * construction, and each callback casts target to the type it needs. A handler must therefore
 * receive only the callbacks that match its target. Depending on the target, it dismisses swiped
 * views or drawers, flings a scroll view, logs profile-install results, re-attaches bottom-sheet
 * inset listeners, releases a one-shot latch or bumps table version counters atomically.
 */
package app.handlers

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.behavior.SwipeDismissBehavior
import e4.Holder
import e6.UnitValue
import n4.DeferredResult
import n4.FlingTarget
import n4.ResultSource
import n4.ViewActionListener
import o0.Observer
import o0.ResultReceiver
import o0.WindowInsets
import p0.CacheEntry
import p0.ProfileCallback
import p0.ProfileInstallerCallback
import p1.Callback
import q8.ArrayHelper
import q8.TableIdHolder
import r8.DefaultValues
import v4.BottomSheetDialog
import v4.BottomSheetInsetsListener
import w3.Event
import w4.WindowInsetsListener
import x3.EventQueue
import app.util.ActionHost
import app.util.EventListener
import app.util.HostState
import z5.ExceptionCallback
import java.util.concurrent.CountDownLatch

class MultiTypeHandler : ViewActionListener, FlingTarget, Callback, Observer, ProfileInstallerCallback,
	ResultReceiver, WindowInsetsListener, ExceptionCallback, EventListener
{
	// Only dismissView and onComplete branch on kind; the other callbacks depend solely on the
	// runtime type of target.
	@JvmField val kind : Int
	@JvmField var target : Any? = null

	constructor(tag: Char, kind : Int)					{ this.kind = kind }
	constructor(kind : Int, flag : Byte) {
		this.kind = kind
		// For example, kind 3 gets a new DeferredResult, kind 8 gets a ProfileCallback wired back
		// to this handler, and any other kind, such as 5, gets a latch with count 1 that
		// onComplete or onError releases.
		target = when(kind) {
			3 -> DeferredResult()
			8 -> ProfileCallback(this)
			else -> CountDownLatch(1)
		}
	}

	constructor(kind : Int, target : Any?)		{ this.kind = kind; this.target = target }
    // Kind 15 holds an int array of the given size, starting at all zeros.
    constructor(size : Int) : this(15, ArrayHelper.create(IntArray(size)))
    // Kind 1 wraps another handler, and onComplete reads that handler's own target as a
    // ResultSource.
    constructor(owner : MultiTypeHandler, target: MultiTypeHandler)
														: this(1, target)
	constructor(host : ActionHost)				: this(24, host)

	// Kind 16 expects a SwipeDismissBehavior target; every other kind expects a DrawerLayout.
	override fun dismissView(view : View) : Boolean = when(kind) {
		16 -> (target as SwipeDismissBehavior<*>).let { swiper ->
			when {
				swiper.v(view) -> {
					val isRTL = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
					val direction: Int = swiper.j
					// A swipe toward the start edge moves the view by minus its width, and any
					// other swipe by plus its width. For example, a 300-pixel view in
					// left-to-right layout with END_TO_START moves by -300.
					val distance: Int = if ((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRTL)
						|| (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRTL)
					) -view.width else view.width
					// Push the view off screen and hide it
					view.offsetLeftAndRight(distance)
					view.alpha = 0.0f
					true
				}
				else -> false
			}
		}
		else -> (target as DrawerLayout).let { pane ->
			var stateChanged = false
			// Lock mode 2 is LOCK_MODE_LOCKED_OPEN, so a drawer locked open stays open and the
			// method returns false.
			if (pane.isDrawerOpen(view) && pane.getDrawerLockMode(view) != 2) {
				pane.closeDrawer(view, true)
				stateChanged = true
			}
			return@let stateChanged
		}
	}
	
	override fun handleEvent(event : Event) {
		(target as ActionHost).let { host -> when {
				// Status 0 counts as success and continues with the host's params; any other
				// status acts only when a failure handler is set.
				event.status == 0		-> host.proceed(null, (host as HostState).params)
				else -> host.failureHandler ?.run { (target as EventQueue).enqueue(event) }
			}
		}
	}
	
	override fun fling(f : Float) : Boolean  = when {
		// Zero velocity returns false so the caller handles it. Otherwise any running scroll
		// animation is halted before the truncated velocity is passed on.
		f != 0.0f -> true.also {
			stopScrolling()
			(target as NestedScrollView).j(f.toInt())
		}
		else -> false
	}
	
	override fun getVerticalScrollFactor()		= -(target as NestedScrollView).verticalScrollFactorCompat
	override fun getPayload()					= (target as Holder).value
	override fun logCompressedProfile()			{ Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }
	override fun stopScrolling()				= (target as NestedScrollView).j.abortAnimation()
	fun findCache(index: Int)					= null as? CacheEntry
	fun findFallbackCache(index: Int)			= null as? CacheEntry
	fun onExtraCommand(command : Int, arg : Int, extras : Bundle? ) = false

	
	override fun onComplete(value : Any?) {
		when(kind) {
			1 -> {
				val deferred = ((target as MultiTypeHandler).target as ResultSource).result
				synchronized(deferred.lock) {
					// Checking and setting the flags under the lock lets only the first call
					// dispatch; later calls return early. Listeners run outside the lock.
					if (deferred.completed) return
					deferred.completed = true
					deferred.cancelled = true
				}
				deferred.listeners.dispatch(deferred)
			}
			else -> (target as CountDownLatch).countDown()
		}
	}

	// An error releases the latch just as completion does, so a waiter wakes either way.
	override fun onError(e : java.lang.Exception) = (target as CountDownLatch).countDown()
	
	override fun onResult(resultCode: Int, data: Any?) = when(resultCode) {
		1	-> "RESULT_INSTALL_SUCCESS"
		2	-> "RESULT_ALREADY_INSTALLED"
		3	-> "RESULT_UNSUPPORTED_ART_VERSION"
		4	-> "RESULT_NOT_WRITABLE"
		5	-> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
		6	-> "RESULT_BASELINE_PROFILE_NOT_FOUND"
		7	-> "RESULT_IO_EXCEPTION"
		8	-> "RESULT_PARSE_EXCEPTION"
		10	-> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
		11	-> "RESULT_DELETE_SKIP_FILE_SUCCESS"
		else -> ""
	}.let {
		// Codes 6 to 8 log as errors, with data as the throwable; other codes log at debug level,
		// and unknown codes log an empty message. The code is then stored on the receiver.
		if 		(    resultCode == 6
					|| resultCode == 7
					|| resultCode == 8	)	Log.e("ProfileInstaller", it, data as Throwable?)
		else									Log.d("ProfileInstaller", it)
		(target as ProfileInstallReceiver).resultCode = resultCode
	}

	override fun applyWindowInsets(view : View, insets : WindowInsets) : WindowInsets  {
		(target as BottomSheetDialog).let {
			// The previous listener is removed before a new one is built, so repeated inset passes
			// don't pile up listeners; the membership check before adding keeps a single entry.
			it.insetsCallback ?.run { it.behavior.e0.remove(it.insetsCallback) }
			it.insetsCallback = BottomSheetInsetsListener(it.bottomSheet, insets)
			it.insetsCallback!!.attach(it.window)
			it.behavior.apply {
				if (it.insetsCallback !in this.e0)
					this.e0.add(it.insetsCallback!!)
			}
		}
		return insets
	}
	
	fun incrementTableIds(tableIds: Set<Int>) {
		if (!tableIds.isEmpty())
			(target as TableIdHolder).let { holder ->
				// Retry until the updated counters are swapped in atomically
				do {
					// Each retry rebuilds from a fresh snapshot, so concurrent increments are
					// kept. For example, [2,5,7] with ids {0,2} becomes [3,5,8].
					var current: Any? = holder.current()
					val versions = current as IntArray
					val replacement = IntArray(versions.size) { index ->
						return@IntArray (if (index in tableIds) versions[index] + 1 else versions[index])
					}
					val nullValue: UnitValue = DefaultValues.NULL
					if (current == null) current = nullValue
				} while (!holder.compareAndSet(current, replacement))
			}
	}
}
