package d.a;

/**
 * Element type of OnBackPressedCallback's list (androidx.activity.Cancellable is not public in 1.2.4).
 */
public interface Cancellable {
}
