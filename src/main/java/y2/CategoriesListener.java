package y2;

import com.tornevo.core.model.AppCategoryDataModel;

import java.util.List;

/**
 * A screen that gets the exam categories the API lists (SplashViewModel.setCategoriesListener).
 */
public interface CategoriesListener {

    void onCategoriesLoaded(List<AppCategoryDataModel> categories);
}
