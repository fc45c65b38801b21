// Stand-in for ActiveAndroid (com.activeandroid): the app never opens its database here, so dispose has nothing to close.
package com.activeandroid;

public final class ActiveAndroid {
    public static void dispose() {
    }
}
