// Stand-in: the per-app component interface that the data-binding compiler generates; with no binding
// adapters declared it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
