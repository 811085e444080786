/*
 * Picks cameras by passing their CameraInfo values through an ordered set of CameraFilter filters.
 * b() feeds each filter the previous filter's output, a() maps the survivors back to their
 * CameraInternal objects in input order, and d() takes the first of those. c() reads the lens
 * facing that any LensFacingFilter entries require. The two static selectors each hold a single
 * LensFacingFilter, with facing 0 for b and facing 1 for c.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;

import app.dispatch.LensFacingFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelector {
    public static final CameraSelector b;
    public static final CameraSelector c;
    public LinkedHashSet<CameraFilter> a;

    static {
        LinkedHashSet<CameraFilter> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(new LensFacingFilter(0));
        b = new CameraSelector(linkedHashSet);
        LinkedHashSet<CameraFilter> linkedHashSet2 = new LinkedHashSet<>();
        linkedHashSet2.add(new LensFacingFilter(1));
        c = new CameraSelector(linkedHashSet2);
    }

    public CameraSelector(LinkedHashSet<CameraFilter> linkedHashSet) {
        this.a = linkedHashSet;
    }

    /**
     * Keeps the cameras whose a() value survives b(), in input order. Matching uses equals on the
     * CameraInfo values.
     */
    public LinkedHashSet<CameraInternal> a(LinkedHashSet<CameraInternal> linkedHashSet) {
        ArrayList<CameraInfo> arrayList = new ArrayList<>();
        Iterator<CameraInternal> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().a());
        }
        List<CameraInfo> filtered = b(arrayList);
        LinkedHashSet<CameraInternal> linkedHashSet2 = new LinkedHashSet<>();
        Iterator<CameraInternal> it2 = linkedHashSet.iterator();
        while (it2.hasNext()) {
            CameraInternal next = it2.next();
            if (filtered.contains(next.a())) {
                linkedHashSet2.add(next);
            }
        }
        return linkedHashSet2;
    }

    public List<CameraInfo> b(List<CameraInfo> list) {
        // Copies the input so the chain never works on the caller's list.
        List arrayList = new ArrayList<>(list);
        Iterator<CameraFilter> it = this.a.iterator();
        while (it.hasNext()) {
            // Each filter sees only what the filter before it kept. For example, with four
            // cameras, if the first filter keeps two, the second filter is given just those two.
            arrayList = it.next().a(Collections.unmodifiableList(arrayList));
        }
        // Drops any value a filter added that was not in the input, so the result is a subset of
        // list by equals.
        arrayList.retainAll(list);
        return arrayList;
    }

    public Integer c() {
        Integer num = null;
        for (CameraFilter filter : this.a) {
            if (filter instanceof LensFacingFilter) {
                Integer num2 = ((LensFacingFilter) filter).lensFacing;
                // The first LensFacingFilter fixes the value. A later one with an equal value is
                // accepted, and one with a different value throws. With no LensFacingFilter at
                // all, the method returns null.
                if (num == null) {
                    num = num2;
                } else if (!num.equals(num2)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }
            }
        }
        return num;
    }

    public CameraInternal d(LinkedHashSet<CameraInternal> linkedHashSet) {
        // a() keeps input order, so this returns the first camera in the given set that passes
        // every filter. An empty result throws.
        Iterator<CameraInternal> it = a(linkedHashSet).iterator();
        if (it.hasNext()) {
            return it.next();
        }
        throw new IllegalArgumentException("No available camera can be found");
    }
}
