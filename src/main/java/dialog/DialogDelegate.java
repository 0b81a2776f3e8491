/*
 * Abstract base for the delegates a dialog forwards content, lifecycle and menu work to. It keeps
 * a static set of weak references to delegates guarded by one lock, and gives default behaviour
 * for theme id, night mode and base context that subclasses may override.
 */
package dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class DialogDelegate {

    /**
     * Every read or change of liveDelegates should hold this lock, as removeDelegate does.
     */
    public static final Object lock = new Object();

    /**
     * Weak references let a listed delegate still be collected; cleared entries are dropped by the
     * next removeDelegate call.
     */
    public static final ArraySet<WeakReference<DialogDelegate>> liveDelegates = new ArraySet<>(0);

    /**
     * Scans the whole set; passing null removes only cleared references, since other == delegate
     * then matches exactly those.
     */
    public static void removeDelegate(DialogDelegate delegate) {
        synchronized (lock) {
            Iterator<WeakReference<DialogDelegate>> iterator = liveDelegates.iterator();
            while (iterator.hasNext()) {
                DialogDelegate other = iterator.next().get();
                // drop the given delegate as well as references that were already cleared
                if (other == delegate || other == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * No-op by default, so the theme id AppDialog passes has no effect unless a subclass overrides
     * this.
     */
    public void setThemeResId(int themeResId){}

    public int getLocalNightMode() {
        return AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    }

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int id);

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBarDrawerToggle.Delegate getDrawerToggleDelegate();

    public abstract void installDecor();

    public abstract void invalidateMenu();

    public abstract void onConfigurationChanged(Configuration c);

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onDismissed();

    public abstract void onSaveState(Bundle bundle);

    public abstract void onStart();

    public abstract void onRestoreState(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract void onStopped();

    public abstract boolean requestWindowFeature(int feature);

    public abstract void setContentLayout(int layoutResId);

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);

}
