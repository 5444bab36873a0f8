package androidx.databinding;

/**
 * Generated-code stand-in: the interface the Android plugin generates for the app's binding
 * adapters. The app declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
