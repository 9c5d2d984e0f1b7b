package listeners;

/**
 * A screen that opens the test series.
 */
public interface TestSeriesListener {

    void openTestSeries(String isPaid);
}
