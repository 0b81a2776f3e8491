/*
 * Window-backed delegate for an AppDialog. Every content, lookup, title and feature call is passed
 * straight to the Window given at construction; the context serves only menu inflation. The
 * constructor and onDismissed bracket its entry in the superclass's liveDelegates list.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatCallback;

import java.lang.ref.WeakReference;

/**
 * The plain delegate of an AppDialog: content, view lookup, title and window features go to the
 * dialog's own window. It is listed in liveDelegates from creation until its dialog is dismissed.
 */
public class DialogDelegateImpl extends DialogDelegate {

    public final Context context;
    public final Window window;
    public int themeResId;

    public DialogDelegateImpl(Context context, Window window, Dialog dialog, AppCompatCallback callback) {
        this.context = context;
        this.window = window;
        // The list is shared by all delegates, so additions are made under the shared lock. A
        // WeakReference lets a delegate be garbage collected even while it is still listed.
        synchronized (lock) {
            liveDelegates.add(new WeakReference<DialogDelegate>(this));
        }
    }

    @Override
    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        window.addContentView(view, params);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is made on each call, built on the constructor's context.
        return new MenuInflater(context);
    }

    /**
     * A dialog has no action bar, so there is no drawer toggle to drive.
     */
    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return null;
    }

    @Override
    public void installDecor() {
        // getDecorView creates the window's decor view if it has none yet.
        window.getDecorView();
    }

    @Override
    public void invalidateMenu() {
        // Asks the window to rebuild its options panel menu.
        window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void onConfigurationChanged(Configuration c) {
    }

    @Override
    public void onPostCreate(Bundle bundle) {
    }

    @Override
    public void onDismissed() {
        removeDelegate(this);
    }

    @Override
    public void onSaveState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public boolean requestWindowFeature(int feature) {
        // The window rejects feature requests once content is set, so this must come before any
        // setContent call.
        return window.requestFeature(feature);
    }

    @Override
    public void setContentLayout(int layoutResId) {
        window.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View v) {
        window.setContentView(v);
    }

    @Override
    public void setContentViewWithParams(View v, ViewGroup.LayoutParams params) {
        window.setContentView(v, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        window.setTitle(title);
    }
}
