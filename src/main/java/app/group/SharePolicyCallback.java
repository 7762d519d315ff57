package app.group;

/**
 * On a failed share-policy update, puts the view's switch back to its earlier value and then shows
 * the shared failure toast; success uses the base behavior.
 */
class SharePolicyCallback extends GroupRuleEditViewPresenter.GroupUpdateCallback
{
    final GroupRuleEditViewPresenter presenter;
    final boolean enabled;

    SharePolicyCallback(GroupRuleEditViewPresenter presenter, boolean enabled)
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

        GroupRuleEditViewPresenter.getView(presenter).setSharePolicy(!enabled);
        super.onFailure(error);
    }
}
