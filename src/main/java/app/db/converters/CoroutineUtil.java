/*
 * Static helpers for several unrelated jobs. Binary search over the sorted prefix of an int or
 * long array, which returns the index found or the bitwise complement of the insertion point.
 * Growth of array capacities to sizes of the form 2^n - 12. A suspending delay built on a
 * cancellable continuation and the context's Delay. Null-tolerant equality, and a component
 * factory that fetches the messaging instance. The static segmentEnds table is also read by the
 * A-law encoder in NetUtil.
 */
package app.db.converters;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;



import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

public class CoroutineUtil implements ComponentFactory {

    /**
     * Created once in the static initializer when the class loads.
     */
    public static final CoroutineUtil INSTANCE;

    // Upper bounds of the A-law segments
    public static short[] segmentEnds = {255, 511, 1023, 2047, 4095, 8191, 16383, 32767};

    /**
     * Shared zero-length arrays, so an empty result can be returned without allocating a new one.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    static {
        INSTANCE = new CoroutineUtil();
        
    }

    /**
     * Only a[0..size-1] is searched, and it must be sorted ascending. For a={2,5,9}, size 3, value
     * 6: mid=1 (5<6) sets lo=2, then mid=2 (9>6) sets hi=1, so the result is ~2 = -3. A size of 0
     * gives ~0 = -1, and with duplicates any matching index may come back.
     */
    public static int binarySearchInts(final int[] a, final int size, final int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            }  else {
                return mid; // value found
            }
        }
        return ~lo; // value not present
    }

    /**
     * Same contract and result encoding as binarySearchInts, for long values.
     */
    public static int binarySearchLongs(final long[] a, final int size, final long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            }  else {
                return mid; // value found
            }
        }
        return ~lo; // value not present
    }

    /**
     * A time of zero or less returns Unit at once, without suspending. Long.MAX_VALUE schedules
     * nothing, so the continuation resumes only on cancellation. COROUTINE_SUSPENDED is passed
     * back so the caller suspends.
     */
    public static final Object delay(long time, kotlin.coroutines.Continuation continuation) {
        if (time <= 0) {
            return Unit.INSTANCE;
        }
        // Intercepting the continuation makes the later resume run on the context's dispatcher.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Ties the continuation to the caller's job so that cancelling the job resumes it.
        cancellableContinuationImpl.initCancellability();
        if (time < Long.MAX_VALUE) {
            getDelay(cancellableContinuationImpl.getContext()).scheduleResumeAfterDelay(time, cancellableContinuationImpl);
        }
        // Yields COROUTINE_SUSPENDED while the scheduled resume has not yet happened.
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static boolean objectsEqual(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }
    // Uses the context's interceptor when it is a Delay, else the shared default.
    public static final Delay getDelay(CoroutineContext coroutineContext) {
        CoroutineContext.Element element = coroutineContext.get(ContinuationInterceptor.Key);
        Delay delay = element instanceof Delay ? (Delay) element : null;
        return delay != null ? delay : DefaultExecutorKt.getDefaultDelay();
    }

    /**
     * Converts the count to bytes (4 per int), rounds up, and converts back. For 10 ints: 40 bytes
     * rounds to 52, and 52/4 = 13.
     */
    public static int nextIntArrayCapacity(final int currentSize) {
        return nextArrayCapacity(currentSize * (Integer.SIZE / Byte.SIZE)) / (Integer.SIZE / Byte.SIZE);
    }

    /**
     * Uses 8 bytes per long. For 3 longs: 24 bytes rounds to 52, and integer division gives 6.
     */
    public static int nextLongArrayCapacity(final int currentSize) {
        return nextArrayCapacity(currentSize * (Long.SIZE / Byte.SIZE)) / (Long.SIZE / Byte.SIZE);
    }

    /**
     * Given a requested size, returns the smallest value of the form 2^n - 12 (4 <= n < 32)
     * that is not below it, or the requested size when there is none.
     */
    public static int nextArrayCapacity(final int currentSize) {
        // The candidates run 4, 20, 52, 116 and so on, so a request of zero or less gets 4.
        for (int i = 4; i < 32; i++) {
            final int capacity = (1 << i) - 12;
            if (currentSize <= capacity) {
                return capacity;
            }
        }
        return currentSize;
    }

    @Override
    public Object create(ComponentContainer container) {
        // The registrar's own factory is package-private; the app's messaging instance comes
        // through the app's public component lookup.
        return container.get(com.google.firebase.FirebaseApp.class).get(com.google.firebase.messaging.FirebaseMessaging.class);
    }

}
