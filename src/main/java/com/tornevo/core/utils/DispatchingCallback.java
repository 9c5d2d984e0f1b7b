/*
 * Lets one class serve several single-method listener interfaces. Each constructor stores the
 * object it was given in target, along with a fixed actionId, and the interface method called
 * later casts target back to that type and calls into it. onRefresh is the only method that
 * switches on actionId, turning a swipe-to-refresh into the matching screen's reload.
 * hideDeveloperMenu, create and onChanged each cast target without looking at actionId, so an
 * instance must be registered only for the interface that fits the constructor that built it;
 * otherwise a ClassCastException is thrown.
 */
package com.tornevo.core.utils;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.regions.Region;
import com.amplifyframework.devmenu.DeveloperMenu;
import com.amplifyframework.devmenu.DeveloperMenuActivity;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.amplifyframework.storage.s3.CognitoAuthProvider;
import com.amplifyframework.storage.s3.service.StorageService;
import com.tornevo.core.activity.AudioActivity;
import com.tornevo.core.activity.DynamicLinksActivity;
import com.tornevo.core.activity.FreeCourseRecordActivity;
import com.tornevo.core.activity.FreeCourseTopicActivity;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.fragment.LiveTestSeriesFragment;

import java.util.Objects;

import adapter.FolderAdapter;
import adapter.QuickLinksAdapter;

import fragments.AnnouncementsFragment;
import fragments.BlogFragment;
import fragments.CategoryContentFragment;
import fragments.DoubtsFragment;
import fragments.DownloadsFragment;
import fragments.DynamicLinksFragment;
import fragments.ExamSpecialFragment;
import fragments.FeedFragment;
import fragments.FolderContentFragment;
import fragments.LiveClassesFragment;
import fragments.ProductListFragment;
import fragments.QuizFragment;
import fragments.ResultsFragment;
import fragments.ScheduleFragment;
import fragments.StudyMaterialFragment;
import fragments.TestListFragment;
import fragments.VideoListFragment;

import b3.CollectionUtils;

public final class DispatchingCallback
    implements DeveloperMenu.HideAction, StorageService.Factory, SwipeRefreshLayout.OnRefreshListener, Observer

{
    // Selects which wrapped target and action this instance dispatches to
    public final int actionId;
    /**
     * Typed as Object; its real type is fixed by the constructor and recovered by a cast in each
     * callback.
     */
    public final Object target;

    /**
     * Code 0 pairs with hideDeveloperMenu.
     */
    public DispatchingCallback(DeveloperMenuActivity developerMenuActivity) {
        actionId = 0;
        this.target = developerMenuActivity;
    }

    /**
     * Code 1 pairs with create, the StorageService.Factory method.
     */
    public DispatchingCallback(CognitoAuthProvider cognitoAuthProvider) {
        actionId = 1;
        this.target = cognitoAuthProvider;
    }

    /**
     * Codes 2 to 10 belong to activities, and onRefresh handles each by reloading that activity's
     * data.
     */
    public DispatchingCallback(AudioActivity audioActivity) {
        actionId = 2;
        this.target = audioActivity;
    }

    /**
     * Code 3 has no case in onRefresh; the matching callback here is onChanged.
     */
    public DispatchingCallback(DynamicLinksActivity dynamicLinksActivity) {
        actionId = 3;
        this.target = dynamicLinksActivity;
    }

    public DispatchingCallback(FreeCourseRecordActivity freeCourseRecordActivity) {
        actionId = 4;
        this.target = freeCourseRecordActivity;
    }

    public DispatchingCallback(FreeCourseTopicActivity freeCourseTopicActivity) {
        actionId = 5;
        this.target = freeCourseTopicActivity;
    }

    public DispatchingCallback(PaidCourseConceptActivity paidCourseConceptActivity) {
        actionId = 6;
        this.target = paidCourseConceptActivity;
    }

    public DispatchingCallback(PaidCourseRecordActivity paidCourseRecordActivity) {
        actionId = 7;
        this.target = paidCourseRecordActivity;
    }

    public DispatchingCallback(PaidCourseTopicActivity paidCourseTopicActivity) {
        actionId = 8;
        this.target = paidCourseTopicActivity;
    }

    public DispatchingCallback(QuickLinksActivity quickLinksActivity) {
        actionId = 9;
        this.target = quickLinksActivity;
    }

    public DispatchingCallback(TestSectionActivity testSectionActivity) {
        actionId = 10;
        this.target = testSectionActivity;
    }

    /**
     * Code 29 has no explicit case in onRefresh and is served by its default branch.
     */
    public DispatchingCallback(LiveTestSeriesFragment liveTestSeriesFragment) {
        actionId = 29;
        this.target = liveTestSeriesFragment;
    }

    public DispatchingCallback(ExamSpecialFragment examSpecialFragment) {
        actionId = 21;
        this.target = examSpecialFragment;
    }

    public DispatchingCallback(DoubtsFragment doubtsFragment) {
        actionId = 22;
        this.target = doubtsFragment;
    }

    public DispatchingCallback(TestListFragment testListFragment) {
        actionId = 11;
        this.target = testListFragment;
    }

    public DispatchingCallback(FolderContentFragment folderContentFragment) {
        actionId = 23;
        this.target = folderContentFragment;
    }

    public DispatchingCallback(CategoryContentFragment categoryContentFragment) {
        actionId = 12;
        this.target = categoryContentFragment;
    }

    public DispatchingCallback(DynamicLinksFragment dynamicLinksFragment) {
        actionId = 15;
        this.target = dynamicLinksFragment;
    }

    public DispatchingCallback(FeedFragment feedFragment) {
        actionId = 13;
        this.target = feedFragment;
    }

    public DispatchingCallback(StudyMaterialFragment studyMaterialFragment) {
        actionId = 16;
        this.target = studyMaterialFragment;
    }

    public DispatchingCallback(ScheduleFragment scheduleFragment) {
        actionId = 25;
        this.target = scheduleFragment;
    }

    public DispatchingCallback(DownloadsFragment downloadsFragment) {
        actionId = 28;
        this.target = downloadsFragment;
    }

    public DispatchingCallback(BlogFragment blogFragment) {
        actionId = 17;
        this.target = blogFragment;
    }

    public DispatchingCallback(ResultsFragment resultsFragment) {
        actionId = 26;
        this.target = resultsFragment;
    }

    public DispatchingCallback(LiveClassesFragment liveClassesFragment) {
        actionId = 18;
        this.target = liveClassesFragment;
    }

    public DispatchingCallback(ProductListFragment productListFragment) {
        actionId = 19;
        this.target = productListFragment;
    }

    public DispatchingCallback(QuizFragment quizFragment) {
        actionId = 20;
        this.target = quizFragment;
    }

    public DispatchingCallback(AnnouncementsFragment announcementsFragment) {
        actionId = 27;
        this.target = announcementsFragment;
    }

    public DispatchingCallback(VideoListFragment videoListFragment) {
        actionId = 14;
        this.target = videoListFragment;
    }

    /**
     * Hiding the developer menu is done by finishing the stored activity.
     */
    @Override
    public void hideDeveloperMenu() {
        ((DeveloperMenuActivity) this.target).finish();
    }

    @Override
    public StorageService create(
        Context context,
        Region region,
        String uri
    ) {
        // Forwards the stored auth provider together with the caller's context, region and URI to
        // the plugin's storage factory.
        return AWSS3StoragePlugin.createStorageService((CognitoAuthProvider) this.target, context, region, uri);
    }

    @Override
    public void onRefresh() {
        // Each case casts target to the type its constructor stored and returns right after
        // starting the reload.
        switch (this.actionId) {
            case 2: {
                AudioActivity audioActivity = (AudioActivity) this.target;
                audioActivity.refresh();
                return;
            }
            case 4: {
                FreeCourseRecordActivity freeCourseRecordActivity = (FreeCourseRecordActivity) this.target;
                freeCourseRecordActivity.loadRecords();
                return;
            }
            case 5: {
                FreeCourseTopicActivity freeCourseTopicActivity = (FreeCourseTopicActivity) this.target;
                freeCourseTopicActivity.fetchData();
                return;
            }
            case 6: {
                PaidCourseConceptActivity activity = (PaidCourseConceptActivity) this.target;
                // Reloads with the course, subject and topic IDs the activity currently holds, so
                // a refresh keeps the same selection.
                activity.viewModel.fetchConcepts(activity.courseId, activity.subjectId, activity.topicId, activity);
                return;
            }
            case 7: {
                PaidCourseRecordActivity activity = (PaidCourseRecordActivity) this.target;
                activity.paidCourseViewModel.fetchRecords(activity.courseId, activity.subjectId, activity.topicId,
                        activity.conceptId, activity);
                return;
            }
            case 8: {
                PaidCourseTopicActivity activity = (PaidCourseTopicActivity) this.target;
                activity.courseViewModel.fetchTopics(activity.courseId, activity.subjectId, activity);
                return;
            }
            case 9: {
                QuickLinksActivity activity = (QuickLinksActivity) this.target;
                QuickLinksAdapter quickLinksAdapter = activity.quickLinksAdapter;
                // The list is emptied and the adapter notified before fetching, so stale links are
                // not shown while the new ones load.
                quickLinksAdapter.items.clear();
                quickLinksAdapter.notifyDataSetChanged();
                activity.quickLinksViewModel.fetchQuickLinks(activity, 0);
                return;
            }
            case 10: {
                TestSectionActivity testSectionActivity = (TestSectionActivity) this.target;
                testSectionActivity.refresh();
                return;
            }
            case 11: {
                TestListFragment fragment = (TestListFragment) this.target;
                fragment.viewModel.fetchTests(fragment.courseId);
                return;
            }
            case 12: {
                CategoryContentFragment fragment = (CategoryContentFragment) this.target;
                String categoryId = fragment.categoryId;
                // A category with no subcategory loads by category. A category with a non-empty
                // subcategory loads by subcategory. With categoryId null, or a subcategory of "",
                // nothing is fetched. For example, ("7", null) triggers fetchByCategory.
                if (categoryId != null && fragment.subCategoryId == null) {
                    fragment.viewModel.fetchByCategory(fragment, categoryId);
                } else if (categoryId != null) {
                    String subCategoryId = fragment.subCategoryId;
                    if (subCategoryId != null && !subCategoryId.isEmpty()) {
                        fragment.viewModel.fetchBySubCategory(fragment, fragment.subCategoryId);
                    }
                }
                return;
            }
            case 13: {
                FeedFragment fragment = (FeedFragment) this.target;
                fragment.loadData();
                return;
            }
            case 14: {
                VideoListFragment fragment = (VideoListFragment) this.target;
                fragment.viewModel.fetchVideos(fragment.courseId);
                return;
            }
            case 15: {
                DynamicLinksFragment fragment = (DynamicLinksFragment) this.target;
                fragment.viewModel.fetchDynamicLinks(fragment, fragment.linkType);
                return;
            }
            case 16: {
                StudyMaterialFragment fragment = (StudyMaterialFragment) this.target;
                fragment.viewModel.fetchMaterials(fragment.courseId);
                return;
            }
            case 17: {
                BlogFragment fragment = (BlogFragment) this.target;
                fragment.loadData();
                return;
            }
            case 18: {
                LiveClassesFragment fragment = (LiveClassesFragment) this.target;
                fragment.reloadData();
                return;
            }
            case 19: {
                ProductListFragment fragment = (ProductListFragment) this.target;
                // currentPage is reset before fetching with 0, so later paging restarts from the
                // beginning.
                fragment.currentPage = 0;
                fragment.viewModel.fetchProducts(fragment, 0, fragment.categoryId);
                return;
            }
            case 20: {
                QuizFragment fragment = (QuizFragment) this.target;
                fragment.viewModel.fetchQuizzes(fragment.quizId, fragment);
                return;
            }
            case 21: {
                ExamSpecialFragment fragment = (ExamSpecialFragment) this.target;
                fragment.loadData();
                return;
            }
            case 22: {
                DoubtsFragment fragment = (DoubtsFragment) this.target;
                fragment.loadData();
                return;
            }
            case 23: {
                FolderContentFragment fragment = (FolderContentFragment) this.target;
                FolderAdapter folderAdapter = fragment.folderAdapter;
                folderAdapter.items.clear();
                folderAdapter.notifyDataSetChanged();
                // A blank folderId is replaced by "-1" and the flag is set to true. For example,
                // "" gives ("-1", fragment, true, 0), and "42" gives ("42", fragment, false, 0).
                fragment.viewModel.fetchFolderContents(
                        CollectionUtils.isBlank(fragment.folderId) ? "-1" : fragment.folderId, fragment,
                        CollectionUtils.isBlank(fragment.folderId), 0);
                return;
            }
            case 25: {
                ScheduleFragment fragment = (ScheduleFragment) this.target;
                // The fragment's state is reset before the new schedule request is made.
                fragment.resetState();
                fragment.viewModel.fetchSchedule(fragment.scheduleId, fragment);
                return;
            }
            case 26: {
                ResultsFragment fragment = (ResultsFragment) this.target;
                fragment.viewModel.fetchResults(fragment.courseId);
                return;
            }
            case 27: {
                AnnouncementsFragment fragment = (AnnouncementsFragment) this.target;
                fragment.refreshData();
                return;
            }
            case 28: {
                DownloadsFragment fragment = (DownloadsFragment) this.target;
                fragment.refresh();
                return;
            }
            default: {
                // Reached for code 29, the LiveTestSeriesFragment constructor.
                LiveTestSeriesFragment fragment = (LiveTestSeriesFragment) this.target;
                fragment.viewModel.fetchLiveTestSeries(fragment.testSeriesId);
                return;
            }
        }
    }

    @Override
    public void onChanged(
        Object token
    ) {
        // The emitted value is not used; the method only casts target and throws if it is null.
        DynamicLinksActivity dynamicLinksActivity = (DynamicLinksActivity) this.target;
        Objects.requireNonNull(dynamicLinksActivity);
    }
}
