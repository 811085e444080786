package results;

/** Hears of a loaded page of results (r0_2 hands a page on to its loader's adapter). */
public interface ResultsCallback {
}
