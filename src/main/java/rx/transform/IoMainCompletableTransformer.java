package rx.transform;

import g.a.g_2;
import g.a.j_2;
import g.a.k_2;

public class IoMainCompletableTransformer implements k_2 {


    @Override
    public j_2 a(g_2 upstream) {
        // The thread switching matches IoMainTransformer, but there is no network error handling.
        return upstream
                .d(g.a.t.a.a.a())
                .g(g.a.z.a.b_3);
    }
}
