package androidx.databinding;

/**
 * Generated in a normal data-binding build and shipped by no library: the component that would hand
 * instance binding adapters to the bindings. The app's layouts bind no expressions, so it has no members.
 */
public interface DataBindingComponent {
}
