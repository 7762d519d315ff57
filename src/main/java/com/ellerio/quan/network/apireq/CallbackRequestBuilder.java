/*
 * Keeps the ResponseCallback given to the constructor in a second field, besides passing it to
 * RequestBuilder, so subclasses can read it back as a ResponseCallback through getListener2.
 */
package com.ellerio.quan.network.apireq;

import androidx.annotation.NonNull;

/**
 * 额外保存ResponseCallback类型监听器的RequestBuilder.<br>
 */
public abstract class CallbackRequestBuilder<R extends ApiRequest<?>> extends RequestBuilder<R> {
	protected ResponseCallback<?, ?> listener2;

	public CallbackRequestBuilder(@NonNull ResponseCallback<?, ?> listener) {
		super(listener);
		this.listener2 = listener;
	}

	public ResponseCallback<?, ?> getListener2() {
		return listener2;
	}
}
