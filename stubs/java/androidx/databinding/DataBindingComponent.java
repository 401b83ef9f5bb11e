// Stands for the DataBindingComponent interface that the data-binding compiler generates.
package androidx.databinding;

/**
 * No @BindingAdapter in the app is an instance method, so the component declares no getters.
 */
public interface DataBindingComponent {
}
