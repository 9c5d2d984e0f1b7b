package q2;

import com.tornevo.core.model.CoursePricingPlansModel;

import java.util.function.Predicate;

/**
 * Matches the pricing plan with the given id (the int picks the variant; there is one).
 */
public final class PricingPlanIdFilter implements Predicate<CoursePricingPlansModel> {

    public final String planId;

    public PricingPlanIdFilter(String planId, int variant) {
        this.planId = planId;
    }

    @Override
    public boolean test(CoursePricingPlansModel plan) {
        return plan.getId().equals(planId);
    }
}
