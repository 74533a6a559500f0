/*
 * Holds suppliers keyed by arbitrary objects in a concurrent map and, on close, empties the map
 * and releases whatever the suppliers produce. Callers add entries straight into the public map;
 * close copies the values and clears the map while holding the lock object, then calls each
 * supplier outside the lock.
 */
package app.di.scope;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;


import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScopeRegistry
implements AutoCloseable {
    /**
     * Values are suppliers rather than the objects themselves, so close must call each one to
     * obtain the object it releases.
     */
    public final ConcurrentHashMap<Object, Function0<Object>> entries = new ConcurrentHashMap<>();
    /**
     * Monitor held by close while it copies the values and clears the map, so the copy and the
     * clear happen as one step for anyone else synchronizing on it.
     */
    public final Object lock = new Object();

    @Override
    public final void close() throws Exception {
        Iterable iterable;
        Object object = this.lock;
        if (object == null) {
            iterable = CollectionsKt.toList(this.entries.values());
            this.entries.clear();
        } else {
            synchronized (object) {
                // The list copy keeps the suppliers reachable after the map is emptied, and fixes
                // the set close works on even if entries are added later.
                iterable = CollectionsKt.toList(this.entries.values());
                this.entries.clear();
            }
        }
        // Suppliers run here, outside the lock, so a slow or blocking supplier never holds the
        // monitor; if a supplier or a close call throws, the exception leaves close and the rest
        // of the copied entries are not released, although they are already gone from the map.
        for (Function0<Object> supplier : (Iterable<Function0<Object>>) iterable) {
            Object value = supplier.invoke();
            // A null result, or one that is not AutoCloseable, is skipped without error.
            AutoCloseable closeable = value instanceof AutoCloseable ? (AutoCloseable)value : null;
            if (closeable == null) continue;
            if (closeable instanceof AutoCloseable) {
                closeable.close();
                continue;
            }
            if (closeable instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService)closeable;
                if (executorService == ForkJoinPool.commonPool()) continue;
                boolean terminated = executorService.isTerminated();
                if (terminated) continue;
                executorService.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    }
                    catch (InterruptedException interruptedException) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                continue;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray)closeable).recycle();
                continue;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever)closeable).release();
                continue;
            }
            if (closeable instanceof MediaDrm) {
                ((MediaDrm)closeable).release();
                continue;
            }
            throw new IllegalArgumentException();
        }
    }
}
