/*
 * Callback contract for screens that open and show test series. Only openTestSeries must be
 * implemented; every other method has an empty or constant default, so a screen overrides just the
 * callbacks it takes part in.
 */
package listeners;

/**
 * A screen that opens the test series.
 */
public interface TestSeriesListener {

    /**
     * isPaid arrives as a String rather than a boolean flag.
     */
    void openTestSeries(String isPaid);

    /* The test-series screens' callbacks (NewTestTitleActivity and its tabs); a screen overrides those it takes part in. */

    default void showTestSeries(com.tornevo.core.model.TestSeriesModel testSeriesModel) {
    }

    /**
     * The wildcard lets callers pass a list of any TestSeriesModel subtype, so an implementation
     * can read from it but not add to it.
     */
    default void showTestSeriesList(java.util.List<? extends com.tornevo.core.model.TestSeriesModel> testSeriesList) {
    }

    default void onTestSeriesClicked(com.tornevo.core.model.TestSeriesModel testSeriesModel) {
    }

    /**
     * Receives the three tab lists in one call: titles, PDFs and subjective tests.
     */
    default void showTestTabs(java.util.List<com.tornevo.core.model.TestTitleModel> titles, java.util.List<com.tornevo.core.model.TestPdfModel> pdfs,
            java.util.List<com.tornevo.core.model.TestSubjectiveModel> subjectives) {
    }

    default void onTestTitleClicked(com.tornevo.core.model.TestTitleModel testTitleModel) {
    }

    default void onTestTitleBookmarked(com.tornevo.core.model.TestTitleModel testTitleModel, boolean isBookmarked) {
    }

    default void onTestTitleUpdated(com.tornevo.core.model.TestTitleModel testTitleModel, boolean isDeleted) {
    }

    default void onTestTitleSelected(com.tornevo.core.model.TestTitleModel testTitleModel) {
    }

    default void onSubjectiveTestClicked(com.tornevo.core.model.TestSubjectiveModel testSubjectiveModel) {
    }

    /**
     * Returns false by default, so a screen that does not override it treats every test title as
     * unlocked.
     */
    default boolean isTestLocked(com.tornevo.core.model.TestTitleModel testTitleModel) {
        return false;
    }

    /**
     * Returns null by default, so callers must cope with a null paper when the screen does not
     * override this.
     */
    default com.tornevo.core.model.TestPaperModel getTestPaper(com.tornevo.core.model.TestTitleModel testTitleModel) {
        return null;
    }

    default void onTestSeriesPosition(int position) {
    }

    default void showNoData() {
    }

    default void onRefresh() {
    }

    default void onQuizSelected(com.tornevo.core.model.QuizTestSeriesDataModel quizTestSeries) {
    }

    default void onQuizClicked(com.tornevo.core.model.QuizTestSeriesDataModel quizTestSeries) {
    }

    default void showQuizList(java.util.List<? extends com.tornevo.core.model.QuizTestSeriesDataModel> quizTestSeriesModelList) {
    }

    default void onTelegramLinkClicked(String link) {
    }
}
