// Stand-in for androidx.viewbinding.ViewBindings (no registry here serves it): the child lookup bindings use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {}

    /** The first view below rootView (not rootView itself) that has the id, searching depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) rootView;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getId() == id) return (T) c;
            T found = findChildViewById(c, id);
            if (found != null) return found;
        }
        return null;
    }
}
