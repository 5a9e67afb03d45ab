package pickers;

/**
 * setYearFrame sets both bounds of the year range in one call. setYearStart and setYearEnd each
 * change only one bound.
 */
public interface YearPickerApi {
    /**
     * @return 当前的年份价值
     */
    int getSelectedYear();

    /**
     * @return 当前年份
     */
    int getCurrentYear();

    /**
     * @return 当前的年份值作为开始年份
     */
    int getYearStart();

    /**
     * @return 当前的年份值用来结束
     */
    int getYearEnd();

    /**
     * 设置WheelPicker当前年份
     */
    void setSelectedYear(int selectedYear);

    /**
     * 设置YearPicker的起始年份
     */
    void setYearStart(int yearStart);
    /**
     * 设置WheelPicker的结束年份
     */
    void setYearEnd(int yearEnd);

    /**
     * 设置WheelPicker的年份范围
     */
    void setYearFrame(int start, int end);
}
