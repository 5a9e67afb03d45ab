package pickers;

/**
 * Reads the province, city and area names currently selected, and restores the default address.
 */
public interface AddressPicker {


    //重置默认地址
    void reset();

    //获取当前选中的省份
    String getProvince();
    //获取当前选中的城市
    String getCity();
    //获取当前选中的区
    String getArea();
}
