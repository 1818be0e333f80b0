/*
 * Runs one of three start-up jobs, chosen by kind. Kind 0 moves work off the calling thread by
 * handing a kind 1 task to a new pool of at most one thread. Kind 1 runs ProfileInstall.install
 * inline with a DirectExecutor and the default callback. Any other kind gives the app locales
 * stored in preferences to the platform locale service on API 33 and later, and always sets
 * CompatDelegate.syncChecked. UiTask kind 0 posts the kind 0 task after a delay.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import app.callbacks.IndexedCallback;
import app.collection.ArrayBackedSet;
import app.collection.SetIterator;
import app.compat.CompatDelegate;
import app.compat.CompatDelegateImpl;
import app.compat.LocaleLists;
import app.compat.LocaleManagers;
import app.locale.LocaleSet;
import app.locale.PlatformLocales;
import app.storage.LocalePrefs;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BootTask implements Runnable {
    public final int kind;
    public final Context context;

    public BootTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Core size 0, a maximum of 1 and zero keep-alive: the pool starts a single worker
                // for this task, and the worker exits as soon as the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BootTask(this.context, 1));
                return;
            case 1: {
                DirectExecutor task = new DirectExecutor();
                IndexedCallback options = ProfileInstall.DEFAULT_CALLBACK;
                ProfileInstall.install(this.context, task, options, false);
                return;
            }
            default: {
                // Hands stored app locales to the platform locale service once, then marks the sync as done
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    Context context2 = this.context;
                    ComponentName componentName = new ComponentName(context2, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // A value of 1 is the enabled state. The same component is enabled at the end
                    // of this block, so the locale sync body runs only until it has once
                    // completed.
                    if (context2.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSet options;
                        found: {
                            if (sdkInt >= 33) {
                                // The first live delegate that has a non-null context decides. Its
                                // locale service supplies the app locales; if that service is
                                // null, the search stops with EMPTY instead of trying the next
                                // delegate. Cleared weak references and delegates without a
                                // context are skipped.
                                ArrayBackedSet activeDelegates = CompatDelegate.activeDelegates;
                                SetIterator iterator = new SetIterator(activeDelegates);
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList result = LocaleManagers.getApplicationLocales(systemService);
                                        options = new LocaleSet(new PlatformLocales(result));
                                        break found;
                                    }
                                    break;
                                }
                                // Reached when no delegate qualifies or when the chosen delegate's
                                // service was null.
                                options = LocaleSet.EMPTY;
                            } else {
                                LocaleSet current = CompatDelegate.requestedLocales;
                                options = current == null ? LocaleSet.EMPTY : current;
                            }
                        }
                        // Only an empty platform list is filled from the stored tags, so locales
                        // already set at the platform level are kept.
                        if (options.impl.locales.isEmpty()) {
                            String tagsList = LocalePrefs.readTags(context2);
                            Object systemService2 = context2.getSystemService("locale");
                            if (systemService2 != null) {
                                LocaleList tagsList2 = LocaleLists.forTags(tagsList);
                                LocaleManagers.setApplicationLocales(systemService2, tagsList2);
                            }
                        }
                        // Flags value 1 keeps the app from being killed when the component state
                        // changes. Enabling the component here is what stops this sync from
                        // running again.
                        context2.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path through this branch, including below API 33 and when the
                // component was already enabled.
                CompatDelegate.syncChecked = true;
                return;
            }
        }
    }
}
