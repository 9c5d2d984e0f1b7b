package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the lists of the app's content pages (tests, videos, materials, products, quizzes,
 * folders, schedules, results, quick links, live test series). The API has no endpoint for these
 * lists yet, so each fetch notes what was asked and answers with an empty list.
 */
public class ContentViewModel extends ViewModel {

    /** The loaded items' titles; a new value ends the page's loading state. */
    public final MutableLiveData<List<String>> items = new MutableLiveData<>();

    /** What the last fetch asked for, e.g. "tests course=12". */
    public String lastRequest;

    private void load(String request) {
        lastRequest = request;
        items.setValue(new ArrayList<>());
    }

    public void fetchTests(String courseId) {
        load("tests course=" + courseId);
    }

    public void fetchByCategory(Object page, String categoryId) {
        load("category " + categoryId);
    }

    public void fetchBySubCategory(Object page, String subCategoryId) {
        load("sub-category " + subCategoryId);
    }

    public void fetchVideos(String courseId) {
        load("videos course=" + courseId);
    }

    public void fetchMaterials(String courseId) {
        load("materials course=" + courseId);
    }

    public void fetchProducts(Object page, int start, String categoryId) {
        load("products category=" + categoryId + " start=" + start);
    }

    public void fetchQuizzes(String quizId, Object page) {
        load("quizzes " + quizId);
    }

    public void fetchFolderContents(String folderId, Object page, boolean isRoot, int start) {
        load("folder " + folderId + (isRoot ? " (root)" : "") + " start=" + start);
    }

    public void fetchSchedule(String scheduleId, Object page) {
        load("schedule " + scheduleId);
    }

    public void fetchResults(String courseId) {
        load("results course=" + courseId);
    }

    public void fetchLiveTestSeries(String testSeriesId) {
        load("live test series " + testSeriesId);
    }

    public void fetchQuickLinks(Object page, int start) {
        load("quick links start=" + start);
    }
}
