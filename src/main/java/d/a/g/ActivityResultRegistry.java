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
 * Keeps maps mRcToKey and mKeyToRc as exact inverses between keys and random request codes. It
 * holds callbacks in mKeyToCallback and buffers results that arrive with no callback in
 * mParsedPendingResults and mPendingResults.
 */
public abstract class ActivityResultRegistry {

    private static final String TAG = "ActivityResultRegistry";

    public Random mRandom = new Random();

    // requestCode -> key
    public final Map<Integer, String> mRcToKey = new HashMap<>();
    // key -> requestCode
    public final Map<String, Integer> mKeyToRc = new HashMap<>();

    public static class LifecycleContainer {

        public final Lifecycle mLifecycle;
        public final ArrayList<LifecycleEventObserver> mObservers;

        public LifecycleContainer(Lifecycle lifecycle) {
            this.mLifecycle = lifecycle;
            this.mObservers = new ArrayList<>();
        }
    }
    public final Map<String, LifecycleContainer> mKeyToLifecycleContainers = new HashMap<>();

    // keys whose launcher has been launched
    public ArrayList<String> mLaunchedKeys = new ArrayList<>();
    // key -> callback and contract
    public final transient Map<String, CallbackAndContract<?>> mKeyToCallback = new HashMap<>();
    // key -> parsed pending result
    public final Map<String, Object> mParsedPendingResults = new HashMap<>();
    // key -> pending ActivityResult
    public final Bundle mPendingResults = new Bundle();

    public static class CallbackAndContract<O> {
        public final ActivityResultCallback<O> mCallback;
        public final ActivityResultContract<?, O> mContract;

        public CallbackAndContract(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.mCallback = callback;
            this.mContract = contract;
        }
    }

    /**
     * Dispatches a result to the callback registered for the request code's key, or keeps it
     * as a pending result when no callback is registered.
     *
     * @return {@code false} if no key is bound to the request code, {@code true} otherwise.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final boolean dispatchResult(int requestCode, int resultCode,
                           @SuppressLint("UnknownNullness") Intent data) {
        // Request codes not issued by registerKey() are left for other handlers.
        final String key = mRcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        // The launch is finished, so unregister() may now free this key's code.
        mLaunchedKeys.remove(key);

        CallbackAndContract callbackAndContract = mKeyToCallback.get(key);
        // With no live callback, the raw result goes to mPendingResults and replaces any parsed one
        // in mParsedPendingResults, so only the newest is delivered later.
        if (callbackAndContract != null) {
            ActivityResultCallback callback = callbackAndContract.mCallback;
            if (callback != null) {
                callback.onActivityResult(callbackAndContract.mContract.parseResult(resultCode, data));
                return true;
            }
        }
        // Remove any parsed pending result
        mParsedPendingResults.remove(key);
        // And add these pending results in their place
        mPendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }

    /**
     * Registers a key with a callback and contract and hands any pending result for the key
     * to the callback.
     *
     * @return the launcher for this key.
     */
    public final <I, O> ActivityResultLauncher<I> register(
            final String key,
            final ActivityResultContract<I, O> contract,
            final ActivityResultCallback<O> callback) {
        // Re-registering a key reuses its existing code, so results of earlier launches still find
        // the key.
        final int requestCode = registerKey(key);
        mKeyToCallback.put(key, new CallbackAndContract<>(callback, contract));

        // A parsed pending result is delivered first, then a raw one parsed with this contract.
        // Each is removed first, so it is delivered only once.
        if (mParsedPendingResults.containsKey(key)) {
            @SuppressWarnings("unchecked")
            final O parsedPendingResult = (O) mParsedPendingResults.get(key);
            mParsedPendingResults.remove(key);
            callback.onActivityResult(parsedPendingResult);
        }
        final ActivityResult pendingResult = (ActivityResult) mPendingResults.getParcelable(key);
        if (pendingResult != null) {
            mPendingResults.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.getResultCode(),
                    pendingResult.getData()));
        }

        return new ActivityResultLauncher<I>() {
            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }

            @Override
            public void launch(I input, androidx.core.app.ActivityOptionsCompat options) {
                // Same order as RegistryActivityResultLauncher.launch: mark launched, then prefer the
                // currently registered code.
                ActivityResultRegistry.this.mLaunchedKeys.add(key);
                Integer registeredCode = ActivityResultRegistry.this.mKeyToRc.get(key);
                ActivityResultRegistry.this.onLaunch(registeredCode != null ? registeredCode.intValue() : requestCode,
                        contract, input, options);
            }
        };
    }

    /**
     * Codes range from 0x10000 to Integer.MAX_VALUE: nextInt(2147418112) gives 0..2147418111, and
     * adding 65536 gives 65536..2147483647. Colliding codes are redrawn, so each code maps to
     * exactly one key.
     */
    public final int registerKey(String key) {
        Integer existingRequestCode = mKeyToRc.get(key);
        if (existingRequestCode != null) {
            return existingRequestCode;
        }

        int number = mRandom.nextInt(Integer.MAX_VALUE - 0x10000 + 1) + 0x10000;
        while (mRcToKey.containsKey(number)) {
            number = mRandom.nextInt(Integer.MAX_VALUE - 0x10000 + 1) + 0x10000;
        }

        mRcToKey.put(number, key);
        mKeyToRc.put(key, number);
        return number;
    }

    /**
     * Drops the key's callback, any pending results (with a warning) and its lifecycle observers.
     * A launched key keeps its code, so an in-flight result still maps to it and is buffered as
     * pending.
     */
    public final void unregister(String key) {
        // Keys that are still launched keep their request code
        if (!mLaunchedKeys.contains(key)) {
            final Integer rc = mKeyToRc.remove(key);
            if (rc != null) {
                mRcToKey.remove(rc);
            }
        }
        mKeyToCallback.remove(key);
        if (mParsedPendingResults.containsKey(key)) {
            Log.w(TAG, "Dropping pending result for request " + key + ": "
                    + mParsedPendingResults.get(key));
            mParsedPendingResults.remove(key);
        }
        if (mPendingResults.containsKey(key)) {
            Log.w(TAG, "Dropping pending result for request " + key + ": "
                    + mPendingResults.getParcelable(key));
            mPendingResults.remove(key);
        }
        // Every observer is detached from its lifecycle before the entry is dropped.
        final LifecycleContainer wrappedLifecycle = mKeyToLifecycleContainers.get(key);
        if (wrappedLifecycle != null) {
            for (LifecycleEventObserver observer : wrappedLifecycle.mObservers) {
                wrappedLifecycle.mLifecycle.removeObserver(observer);
            }
            wrappedLifecycle.mObservers.clear();
            mKeyToLifecycleContainers.remove(key);
        }
    }

    /**
     * Implementers start the request with this code; the result must come back through
     * dispatchResult(requestCode, resultCode, data).
     */
    public abstract <I, O> void onLaunch(
            int requestCode,
            ActivityResultContract<I, O> contract,
            @SuppressLint("UnknownNullness") I input,
            androidx.core.app.ActivityOptionsCompat options
    );
}
