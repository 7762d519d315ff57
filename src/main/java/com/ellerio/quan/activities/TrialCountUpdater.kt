/*
 * Always adds one to trialCount; for trialed groups it first reloads the application status and
 * refreshes the group.
 */
package com.ellerio.quan.activities

suspend fun GroupActivity.updateTrialCount() {
    if (mGroup.isTrialed()) {
        viewModel.loadApplicationStatus()
        viewModel.refreshGroup()
        trialCount.value = trialCount.value + 1
    } else {
        trialCount.value = trialCount.value + 1
    }
}
