/*
 * A predicate for filtering plans that is true for the pricing plan whose id equals the stored id.
 */
package q2;

import com.tornevo.core.model.CoursePricingPlansModel;

import java.util.function.Predicate;

/**
 * Matches the pricing plan with the given id.
 */
public final class PricingPlanIdFilter implements Predicate<CoursePricingPlansModel> {

    public final String planId;

    public PricingPlanIdFilter(String planId) {
        this.planId = planId;
    }

    @Override
    public boolean test(CoursePricingPlansModel plan) {
        // equals is called on the plan's id, so a plan with a null id throws, while a null planId
        // simply never matches.
        return plan.getId().equals(planId);
    }
}
