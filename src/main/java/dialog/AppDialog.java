/*
 * Dialog that hands content setup, view lookup, titles, menu invalidation and lifecycle events to
 * a DialogDelegate, created lazily as a DialogDelegateImpl with this dialog as its owner and
 * callback. A theme id of 0 is replaced by the current theme's dialogTheme attribute, both for the
 * superclass and for the delegate. Key events go through KeyEventDispatcher, which reaches the
 * plain Dialog handling through keyCallback.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrevio.kaizenapp.R;

import androidx.core.view.KeyEventDispatcher;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

public class AppDialog extends Dialog implements AppCompatCallback {

    public DialogDelegate delegate;
    /**
     * Lets KeyEventDispatcher fall back to Dialog's own key handling; calling
     * this.dispatchKeyEvent instead would loop back into the override below.
     */
    public final KeyEventDispatcher.Component keyCallback = new KeyEventDispatcher.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event) {
            return AppDialog.this.superDispatchKeyEvent(event);
        }
    };

    public AppDialog(Context context, int themeResId) {
        // The theme is resolved in a static helper because nothing may run before the superclass
        // constructor.
        super(context, resolveThemeResId(context, themeResId));

        DialogDelegate delegate = getDelegate();
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        delegate.setThemeResId(themeResId);
        // Called here once with no saved state, and again from onCreate with whatever state that
        // receives.
        delegate.onPostCreate(null);
    }

    private static int resolveThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeId = outValue.resourceId;
        }
        return themeId;
    }

    public DialogDelegate getDelegate() {
        // Created on first use, so whichever override runs first makes the one delegate and later
        // calls share it.
        if (delegate == null) {
            delegate = new DialogDelegateImpl(getContext(), getWindow(), this, this);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        // The window is dismissed before the delegate is told.
        super.dismiss();
        getDelegate().onDismissed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return KeyEventDispatcher.dispatchKeyEvent(
                this.keyCallback,
                getWindow().getDecorView(),
                this,
                event
        );
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return getDelegate().findViewById(id);
    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null leaves starting any support action mode to the delegate's default
        // handling.
        return null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateMenu();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The decor is installed before the superclass onCreate runs, and onPostCreate runs after
        // it.
        getDelegate().installDecor();
        super.onCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStopped();
    }

    @Override
    public void setContentView(int id) {
        getDelegate().setContentLayout(id);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentViewWithParams(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resource is turned into text so the delegate always receives a CharSequence.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

}
