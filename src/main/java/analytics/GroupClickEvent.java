/*
 * Click events along the group creation flow, from the create item in the group list through the
 * owner rules dialog, name input and price setting steps; toString returns the stored label.
 */
package analytics;

public enum GroupClickEvent {
    GroupListView_CreateGroupItem_Click("GroupListView_CreateGroupItem_Click"),
    CreateGroup_OwnerRulesDialog_NextButton_Click("CreateGroup_OwnerRulesDialog_NextButton_Click"),
    CreateGroup_InputGroupNameView_NextButton_Click("CreateGroup_InputGroupNameView_NextButton_Click"),
    CreateGroup_SetPriceView_OtherOptionButton_Click("CreateGroup_SetPriceView_OtherOptionButton_Click"),
    CreateGroup_SetPriceView_CompleteButton_Click("CreateGroup_SetPriceView_CompleteButton_Click"),
    ;

    public final String mValue;

    GroupClickEvent(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
