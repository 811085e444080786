package app.testing;

/**
 * One tracked check: its name and how often it passed.
 */
public final class TestResult {
    public final String name;
    public int count;

    public TestResult(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public String toString() {
        return name + "=" + count;
    }
}
