package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler writes into each app (no
 * library ships it): the app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
