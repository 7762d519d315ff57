package app.group;

/**
 * On a failed private-chat update, puts the view's switch back to its earlier value and then shows
 * the shared failure toast; success uses the base behavior.
 */
class PrivateChatPolicyCallback extends GroupRuleEditViewPresenter.GroupUpdateCallback
{
    final GroupRuleEditViewPresenter presenter;
    final boolean enabled;

    PrivateChatPolicyCallback(GroupRuleEditViewPresenter presenter, boolean enabled)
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

        GroupRuleEditViewPresenter.getView(presenter).setPrivateChatPolicy(!enabled);
        super.onFailure(error);
    }
}
