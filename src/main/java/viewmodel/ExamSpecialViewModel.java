/*
 * Fetches the exam-special list, keeps the full models in models and publishes only their titles
 * through the inherited items LiveData. After a response, the titles are in the same order as the
 * models, so a title's position matches its model's position.
 */
package viewmodel;

import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.model.ListResponse;

import java.util.ArrayList;
import java.util.List;

import a3.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The exam-special page's list: the items the API gives, and their titles for the page.
 */
public class ExamSpecialViewModel extends ContentViewModel {

    public final List<ExamSpecialModel> models = new ArrayList<>();

    /**
     * Neither page nor categoryId is used, so the same exam-special list is requested for every
     * category.
     */
    @Override
    public void fetchByCategory(Object page, String categoryId) {
        RetrofitClient.getInstance().getApi().getExamSpecial().enqueue(new Callback<ListResponse<ExamSpecialModel>>() {
            @Override
            public void onResponse(Call<ListResponse<ExamSpecialModel>> call, Response<ListResponse<ExamSpecialModel>> response) {
                // Cleared before refilling so a reload does not append to the previous list; a
                // null body or null data leaves it empty.
                models.clear();
                if (response.body() != null && response.body().getData() != null) {
                    models.addAll(response.body().getData());
                }
                List<String> titles = new ArrayList<>();
                for (ExamSpecialModel model : models) {
                    titles.add(model.getTitle());
                }
                items.setValue(titles);
            }

            @Override
            public void onFailure(Call<ListResponse<ExamSpecialModel>> call, Throwable t) {
                timber.log.Timber.d(t, "getExamSpecial failed");
                // A failed request publishes an empty title list.
                items.setValue(new ArrayList<>());
            }
        });
    }
}
