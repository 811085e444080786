package app.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Points of a drawn path, three coordinates each.
 */
public final class PathData {
    public final List<float[]> points = new ArrayList<>();

    public void add(float x, float y, float z) {
        points.add(new float[]{x, y, z});
    }
}
