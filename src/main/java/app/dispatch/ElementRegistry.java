/*
 * Holds either a copied list of Quirk objects or a map in the untyped field entries, depending on
 * which constructor built it. containsType and findByType cast entries to a List, and
 * getFloatValue casts it to a HashMap. Each must therefore be called only on an instance built the
 * matching way, or a ClassCastException follows.
 */
package app.dispatch;

import dispatch.Quirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElementRegistry {
    public Object entries;

    public ElementRegistry(List<Quirk> items) {
        this.entries = new ArrayList<>(items);
    }

    public ElementRegistry() {
        this.entries = new HashMap();
    }

    public boolean containsType(Class clsK) {
        for (Quirk element: (List<Quirk>) entries) {
            // isAssignableFrom also accepts subclasses, while findByType below needs the exact
            // class. So an element of a subclass makes this true while findByType returns null.
            if (clsK.isAssignableFrom(element.getClass())) {
                return true;
            }
        }
        return false;
    }

    // get first element with type
    public Quirk findByType(Class clsK) {
        for (Quirk element: (List<Quirk>) entries) {
            if (element.getClass() == clsK) {
                return element;
            }
        }

        return null;
    }

    public float getFloatValue(Object obj1,String str, int index) {
        if (!((HashMap)entries).containsKey(obj1)) {
            return Float.NaN;
        }

        HashMap hashMap = (HashMap) ((HashMap)entries).get(obj1);

        if (hashMap == null || !hashMap.containsKey(str)) {
            return Float.NaN;
        }

        float[] floats = (float[]) hashMap.get(str);
        if (floats == null) {
            return Float.NaN;
        }
        // Example: with a three-element array, index 3 gives NaN rather than an exception.
        if (floats.length <= index) {
            return Float.NaN;
        }
        return floats[index];
    }
}
