package pickers;

/**
 * The selected month and the current month are read separately.
 */
public interface MonthPickerApi {
	/**
	 * @return 返回选择器的选定月份
	 */
	int getSelectedMonth();

	/**
	 * @return 当前月份
	 */
	int getCurrentMonth();

	/**
	 * 设置MonthPicker当前月份
	 */
	void setSelectedMonth(int month);
}
