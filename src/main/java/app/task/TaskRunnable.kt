/*
 * Wraps many deferred actions in one Runnable and picks the action by an integer kind: delivering
 * a queued post, steps of activity recreation, typeface and consumer callbacks, billing timeouts
 * and setup results, task listener callbacks, polling loops for RecyclerView and swipe animations,
 * batched draining of a task pool, and results of API connection and sign-in. The constructors
 * only store kind plus two operands, target and argument, and run() casts them for the chosen
 * kind. Kinds 15, 16 and 17 post this same instance again, so one object keeps its operands across
 * repeated runs.
 */
package app.task

import android.app.Application
import android.graphics.Typeface
import android.os.IBinder
import android.util.Log
import android.view.View

import androidx.core.util.Consumer
import app.billing.BillingClientImpl
import app.billing.BillingResult
import app.billing.BillingResults
import app.billing.callback.BillingCallback
import app.billing.query.PurchaseListener
import app.di.meta.CallbackHolder
import app.di.meta.InvocationHolder
import app.executor.TaskPool
import app.executor.core.Logger
import app.gms.api.ApiBroker
import app.gms.common.AccountAccessor
import app.gms.common.AccountAccessorProxy
import app.gms.common.AccountAccessorStub
import app.gms.common.BaseClient
import app.gms.common.Preconditions
import app.gms.common.ScopedClient
import app.gms.manager.ApiClientManager
import app.gms.manager.ApiConnection
import app.gms.manager.ApiTarget
import app.gms.manager.SignInCoordinator
import app.gms.signin.ApiResolver
import app.gms.status.Event
import app.store.BillingListener
import app.tasks.ActionListener
import app.tasks.CompletionListener
import app.tasks.DeferredResult
import app.tasks.ListenerEntry
import app.tasks.ViewActionListener
import app.ui.compat.ActivityRecreator
import app.ui.compat.RecreationCallbacks
import app.util.ActionHost
import app.util.HostState
import app.ui.text.TypefaceCallback
import app.util.ThreadHelper

import java.util.Collections
import java.util.concurrent.Future

import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.internal.play_billing.y_2
import com.google.android.gms.internal.play_billing.z_2
import com.google.android.material.behavior.SwipeDismissBehavior

/** Runnable whose action is selected by [kind]. */
class TaskRunnable : Runnable {
    /**
     * Kinds 0 to 18 have their own branches in run(); any other value falls through to the sign-in
     * result branch.
     */
    @JvmField
    val kind: Int
    /**
     * Mutable because kind 17 replaces it with each next task it takes from the pool.
     */
    @JvmField
    var target: Any?
    @JvmField
    val argument: Any?

    /** kind 0: hands the next queued pending post to [postConsumer]. */
    constructor(postConsumer: PostConsumer) {
        kind = 0
        // The InvocationHolder is created here, so kind 0 starts with its own holder rather than
        // one passed in.
        argument = postConsumer; target = InvocationHolder(1)
    }

    /** kind 16: keeps the settle animation of [behavior] running on [target]; [ensure] is not used. */
    constructor(behavior: SwipeDismissBehavior<*>, target: View, ensure: Boolean) {
        kind = 16
        argument = behavior; this.target = target
    }

    /** Any kind, with [target] and [argument] as its operands. */
    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target; this.argument = argument
    }

    /** Any kind, with the operands in swapped order; [unused] is not read. */
    constructor(argument: Any?, target: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        this.target = target; this.argument = argument
    }

    /** kind 15: ActionHost + HostState. */
    constructor(actionHost: ActionHost, itemState: HostState, dummy: Int) {
        kind = 15
        argument = actionHost; target = itemState
    }

    /**
     * Operand types are only checked here: a kind paired with the wrong target or argument fails
     * with ClassCastException when run, not when built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // A null from poll() means nothing is queued, and run throws instead of
                // delivering.
                val pendingPost = (target as InvocationHolder).poll()
                    ?: throw IllegalStateException("No pending post available")
                (argument as PostConsumer).deliver(pendingPost)
            }
            1 -> (target as RecreationCallbacks).recreatingToken = argument
            2 -> (target as Application).unregisterActivityLifecycleCallbacks(argument as RecreationCallbacks)
            3 -> {
                val token = argument
                val activityThread = target
                try {
                    // Stops the activity through reflection on the activity thread object, using
                    // the three-parameter method with a reason string when it exists and the
                    // two-parameter one otherwise.
                    val method = ActivityRecreator.performStopActivity3ParamsMethod
                    if (method != null) {
                        method.invoke(activityThread, token, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, token, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown; other RuntimeExceptions end here with no log,
                    // while any other Throwable is logged below.
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }
            4 -> {
                val holder = target as CallbackHolder
                // A null typeface is passed on as is, and a null callback in the holder makes this
                // kind do nothing.
                val typeface = argument as Typeface?
                val callback = holder.callback as TypefaceCallback?
                callback?.onTypefaceLoaded(typeface)
            }
            5 -> (target as Consumer<Any?>).accept(argument)
            // Kinds 6, 9 and 10 all report SERVICE_TIMEOUT with first number 24 and differ in the
            // second number (3, 7, 9) and in the listener that gets the result.
            6 -> {
                val client = target as BillingClientImpl
                val callback = argument as BillingCallback
                val result = BillingResults.SERVICE_TIMEOUT
                client.reportResult(24, 3, result)
                callback.onResult(result)
            }
            7 -> {
                val client = target as BillingClientImpl
                val billingResult = argument as BillingResult
                val listener = client.broadcastManager.listener as BillingListener?
                if (listener != null) {
                    // The purchase list is passed as null; with no listener set, the message goes
                    // to z_2.h under the BillingClient tag.
                    listener.onPurchasesUpdated(billingResult, null)
                } else {
                    z_2.h("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            8 -> {
                val future = target as Future<*>
                // Acts only while the future is still pending, so a task that already finished or
                // was cancelled leaves the fallback unrun.
                if (!future.isDone && !future.isCancelled) {
                    val timeoutRunnable = argument as Runnable?
                    future.cancel(true)
                    z_2.h("BillingClient", "Async task is taking too long, cancel it!")
                    // The fallback runs after cancel(true), which may interrupt the task, so it
                    // follows the cancellation.
                    timeoutRunnable?.run()
                }
            }
            9 -> {
                val client = target as BillingClientImpl
                val listener = argument as BillingListener
                val res = BillingResults.SERVICE_TIMEOUT
                client.reportResult(24, 7, res)
                val defaultValue = InvocationHolder.defaultValue
                val emptyValue = u_2.h
                val empty = y_2.k
                // The listener gets an InvocationHolder built from y_2.k twice and the number 21.
                listener.onDetailsResult(res, InvocationHolder(empty, 21, empty))
            }
            10 -> {
                val client = target as BillingClientImpl
                val listener = argument as PurchaseListener
                val res = BillingResults.SERVICE_TIMEOUT
                client.reportResult(24, 9, res)
                val emptyValue = u_2.h
                listener.onPurchasesResult(res, y_2.k)
            }
            11 -> {
                val holder = target as InvocationHolder
                val billingResult = argument as BillingResult
                // Exceptions from the setup listener are caught and passed to z_2.i, so they never
                // leave run().
                try {
                    (holder.payload as BillingClientImpl).setupListener.onBillingSetupFinished(billingResult)
                } catch (t: Throwable) {
                    z_2.i("BillingClient", "Exception calling onBillingSetupFinished.", t)
                }
            }
            12 -> {
                val entry = argument as ListenerEntry
                // Kinds 12 to 14 call their listener while holding the entry's lock, so these
                // calls run one at a time with other code that locks the same object.
                synchronized(entry.lock) {
                    (entry.listener as CompletionListener).onComplete(target as DeferredResult<*>)
                }
            }
            13 -> {
                val entry = argument as ListenerEntry
                synchronized(entry.lock) {
                    val cb = entry.listener as ActionListener
                    val error = (target as DeferredResult<*>).failure()
                    // Kind 13 needs a failed result: a null failure makes checkNotNull throw
                    // before onFailure is called.
                    Preconditions.checkNotNull(error)
                    cb.onFailure(error)
                }
            }
            14 -> {
                val entry = argument as ListenerEntry
                synchronized(entry.lock) {
                    (entry.listener as ViewActionListener).onSuccess((target as DeferredResult<*>).result())
                }
            }
            15 -> {
                val self = target as HostState
                val itemView = self.viewHolder
                val actionHost = argument as ActionHost
                val recyclerView = actionHost.recyclerView
                // Polling stops for good once the RecyclerView is gone or detached, the state is
                // overridden, or the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow && !self.overridden && itemView.absoluteAdapterPosition != -1) {
                    val anim = actionHost.recyclerView.itemAnimator
                    if (anim == null || !anim.isRunning()) {
                        // An empty list counts as all ended, so with an idle animator and no
                        // recover animations the loop stops at once.
                        val pending = actionHost.recoverAnimations
                        // nothing is left to wait for once every recover animation has ended
                        if (pending.indices.all { (pending[it] as HostState).ended }) {
                            return
                        }
                    }
                    // Otherwise the check runs again on the RecyclerView's next post.
                    actionHost.recyclerView.post(this)
                }
            }
            16 -> {
                val behavior = argument as SwipeDismissBehavior<*>
                val dragHelper = behavior.g
                // Posts itself on each animation frame while continueSettling(true) returns true;
                // a null behavior.g or a false result ends the loop.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    (target as View).postOnAnimation(this)
                }
            }
            17 -> {
                val pool = argument as TaskPool
                val queue = pool.dispatcher
                var i = 0
                // Each task's Throwable goes to Logger.handleException so one failing task does
                // not stop the batch; an empty pool ends the run.
                do {
                    try {
                        (target as Runnable).run()
                    } catch (t: Throwable) {
                        Logger.handleException(ThreadHelper.EMPTY, t)
                    }
                    val next = pool.nextTask() ?: return
                    target = next
                    i++
                } while (i < 16 || !queue.isDispatchNeeded(pool))
                queue.dispatch(pool, this)
            }
            18 -> {
                val event = target as Event
                val apiEvent = argument as ApiEvent
                val clientManager = apiEvent.manager as ApiClientManager
                val apiBroker = apiEvent.client as ApiBroker
                // An event for a target with no registered connection is dropped.
                val connection = clientManager.connections[apiEvent.apiTarget as ApiTarget] as ApiConnection?
                    ?: return
                // A nonzero event code is handed to the connection as a failure; code 0 marks the
                // event connected first.
                if (event.code != 0) {
                    connection.handleFailure(event, null)
                } else {
                    apiEvent.connected = true
                    if (!apiBroker.requiresSignIn()) {
                        try {
                            val account = apiBroker as ScopedClient
                            // Scopes are sent only when the scoped client itself requires sign-in;
                            // otherwise an empty set is used.
                            val flags = if (account.requiresSignIn())
                                account.scopes
                            else
                                Collections.EMPTY_SET
                            (apiBroker as BaseClient).getRemoteService(null, flags)
                        } catch (e: SecurityException) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                            (apiBroker as BaseClient).disconnect("Failed to get service from broker.")
                            // A SecurityException disconnects the broker and reports a failure
                            // event with code 10 to the connection.
                            connection.handleFailure(Event(10, null, null), null)
                        }
                    } else if (apiEvent.connected) {
                        val token = apiEvent.accessor as AccountAccessor?
                        if (token != null) {
                            (apiBroker as BaseClient).getRemoteService(token, apiEvent.scopes as Set<*>)
                        }
                    }
                }
            }
            else -> {
                // Sign-in result: status code 0 with a connection result of 0 leads to storing an
                // accessor and scopes on the callbacks; every other outcome reports a failure. The
                // client is disconnected on every path, once only, because the early return skips
                // the disconnect at the end.
                val coordinator = argument as SignInCoordinator
                val resolver = target as ApiResolver
                val signInResult = resolver.status
                if (signInResult.code == 0) {
                    val response = resolver.response
                    Preconditions.checkNotNull(response)
                    val result = response.connectionResult
                    if (result.code != 0) {
                        val msg = result.toString()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: $msg", java.lang.Exception())
                        coordinator.callbacks.reportFailure(result)
                        (coordinator.client as BaseClient).disconnect()
                        return
                    }
                    val outer = coordinator.callbacks
                    val binder: IBinder? = response.accessorBinder
                    val accessorRef: AccountAccessor?
                    if (binder == null) {
                        accessorRef = null
                    } else {
                        val stubCode = AccountAccessorStub.code
                        // Binder.queryLocalInterface returns an in-process implementation when
                        // there is one; otherwise calls go through a proxy wrapping the binder.
                        val local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        accessorRef = if (local is AccountAccessor) local else AccountAccessorProxy(binder)
                    }
                    val scopes = coordinator.scopes
                    // Both accessor and scopes must be non-null to be stored; the service is
                    // requested now only if the callbacks are already connected.
                    if (accessorRef != null && scopes != null) {
                        outer.accessor = accessorRef
                        outer.scopes = scopes
                        if (outer.connected) {
                            (outer.client as BaseClient).getRemoteService(accessorRef, scopes)
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", java.lang.Exception())
                        // A missing accessor or missing scopes is reported as a failure event with
                        // code 4.
                        outer.reportFailure(Event(4, null, null))
                    }
                } else {
                    // A nonzero sign-in status is passed on to the callbacks unchanged.
                    coordinator.callbacks.reportFailure(signInResult)
                }
                (coordinator.client as BaseClient).disconnect()
            }
        }
    }
}
