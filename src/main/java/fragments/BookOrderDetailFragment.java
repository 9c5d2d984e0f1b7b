/*
 * Collects a delivery address for a course's book and hands it to the checkout of whichever screen
 * hosts the form. forCourse() packs the course id, the purchase type, the name, the book amount
 * and a book flag into the arguments. On Proceed, onCreateView() checks the required fields and
 * stores an order and a bare course in the activity's CourseViewModel. It then pops the form and
 * calls showPaymentSheet(), which chooses the payment entry point by the host activity's type.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.FitAppSliderCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.future_ias.R;

import viewmodel.CourseViewModel;

/**
 * The delivery form of a book order (arguments id, itemType, courseName, amount, isBookSelected,
 * activity). Proceed keeps the address in the screen's CourseViewModel and opens the screen's checkout.
 */
public class BookOrderDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_order_detail, container, false);
        // requireArguments() throws if the fragment was made without arguments, so it should be
        // built through forCourse().
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.book_order_course)).setText(args.getString("courseName"));
        ((TextView) view.findViewById(R.id.book_order_amount)).setText("₹ " + args.getString("amount"));
        view.findViewById(R.id.book_order_proceed).setOnClickListener(v -> {
            // Every field is trimmed, so input made only of spaces counts as empty in the check
            // below.
            String name = text(view, R.id.book_order_name);
            String phone = text(view, R.id.book_order_phone);
            String address = text(view, R.id.book_order_address);
            String city = text(view, R.id.book_order_city);
            String state = text(view, R.id.book_order_state);
            String pinCode = text(view, R.id.book_order_pincode);
            // Only these six fields are required; email, second phone, landmark and post office
            // may be blank. Any blank required field shows a toast and stops before anything is
            // stored.
            if (name.isEmpty() || phone.isEmpty() || address.isEmpty() || city.isEmpty() || state.isEmpty() || pinCode.isEmpty()) {
                Toast.makeText(requireContext(), R.string.fill_delivery_details, Toast.LENGTH_SHORT).show();
                return;
            }
            StoreOrderModel order = new StoreOrderModel(text(view, R.id.book_order_email), phone, text(view, R.id.book_order_phone2), city, state, address, text(view, R.id.book_order_landmark), pinCode, "1", text(view, R.id.book_order_post), name);
            // The view model is scoped to the activity, so the order and book stored here stay
            // readable after this fragment is popped.
            CourseViewModel courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
            courseViewModel.setStoreOrder(order);
            // Gson builds a CourseModel from a JSON object whose id and book_id are both the
            // argument id as strings. For example, id 42 gives {"id":"42","book_id":"42"}, and
            // every other field is left unset by the parse.
            CourseModel course = new com.google.gson.Gson().fromJson("{\"id\":\"" + args.getInt("id") + "\",\"book_id\":\"" + args.getInt("id") + "\"}", CourseModel.class);
            courseViewModel.setSelectedBook(course);
            // Pops the form off the back stack and then asks the host to open its payment sheet
            // with empty payment details and the same id, type, name and amount.
            getParentFragmentManager().popBackStack();
            showPaymentSheet(requireActivity(), args.getInt("id"), args.getInt("itemType"), args.getString("courseName"), args.getString("amount"), args.getInt("isBookSelected"), new PaymentDetailsModel("", ""));
        });
        return view;
    }

    /** The screen's own payment sheet for the course with its book; a course page shows itself again first. */
    private static void showPaymentSheet(FragmentActivity host, int id, int itemType, String courseName, String amount, int isBook, PaymentDetailsModel details) {
        // The host types are tested in this order and only the first match is called. A host of
        // none of these types gets no sheet, so the click only closes the form.
        if (host instanceof MainActivity) {
            ((MainActivity) host).startPaymentFlow(id, itemType, courseName, amount, host, 0, isBook, details);
        } else if (host instanceof CourseActivity) {
            ((CourseActivity) host).showPaymentSheet(id, itemType, courseName, amount, host, 0, isBook, details);
        } else if (host instanceof CategorizedCourseActivity) {
            ((CategorizedCourseActivity) host).startItemPaymentOptions(id, itemType, courseName, amount, host, 0, isBook, details);
        } else if (host instanceof ExampurStyleCourseActivity) {
            ((ExampurStyleCourseActivity) host).showCheckoutSheet(id, itemType, courseName, amount, host, 0, isBook, details);
        } else if (host instanceof FitAppSliderCourseActivity) {
            // The slider screens show their course layout again and hide the container that held
            // this form before opening the sheet.
            FitAppSliderCourseActivity page = (FitAppSliderCourseActivity) host;
            page.mainLayout.setVisibility(View.VISIBLE);
            page.fragmentContainer.setVisibility(View.GONE);
            // This host takes the amount parsed as an int and multiplied by 100, so "499" becomes
            // 49900. A non-integer amount such as "499.50" throws NumberFormatException.
            page.showPaymentSheet(id, itemType, courseName, Integer.parseInt(amount) * 100, 0, isBook, details);
        } else if (host instanceof SliderCourseActivity) {
            SliderCourseActivity page = (SliderCourseActivity) host;
            page.mainLayout.setVisibility(View.VISIBLE);
            page.fragmentContainer.setVisibility(View.GONE);
            // This host gets only the id, the item type, 0, the book flag and the details, without
            // the name or the amount.
            page.showPaymentSheet(id, itemType, 0, isBook, details);
        }
    }

    /** The form for a course's book, opened from the named screen. */
    public static BookOrderDetailFragment forCourse(CourseModel course, String activity) {
        Bundle args = new Bundle();
        // The course id must be a decimal integer string; Integer.parseInt throws otherwise.
        args.putInt("id", Integer.parseInt(course.getId()));
        args.putInt("itemType", com.tornevo.core.model.PurchaseType.Course.getKey());
        args.putString("courseName", course.getCourseName());
        args.putString("amount", b3.CollectionUtils.getBookAmount(course));
        // This factory always sets the book flag to 1, and Proceed passes it to the host as
        // isBook.
        args.putInt("isBookSelected", 1);
        args.putString("activity", activity);
        BookOrderDetailFragment fragment = new BookOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads and trims the text of the view with this id; the id must name an EditText in the
     * inflated layout or the cast throws.
     */
    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString().trim();
    }
}
