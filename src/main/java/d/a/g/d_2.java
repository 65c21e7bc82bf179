package d.a.g;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Keeps maps b and c as exact inverses between keys and random request codes. It holds callbacks
 * in f_3 and buffers results that arrive with no callback in g and h.
 */
public abstract class d_2 {

    private static final String TAG = "ActivityResultRegistry";

    public Random a_4 = new Random();

    // requestCode -> key
    public final Map<Integer, String> b = new HashMap<>();
    // key -> requestCode
    public final Map<String, Integer> c = new HashMap<>();

    public static class c_2 {

        public final Lifecycle a;
        public final ArrayList<LifecycleEventObserver> b;

        public c_2(Lifecycle lifecycle) {
            this.a = lifecycle;
            this.b = new ArrayList<>();
        }
    }
    public final Map<String, c_2> d_4 = new HashMap<>();

    // keys whose launcher has been launched
    public ArrayList<String> e = new ArrayList<>();
    // key -> callback and contract
    public final transient Map<String, b<?>> f_3 = new HashMap<>();
    // key -> parsed pending result
    public final Map<String, Object> g = new HashMap<>();
    // key -> pending ActivityResult
    public final Bundle h = new Bundle();

    public static class b<O> {
        public final ActivityResultCallback<O> a;
        public final ActivityResultContract<?, O> b;

        public b(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.a = callback;
            this.b = contract;
        }
    }

    /**
     * Dispatches a result to the callback registered for the request code's key, or keeps it
     * as a pending result when no callback is registered.
     *
     * @return {@code false} if no key is bound to the request code, {@code true} otherwise.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final boolean a(int requestCode, int resultCode,
                           @SuppressLint("UnknownNullness") Intent data) {
        // Request codes not issued by d() are left for other handlers.
        final String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        // The launch is finished, so e() may now free this key's code.
        e.remove(key);

        b callbackAndContract = f_3.get(key);
        // With no live callback, the raw result goes to h and replaces any parsed one in g, so
        // only the newest is delivered later.
        if (callbackAndContract != null) {
            ActivityResultCallback callback = callbackAndContract.a;
            if (callback != null) {
                callback.onActivityResult(callbackAndContract.b.parseResult(resultCode, data));
                return true;
            }
        }
        // Remove any parsed pending result
        g.remove(key);
        // And add these pending results in their place
        h.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }

    /**
     * Registers a key with a callback and contract and hands any pending result for the key
     * to the callback.
     *
     * @return the launcher for this key.
     */
    public final <I, O> d.a.g.b<I> c(
            final String key,
            final ActivityResultContract<I, O> contract,
            final ActivityResultCallback<O> callback) {
        // Re-registering a key reuses its existing code, so results of earlier launches still find
        // the key.
        final int requestCode = d(key);
        f_3.put(key, new b<>(callback, contract));

        // A parsed pending result is delivered first, then a raw one parsed with this contract.
        // Each is removed first, so it is delivered only once.
        if (g.containsKey(key)) {
            @SuppressWarnings("unchecked")
            final O parsedPendingResult = (O) g.get(key);
            g.remove(key);
            callback.onActivityResult(parsedPendingResult);
        }
        final ActivityResult pendingResult = (ActivityResult) h.getParcelable(key);
        if (pendingResult != null) {
            h.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.getResultCode(),
                    pendingResult.getData()));
        }

        return new d.a.g.b<I>() {
            @Override
            public void b() {
                d_2.this.e(key);
            }

            @Override
            public void a(I input, androidx.core.app.ActivityOptionsCompat options) {
                // Same order as c_2.a: mark launched, then prefer the currently registered code.
                d_2.this.e.add(key);
                Integer registeredCode = d_2.this.c.get(key);
                d_2.this.b(registeredCode != null ? registeredCode.intValue() : requestCode,
                        contract, input, options);
            }
        };
    }

    /**
     * Codes range from 0x10000 to Integer.MAX_VALUE: nextInt(2147418112) gives 0..2147418111, and
     * adding 65536 gives 65536..2147483647. Colliding codes are redrawn, so each code maps to
     * exactly one key.
     */
    public final int d(String key) {
        Integer existingRequestCode = c.get(key);
        if (existingRequestCode != null) {
            return existingRequestCode;
        }

        int number = a_4.nextInt(Integer.MAX_VALUE - 0x10000 + 1) + 0x10000;
        while (b.containsKey(number)) {
            number = a_4.nextInt(Integer.MAX_VALUE - 0x10000 + 1) + 0x10000;
        }

        b.put(number, key);
        c.put(key, number);
        return number;
    }

    /**
     * Drops the key's callback, any pending results (with a warning) and its lifecycle observers.
     * A launched key keeps its code, so an in-flight result still maps to it and is buffered as
     * pending.
     */
    public final void e(String key) {
        // Keys that are still launched keep their request code
        if (!e.contains(key)) {
            final Integer rc = c.remove(key);
            if (rc != null) {
                b.remove(rc);
            }
        }
        f_3.remove(key);
        if (g.containsKey(key)) {
            Log.w(TAG, "Dropping pending result for request " + key + ": "
                    + g.get(key));
            g.remove(key);
        }
        if (h.containsKey(key)) {
            Log.w(TAG, "Dropping pending result for request " + key + ": "
                    + h.getParcelable(key));
            h.remove(key);
        }
        // Every observer is detached from its lifecycle before the entry is dropped.
        final c_2 wrappedLifecycle = d_4.get(key);
        if (wrappedLifecycle != null) {
            for (LifecycleEventObserver observer : wrappedLifecycle.b) {
                wrappedLifecycle.a.removeObserver(observer);
            }
            wrappedLifecycle.b.clear();
            d_4.remove(key);
        }
    }

    /**
     * Implementers start the request with this code; the result must come back through
     * a(requestCode, resultCode, data).
     */
    public abstract <I, O> void b(
            int requestCode,
            ActivityResultContract<I, O> contract,
            @SuppressLint("UnknownNullness") I input,
            androidx.core.app.ActivityOptionsCompat options
    );
}
