package d.a.g;

public class c_2 extends b {
    public final d_2 d;
    public final String a;
    public final int b;
    public final androidx.activity.result.contract.ActivityResultContract c;

    public c_2(d_2 registry, final String key, final int requestCode,
               final androidx.activity.result.contract.ActivityResultContract contract) {
        this.d = registry;
        this.a = key;
        this.b = requestCode;
        this.c = contract;
    }

    /**
     * The key is marked launched before dispatch, so releasing it mid-flight keeps its request
     * code. A code currently in the registry takes precedence over the one captured here.
     */
    @Override
    public void a(Object input, androidx.core.app.ActivityOptionsCompat options) {
        d.e.add(a);
        Integer registeredCode = d.c.get(a);
        d.b(registeredCode != null ? registeredCode.intValue() : b, c, input, options);
    }

    @Override
    public void b() {
        d.e(a);
    }

}
