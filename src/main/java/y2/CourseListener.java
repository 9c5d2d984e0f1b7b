package y2;

/**
 * PurchaseListener under the categorized course screen's name.
 */
public interface CourseListener extends PurchaseListener {
}
