// Replacement for androidx.databinding.DataBindingComponent (data-binding runtime, not served here).
package androidx.databinding;

/**
 * Supplies binding-adapter instances to generated bindings. The app's layouts use only static
 * adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
