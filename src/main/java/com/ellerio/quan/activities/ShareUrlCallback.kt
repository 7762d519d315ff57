package com.ellerio.quan.activities

import io.reactivex.rxjava3.core.SingleEmitter
import invite.GroupQrRequest

/**
 * Completes the share-URL Single of ActionsActivity with the invite link, or fails it with the
 * request's error text. A cancelled request leaves the Single pending.
 */
internal class ShareUrlCallback(private val emitter: SingleEmitter<String>) : GroupQrRequest.InviteLinkCallback() {

    override fun onSuccess(inviteUrl: String?, qrcodeId: Long?) {
        // A Single cannot carry null; the subscribers skip a blank link.
        emitter.onSuccess(inviteUrl ?: "")
    }

    override fun onFailure(error: String?) {
        emitter.tryOnError(RuntimeException(error))
    }
}
