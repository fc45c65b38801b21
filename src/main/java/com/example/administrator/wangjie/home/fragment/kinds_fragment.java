/*
 * Declares an empty Fragment subclass that adds nothing to the framework's Fragment.
 */
package com.example.administrator.wangjie.home.fragment;

import android.support.v4.app.Fragment;

public class kinds_fragment extends Fragment {
}
