// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served): the app declares no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
