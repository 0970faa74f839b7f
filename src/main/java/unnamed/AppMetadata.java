/*
 * Groups the data store, package facts, settings, account and other objects one component needs
 * into a single value. Every field is final and set once in the constructor, which stores each
 * argument as given, without copies or checks.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

/** Built by ProviderFactory2.createInfo(). Holds what the factory handed in. */
public final class AppMetadata {
    public final DataStore dataStore;
    public final AppHandler handler;
    public final ApplicationInfo applicationInfo;
    public final String packageName;
    /**
     * The list reference is kept, not copied, so later changes to the caller's list show through
     * this field.
     */
    public final ArrayList experiments;
    public final PackageInfo packageInfo;
    public final LazyValue settings;
    public final Object webConfig;
    public final String name;
    public final Object localizer;
    public final Account account;
    public final ProfileStore profileStore;

    public AppMetadata(DataStore dataStore, AppHandler handler, ApplicationInfo applicationInfo, String packageName, ArrayList experiments, PackageInfo packageInfo, LazyValue settings, Object webConfig, String name, Object localizer, Account account, ProfileStore profileStore) {
        this.dataStore = dataStore;
        this.handler = handler;
        this.applicationInfo = applicationInfo;
        this.packageName = packageName;
        this.experiments = experiments;
        this.packageInfo = packageInfo;
        this.settings = settings;
        this.webConfig = webConfig;
        this.name = name;
        this.localizer = localizer;
        this.account = account;
        this.profileStore = profileStore;
    }
}
