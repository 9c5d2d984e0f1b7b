package listeners;

/**
 * A screen that shows the API's pop-ups and renewal offers.
 */
public interface PopUpListener {

    void showPopUp(int subId, String popupMessage);

    void renewCourse(int userPackageAssociationId, int currentCourseId, String courseName, String message);

    void renewSubscription(int pricingPlanId, int isPlayer, String courseName, String message, int subId);
}
