package d.a.g;

/**
 * Implementers expose their d_2 registry through z().
 */
public interface e_2 {
    d_2 z();
}
