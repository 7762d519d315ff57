/*
 * Declares one call that returns a template number, which may be null.
 */
package app.image

/**
 * 提供模板编号。
 */
interface TemplateIdSource {

    fun getTemplateId(): Int?
}
