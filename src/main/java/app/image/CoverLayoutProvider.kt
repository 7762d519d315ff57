package app.image

/**
 * Marks a long-image template page that is laid out as a full cover: the host screen hides its
 * tap-to-exit covers around such a page.
 */
interface CoverLayoutProvider
