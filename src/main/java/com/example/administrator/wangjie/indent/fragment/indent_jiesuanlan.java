/*
 * Declares an empty support-library Fragment with no members of its own.
 */
package com.example.administrator.wangjie.indent.fragment;

import android.support.v4.app.Fragment;

public class indent_jiesuanlan extends Fragment {
}
