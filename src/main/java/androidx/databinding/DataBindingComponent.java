package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate: every binding
 * adapter of this app is a static (top-level Kotlin) function, so it needs no instance getters.
 */
public interface DataBindingComponent {
}
