package app.group;

/**
 * On a failed members-visibility update, enabled holds the requested viewAll, so !enabled restores
 * the earlier choice; the shared failure toast follows.
 */
class ViewMembersPolicyCallback extends GroupRuleEditViewPresenter.GroupUpdateCallback
{
    final GroupRuleEditViewPresenter presenter;
    final boolean enabled;

    ViewMembersPolicyCallback(GroupRuleEditViewPresenter presenter, boolean enabled)
    {
        presenter.super();
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(String error)
    {
        if (!GroupRuleEditViewPresenter.hasView(presenter))
            return;

        GroupRuleEditViewPresenter.getView(presenter).setViewMembersPolicy(!enabled);
        super.onFailure(error);
    }
}
