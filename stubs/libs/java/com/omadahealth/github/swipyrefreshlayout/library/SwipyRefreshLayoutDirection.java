// Stand-in for the SwipyRefreshLayout library: the direction handed to the refresh listener.
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /**
     * Only TOP here; the library also has BOTTOM and BOTH.
     */
    TOP
}
