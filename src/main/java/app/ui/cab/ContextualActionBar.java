/*
 * Manages a secondary toolbar. The constructor reads its title, popup theme, content inset, menu,
 * background colour and close icon from theme attributes into fields. attach then finds or
 * inflates the toolbar in the activity, applies those values through the setters, and sets the
 * initial visibility from the callback. Setters store their value first and touch the view only
 * when a toolbar exists, so they may run before attach. Menu clicks and the navigation icon are
 * routed back through this object.
 */
package app.ui.cab;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;

import com.syvario.uc.R;

import java.io.Serializable;

import androidx.appcompat.app.AppCompatActivity;

public class ContextualActionBar implements Serializable, Toolbar.OnMenuItemClickListener {
    /**
     * Serialization keeps only the settings fields; the transient activity, callback and toolbar
     * come back null after deserialization.
     */
    public transient AppCompatActivity activity;
    public int attacherStubId;
    public transient CabCallback callback;
    public int closeDrawable;
    public int contentInsetStart;
    public int menuResId;
    public int backgroundColor;
    public int popupTheme;
    public CharSequence title;
    public transient Toolbar toolbar;
    public boolean visible;

    public ContextualActionBar(AppCompatActivity activity, int stubId) {
        this.activity = activity;
        this.attacherStubId = stubId;
        TypedValue outValue = new TypedValue();
        this.activity.getTheme().resolveAttribute(R.attr.mcab_title, outValue, true);
        // The cast assumes the attribute yields a String; when it yields none, title stays null
        // and attach skips setTitle.
        this.title = (String) outValue.string;
        this.popupTheme = k1.v.a.j(this.activity, R.attr.mcab_popup_theme, R.style.ThemeOverlay_AppCompat_Light);
        TypedArray array = this.activity.getTheme().obtainStyledAttributes(new int[]{R.attr.mcab_contentinset_start});
        int inset;
        // The TypedArray is recycled in finally, so it is released even if the lookup throws. The
        // int cast truncates the default dimension to whole pixels.
        try {
            inset = array.getDimensionPixelSize(0, (int) this.activity.getResources().getDimension(R.dimen.mcab_default_content_inset));
        } finally {
            array.recycle();
        }
        this.contentInsetStart = inset;
        this.menuResId = k1.v.a.j(this.activity, R.attr.mcab_menu, 0);
        this.backgroundColor = k1.v.a.i(this.activity, R.attr.mcab_background_color, k1.v.a.i(this.activity, R.attr.colorPrimary, Color.GRAY));
        this.closeDrawable = k1.v.a.j(this.activity, R.attr.mcab_close_drawable, k1.v.a.j(this.activity, R.attr.actionModeCloseDrawable, R.drawable.mcab_nav_back));
        Toolbar toolbar = this.toolbar;
        if (toolbar != null && toolbar.getMenu() != null) {
            this.toolbar.getMenu().clear();
        }
    }

    public void refreshVisibility() {
        // Shown only when a callback exists and its isVisible returns false. No callback, or
        // isVisible returning true, gives GONE.
        boolean visible = this.callback != null && !this.callback.isVisible(this);
        if (this.toolbar != null) {
            this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.visible = visible;
        }
    }

    public Menu getMenu() {
        return this.toolbar != null ? this.toolbar.getMenu() : null;
    }

    public ContextualActionBar setCloseDrawable(int drawableId) {
        this.closeDrawable = drawableId;
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(drawableId);
        }
        return this;
    }

    public ContextualActionBar setMenuRes(int menuId) {
        this.menuResId = menuId;
        if (this.toolbar != null) {
            // Clearing first keeps items from an earlier menu from staying beside the new ones;
            // menuId 0 leaves the menu empty.
            if (this.toolbar.getMenu() != null) {
                this.toolbar.getMenu().clear();
            }
            if (menuId != 0) {
                this.toolbar.inflateMenu(menuId);
            }
            // Registers this object so onMenuItemClick hands item clicks to the callback.
            this.toolbar.setOnMenuItemClickListener(this);
        }
        return this;
    }

    public ContextualActionBar setTitle(CharSequence title) {
        this.title = title;
        if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        }
        return this;
    }

    public ContextualActionBar attach(CabCallback callback) {
        boolean visible;
        this.callback = callback;
        View stubView = this.activity.findViewById(this.attacherStubId);
        // Lookup order is: reuse a toolbar already under mcab_toolbar, else inflate the ViewStub,
        // else inflate into the stub view as parent. Anything else, including a missing stub view,
        // throws.
        if (this.activity.findViewById(R.id.mcab_toolbar) != null) {
            this.toolbar = (Toolbar) this.activity.findViewById(R.id.mcab_toolbar);
        } else if (stubView instanceof ViewStub) {
            ViewStub stub = (ViewStub) stubView;
            stub.setLayoutResource(R.layout.mcab_toolbar);
            // The stub leaves the hierarchy once inflated, so giving the toolbar this id lets a
            // later attach find it through the first branch.
            stub.setInflatedId(R.id.mcab_toolbar);
            this.toolbar = (Toolbar) stub.inflate();
        } else if (!(stubView instanceof ViewGroup)) {
            throw new IllegalStateException("MaterialCab was unable to attach to your Activity, attacher stub doesn't exist.");
        } else {
            ViewGroup parent = (ViewGroup) stubView;
            // With attachToRoot false, inflate returns the toolbar itself rather than the parent,
            // so it can be cast and then added explicitly.
            this.toolbar = (Toolbar) LayoutInflater.from(this.activity).inflate(R.layout.mcab_toolbar, parent, false);
            parent.addView(this.toolbar);
        }
        if (this.toolbar != null) {
            // Zero or null settings are skipped and leave the layout's own values, but the
            // background colour is always applied.
            if (this.title != null) {
                setTitle(this.title);
            }
            if (this.popupTheme != 0) {
                this.toolbar.setPopupTheme(this.popupTheme);
            }
            if (this.menuResId != 0) {
                setMenuRes(this.menuResId);
            }
            if (this.closeDrawable != 0) {
                setCloseDrawable(this.closeDrawable);
            }
            if (this.toolbar != null) {
                this.toolbar.setBackgroundColor(this.backgroundColor);
            }
            if (this.toolbar != null) {
                Toolbar toolbar = this.toolbar;
                toolbar.setContentInsetsRelative(this.contentInsetStart, 0);
            }
            this.toolbar.setNavigationOnClickListener(new CabCloseListener(this));
            // Without a callback the bar shows; otherwise onPrepareMenu's result decides, so false
            // hides it.
            visible = this.callback == null || this.callback.onPrepareMenu(this, this.toolbar.getMenu());
        } else {
            visible = false;
        }
        if (this.toolbar != null) {
            this.toolbar.setVisibility(!visible ? View.GONE : View.VISIBLE);
            this.visible = visible;
        }
        return this;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false without a callback, reporting the click as not handled.
        return this.callback != null && this.callback.onMenuItemSelected(item);
    }

    /**
     * isVisible feeds refreshVisibility, onPrepareMenu sets visibility during attach and receives
     * the toolbar's menu, and onMenuItemSelected answers menu clicks.
     */
    public interface CabCallback {
        boolean isVisible(ContextualActionBar contextualWrapper);

        boolean onMenuItemSelected(MenuItem menuItem);

        boolean onPrepareMenu(ContextualActionBar contextualWrapper, Menu menu);
    }
}
