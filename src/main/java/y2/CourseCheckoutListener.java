package y2;

/**
 * PurchaseListener under the course-tabs screen's name.
 */
public interface CourseCheckoutListener extends PurchaseListener {
}
