/*
 * Stand-in for PtrFrameLayout.Mode of the load-more fork of ultra-ptr: the served
 * in.srain.cube:ultra-ptr 1.0.11 has PtrFrameLayout but no Mode, and a nested type cannot be added
 * to a served class, so the older classes' PtrFrameLayout.Mode reads PtrMode. The modes a pull
 * layout offers (BasePullRefreshFragment.getRefreshMode): pull to refresh only, or also load more
 * at the end.
 */
package in.srain.cube.views.ptr;

public enum PtrMode {
    REFRESH,
    BOTH
}
