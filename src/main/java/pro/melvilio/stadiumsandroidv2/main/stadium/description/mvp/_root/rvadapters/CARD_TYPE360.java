/*
 * Tags each 360 view holder with the layout it was inflated from, so binding knows which card it
 * fills.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.rvadapters;

enum CARD_TYPE360 {
    PHOTO360,
    VIDEO360
}
