/*
 * Template levels, each carrying an integer template id equal to its level number.
 */
package com.ellerio.quan.activities

/**
 * 模板的级别
 */
enum class TemplateLevel(val templateId: Int) {
    L1(1),
    L2(2),
    L3(3)
}
