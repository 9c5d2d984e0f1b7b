/*
 * Callbacks a paid-course screen implements to receive the loading flag, each kind of course list
 * and any error text.
 */
package listener;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.List;

/**
 * A paid-course screen that PaidCourseViewModel answers: loading state, the lists and errors.
 */
public interface PaidCourseListener {

    void setLoading(boolean callApi);

    void setTopics(List<AllTopicModel> dataModels);

    void setConcepts(List<AllConceptModel> dataModels);

    void setCourseStudy(List<MyCourseStudyModel> dataModels);

    /**
     * setAllRecords and setRecords both take AllRecordModel lists, so an implementer must keep the
     * two apart.
     */
    void setAllRecords(List<AllRecordModel> dataModels);

    void setRecords(List<AllRecordModel> dataModels);

    void showError(String errorMessage);
}
