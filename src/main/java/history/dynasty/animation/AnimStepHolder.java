/*
 * Holds a mutable, initially empty list of dynasty animation steps that callers fill and read
 * directly.
 */
package history.dynasty.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimStepHolder {
    public final List<DynastyAnimationStep> states;

    public AnimStepHolder() {
        states = new ArrayList<>();
    }
}
