package com.ellerio.quan.activities

/** A click with no value. */
typealias BaseCallback = () -> Unit

/** Gets a column id; null stands for "all columns". */
typealias LongCallback = (Long?) -> Unit

/** Gets the edited text, or null when editing was cancelled. */
typealias StringStNullableCallback = (String?) -> Unit
