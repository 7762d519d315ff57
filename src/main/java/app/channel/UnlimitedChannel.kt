package app.channel

/** Channel whose buffer state flags are all fixed to true. */
internal open class UnlimitedChannel<E>(onUndeliveredElement: UndeliveredElementHandler<E>) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * Every flag is a constant true, so the buffer always reads as both empty and full.
     */
    protected final override val isBufferAlwaysEmpty: Boolean get() = true
    protected final override val isBufferEmpty: Boolean get() = true
    protected final override val isBufferAlwaysFull: Boolean get() = true
    protected final override val isBufferFull: Boolean get() = true
}
