package f.c.a;

/**
 * Declares no members; it only fixes j_2's self-type parameter to itself.
 */
public final class b<TranscodeType> extends com.bumptech.glide.TransitionOptions<b<TranscodeType>, TranscodeType> {
}
