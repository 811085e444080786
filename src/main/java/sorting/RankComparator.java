package sorting;

import java.io.Serializable;
import java.util.Comparator;

/** Orders media packet queue entries by rank (sequence number), lowest first. */
public final class RankComparator implements Comparator<SortEntry>, Serializable {
    public static final RankComparator INSTANCE = new RankComparator();

    @Override
    public int compare(SortEntry a, SortEntry b) {
        return Integer.compare(a.rank, b.rank);
    }
}
