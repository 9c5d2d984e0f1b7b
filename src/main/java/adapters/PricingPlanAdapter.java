/*
 * Lists the pricing plans of one course, each row showing name, validity and rupee price. A row
 * tap gives the listener the plan and the course as returned by withPrice with that plan's price.
 * So the receiver gets a course priced for the chosen plan, passed alongside the plan itself.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing plans of one course; tapping a plan tells the listener, with the course at the plan's price.
 */
public class PricingPlanAdapter extends RecyclerView.Adapter<PricingPlanAdapter.ViewHolder> {

    /** Told which plan of which course was chosen. */
    public interface Listener {
        void onPricingPlanSelected(CourseModel course, CoursePricingPlansModel pricingPlan);
    }

    private final CourseModel course;
    private final Listener listener;
    private final List<CoursePricingPlansModel> plans;

    public PricingPlanAdapter(CourseModel course, Listener listener) {
        this.course = course;
        this.listener = listener;
        // A course with no plan list gets an empty list, so the adapter shows zero rows instead of
        // failing in getItemCount.
        this.plans = course.getPricingPlans() == null ? new ArrayList<>() : course.getPricingPlans();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pricing_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CoursePricingPlansModel plan = plans.get(position);
        holder.name.setText(plan.getName());
        holder.validity.setText(plan.getValidity());
        holder.price.setText("₹ " + plan.getPrice());
        // The click handler is set on each bind, so a recycled row always reports the plan now at
        // its position.
        holder.itemView.setOnClickListener(v -> listener.onPricingPlanSelected(course.withPrice(plan.getPrice()), plan));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /** One plan row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView validity;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.plan_name);
            validity = itemView.findViewById(R.id.plan_validity);
            price = itemView.findViewById(R.id.plan_price);
        }
    }

    /** Listener under the course screens' names. */
    public interface PricingPlanListener extends Listener {
    }

    /**
     * Like the other empty sub-interfaces here, this adds no method. An implementer supplies only
     * onPricingPlanSelected and can be passed as a Listener.
     */
    public interface PaymentDialogListener extends Listener {
    }

    public interface SelectionListener extends Listener {
    }
}
