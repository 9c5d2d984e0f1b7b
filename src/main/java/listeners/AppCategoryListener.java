package listeners;

import com.tornevo.core.model.AppCategoryDataModel;

import java.util.List;

/**
 * Told when the app's exam categories have been loaded.
 */
public interface AppCategoryListener {

    void onAppCategoriesLoaded(List<AppCategoryDataModel> categoryList);
}
