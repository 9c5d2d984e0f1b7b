package viewmodel;

/**
 * Loads the links of one kind (linkType) that a dynamic-links page lists; like the other content
 * lists, the API has no endpoint for them yet.
 */
public class DynamicLinksViewModel extends ContentViewModel {

    public void fetchDynamicLinks(Object page, String linkType) {
        lastRequest = "links " + linkType;
        items.setValue(new java.util.ArrayList<>());
    }
}
