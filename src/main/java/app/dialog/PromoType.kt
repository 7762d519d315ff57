/*
 * Names six promotion kinds as constants of a single enum.
 */
package app.dialog

enum class PromoType {
    GROUP_PROMOS,
    QR_CODE_DATA,
    COUPON,
    MEMBER_ACTIVE,
    MEMBER_SCORE_RANKING,
    OPEN_MEMBER_SCORE_RANKING
}
