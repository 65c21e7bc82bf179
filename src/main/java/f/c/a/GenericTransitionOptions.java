package f.c.a;

/**
 * Declares no members; it only fixes TransitionOptions' self-type parameter to itself.
 */
public final class GenericTransitionOptions<TranscodeType> extends com.bumptech.glide.TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {
}
