package d.a;

/**
 * Element type of d_2's list (androidx.activity.Cancellable is not public in 1.2.4).
 */
public interface c_2 {
}
