package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.AllTopicYoutubeClassModel;
import com.tornevo.core.model.ProductDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import a3.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Loads the lists of the app's content pages (tests, videos, materials, products, quizzes,
 * folders, schedules, results, quick links, live test series) from the API: each fetch asks for
 * its kind of list by the keys it is given, and items gets the titles of the rows that come back.
 */
public class ContentViewModel extends ViewModel {

    /** The loaded items' titles; a new value ends the page's loading state. */
    public final MutableLiveData<List<String>> items = new MutableLiveData<>();

    /** Asks for the list of a kind by its keys (name, value, name, value …; a null value is left out). */
    protected void load(String kind, String... keys) {
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i < keys.length; i += 2) {
            if (keys[i + 1] != null) {
                query.put(keys[i], keys[i + 1]);
            }
        }
        show(RetrofitClient.getInstance().getApi().getContentList(kind, query), body -> titles(body.getData(), row -> row.get("title")));
    }

    /** Runs the call; items gets the titles its answer gives (none when it fails). */
    private <R> void show(Call<R> call, Function<R, List<String>> titles) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                items.setValue(response.body() == null ? new ArrayList<>() : titles.apply(response.body()));
            }

            @Override
            public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                Timber.d(t, "content list load failed");
                items.setValue(new ArrayList<>());
            }
        });
    }

    private static <T> List<String> titles(List<T> rows, Function<T, String> title) {
        List<String> titles = new ArrayList<>();
        for (T row : rows == null ? new ArrayList<T>() : rows) {
            titles.add(title.apply(row));
        }
        return titles;
    }

    public void fetchTests(String courseId) {
        load("tests", "course_id", courseId);
    }

    public void fetchByCategory(Object page, String categoryId) {
        load("category", "category_id", categoryId);
    }

    public void fetchBySubCategory(Object page, String subCategoryId) {
        load("category", "sub_category_id", subCategoryId);
    }

    public void fetchVideos(String courseId) {
        load("videos", "course_id", courseId);
    }

    public void fetchMaterials(String courseId) {
        load("materials", "course_id", courseId);
    }

    /** The store's products (the API lists them all at once). */
    public void fetchProducts(Object page, int start, String categoryId) {
        show(RetrofitClient.getInstance().getApi().getStoreProducts(), body -> titles(body.getData(), ProductDataItem::getTitle));
    }

    /** The topics of a free course's subject. */
    public void fetchFreeCourseTopics(String examId, String subjectId) {
        show(RetrofitClient.getInstance().getApi().getFreeCourseTopics(examId, subjectId), body -> titles(body.getData(), AllTopicYoutubeClassModel::getTopic_name));
    }

    public void fetchQuizzes(String quizId, Object page) {
        load("quizzes", "quiz_id", quizId);
    }

    public void fetchFolderContents(String folderId, Object page, boolean isRoot, int start) {
        load("folder", "folder_id", folderId, "start", String.valueOf(start));
    }

    public void fetchSchedule(String scheduleId, Object page) {
        load("schedule", "schedule_id", scheduleId);
    }

    public void fetchResults(String courseId) {
        load("results", "course_id", courseId);
    }

    public void fetchLiveTestSeries(String testSeriesId) {
        load("live_tests", "test_series_id", testSeriesId);
    }

    public void fetchQuickLinks(Object page, int start) {
        load("quick_links", "start", String.valueOf(start));
    }
}
