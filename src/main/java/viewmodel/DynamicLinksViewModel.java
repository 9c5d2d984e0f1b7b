package viewmodel;

/**
 * Loads the links of one kind (linkType) that a dynamic-links page lists.
 */
public class DynamicLinksViewModel extends ContentViewModel {

    public void fetchDynamicLinks(Object page, String linkType) {
        load("links", "link_type", linkType);
    }
}
