package androidx.databinding;

/**
 * The component that the data binding compiler writes for each app, with a getter for each
 * binding adapter held by an instance: this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
