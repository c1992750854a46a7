package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding library's ViewBinding interface, which android.databinding.ViewDataBinding
 * implements; the library itself is not served here.
 */
public interface ViewBinding {
    View getRoot();
}
