package app.permission

/** On the permission result: removes the tips fragment, then hands on whether it was granted. */
class PermissionRemoveCallback(
    private val fragment: PermissionTipsFragment,
    private val remover: PermissionTipsRemover,
    private val action: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (remover.tipsFragment === fragment) remover.removeTipsFragment()
        action(granted)
    }
}
