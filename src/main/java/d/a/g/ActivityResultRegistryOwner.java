package d.a.g;

/**
 * Implementers expose their ActivityResultRegistry through getActivityResultRegistry().
 */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
