/*
 * Maps icon names to drawable resource IDs, printing each requested name and falling back to b0
 * when a name is not registered.
 */
package app.chat2;

import com.cybtel.app.R;

import java.util.LinkedHashMap;

public class IconRegistry {
    public static final LinkedHashMap<String, Integer> drawableIds = new LinkedHashMap<>();
    static {
        drawableIds.put("b0", R.drawable.b0);

    }

    public static int getDrawableResId(String name) {
        System.out.println(name);
        return drawableIds.containsKey(name) ? drawableIds.get(name) : R.drawable.b0;
    }
}
