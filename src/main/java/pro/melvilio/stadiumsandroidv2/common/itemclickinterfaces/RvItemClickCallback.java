package pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces;

/**
 * Class Item click callback interface
 */

public interface RvItemClickCallback {

    /**
     * Item click method
     * @param position position of the clicked item
     */

    void onItemClick (final int position);
}
