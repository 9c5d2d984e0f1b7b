/*
 * Shows one course and starts its purchase, and gives other course screens shared entry points for
 * opening a course and buying it. Both entry points first store the course in the activity-scoped
 * CourseViewModel and then branch on the host activity's type, calling that screen's own method or
 * falling back on another activity. The detail view reads the course back from that same view
 * model, so opening depends on the course being saved before the screen is shown. Pay-later is
 * offered only on CourseActivity.
 */
package x2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseDetailActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.BharatXResponseModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import adapters.PricingPlanAdapter;
import b3.CollectionUtils;
import b3.UserSession;
import h4.SheetPricingPlansBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.CourseViewModel;

/**
 * The detail of the course selected on a course screen (fragment_course_detail): its name, price
 * and description, a Buy button that starts the screen's purchase and, on the course screen,
 * BharatX pay-later.
 */
public class CourseDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        CourseViewModel viewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        // The freshly selected course wins; the saved course covers the case where no selection is
        // held.
        CourseModel course = viewModel.getSelectedCourse() != null ? viewModel.getSelectedCourse() : viewModel.getSavedCourse();
        // With no course at all, only a placeholder name is shown and Buy is hidden, so buy is
        // never called with null.
        if (course == null) {
            ((TextView) view.findViewById(R.id.course_detail_name)).setText(R.string.no_course_selected);
            view.findViewById(R.id.course_detail_buy).setVisibility(View.GONE);
            return view;
        }
        ((TextView) view.findViewById(R.id.course_detail_name)).setText(course.getCourseName());
        ((TextView) view.findViewById(R.id.course_detail_price)).setText("₹ " + course.getPrice());
        CollectionUtils.setHtmlText(course.getCourseDescription(), view.findViewById(R.id.course_detail_description));
        view.findViewById(R.id.course_detail_buy).setOnClickListener(v -> buy(requireActivity(), course));
        View payLater = view.findViewById(R.id.course_detail_pay_later);
        // Hidden on every other host, so the cast in the click listener below only runs on a
        // CourseActivity.
        payLater.setVisibility(requireActivity() instanceof CourseActivity ? View.VISIBLE : View.GONE);
        payLater.setOnClickListener(v -> payLater((CourseActivity) requireActivity(), course));
        return view;
    }

    /** Selects the course and shows its detail the way the screen does. */
    public static void open(FragmentActivity host, CourseModel course) {
        // Saving first lets the detail view shown next find this course through getSelectedCourse.
        new ViewModelProvider(host).get(CourseViewModel.class).saveSelectedCourse(course);
        if (host instanceof CourseActivity) {
            ((CourseActivity) host).showCourseDetail();
        } else if (host instanceof CategorizedCourseActivity) {
            ((CategorizedCourseActivity) host).showCourseDetail();
        } else if (host instanceof GoogleDriveCourseActivity) {
            ((GoogleDriveCourseActivity) host).showCourseDetail();
        } else if (host instanceof ExampurStyleCourseActivity) {
            ((ExampurStyleCourseActivity) host).openCourseDetail();
        } else {
            // Any host not matched above falls back on the standalone detail activity.
            host.startActivity(new Intent(host, CourseDetailActivity.class));
        }
    }

    /** Starts the screen's purchase of the course: its pricing plans first where it has them. */
    public static void buy(FragmentActivity host, CourseModel course) {
        new ViewModelProvider(host).get(CourseViewModel.class).saveSelectedCourse(course);
        // A null plan list and an empty one both count as having no plans.
        boolean hasPlans = course.getPricingPlans() != null && !course.getPricingPlans().isEmpty();
        if (host instanceof CourseActivity) {
            CourseActivity screen = (CourseActivity) host;
            if (hasPlans) {
                // The course id must be a numeric string; a non-numeric id makes parseInt throw
                // here.
                screen.requestPricingPlans(Integer.parseInt(course.getId()), course.getCourseName(), 0, 0, 0);
            } else {
                screen.handlePurchase(course, "-1");
            }
        } else if (host instanceof CategorizedCourseActivity) {
            if (hasPlans) {
                showPricingPlans(host, course, (CategorizedCourseActivity) host);
            } else {
                ((CategorizedCourseActivity) host).showPurchaseOptions(course, "-1");
            }
        } else if (host instanceof ExampurStyleCourseActivity) {
            if (hasPlans) {
                showPricingPlans(host, course, (ExampurStyleCourseActivity) host);
            } else {
                ((ExampurStyleCourseActivity) host).showPurchaseOptions(course, "-1");
            }
        } else if (host instanceof GoogleDriveCourseActivity) {
            ((GoogleDriveCourseActivity) host).startCoursePurchase(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), course.getCourseName(), course.getPrice(), host);
        } else {
            // Hosts not matched above open the slider course screen, passing the id as the string
            // it is stored as.
            Intent intent = new Intent(host, SliderCourseActivity.class);
            intent.putExtra("id", course.getId());
            intent.putExtra("fromCourse", true);
            host.startActivity(intent);
        }
    }

    /** The course's pricing plans in a sheet (sheet_pricing_plans); the chosen one goes to the listener. */
    public static void showPricingPlans(FragmentActivity host, CourseModel course, PricingPlanAdapter.Listener listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(host, R.style.SheetDialog);
        SheetPricingPlansBinding binding = SheetPricingPlansBinding.inflate(host.getLayoutInflater());
        sheet.setContentView(binding.getRoot());
        RecyclerView plans = binding.recyclerView;
        plans.setLayoutManager(new LinearLayoutManager(host));
        // The sheet is dismissed before the chosen plan is handed on, so it is closed before the
        // listener's screen reacts.
        plans.setAdapter(new PricingPlanAdapter(course, (chosenCourse, plan) -> {
            sheet.dismiss();
            listener.onPricingPlanSelected(chosenCourse, plan);
        }));
        sheet.show();
    }

    /** Asks the API for a BharatX transaction for the course and opens its page. */
    private static void payLater(CourseActivity screen, CourseModel course) {
        // Sends the user id, the numeric course id, the course purchase type and the price; the
        // reply arrives on the main thread through Retrofit's enqueue.
        RetrofitClient.getInstance().getApi().createBharatXTransaction(new UserSession(screen).getUserId(), Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), course.getPrice()).enqueue(new Callback<BharatXResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<BharatXResponseModel> call, @NonNull Response<BharatXResponseModel> response) {
                BharatXResponseModel body = response.body();
                // Only a body with data opens the payment page; a body without data shows its own
                // message instead.
                if (body != null && body.getData() != null) {
                    screen.openBharatXPayment(body.getData());
                } else {
                    Toast.makeText(screen, body != null ? body.getMessage() : screen.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BharatXResponseModel> call, @NonNull Throwable t) {
                Toast.makeText(screen, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
