// Stand-in for androidx.databinding.library.R (aapt makes it from the runtime AAR, not served): the id comes from the app's generated R.
package androidx.databinding.library;

public final class R {
    public static final class id {
        // Tag key under which a root view holds its binding; res must declare id dataBinding.
        public static final int dataBinding = com.miroria.wearkid.pro.R.id.dataBinding;
    }
}
