/*
 * Starts a request for one registered key through the owning ActivityResultRegistry, and
 * unregisters that key. The key is marked launched before onLaunch runs, so an unregister during
 * the launch keeps the key's request code until dispatchResult clears the mark.
 */
package d.a.g;

public class RegistryActivityResultLauncher extends ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final androidx.activity.result.contract.ActivityResultContract contract;

    public RegistryActivityResultLauncher(ActivityResultRegistry registry, final String key, final int requestCode,
               final androidx.activity.result.contract.ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    @Override
    public void launch(Object input, androidx.core.app.ActivityOptionsCompat options) {
        registry.mLaunchedKeys.add(key);
        // The code now mapped to the key wins; the code fixed at construction is used only once
        // that mapping is gone.
        Integer registeredCode = registry.mKeyToRc.get(key);
        registry.onLaunch(registeredCode != null ? registeredCode.intValue() : requestCode, contract,
                input, options);
    }

    @Override
    public void unregister() {
        registry.unregister(key);
    }

}
