package pickers;

/**
 * The selected day and the current day have separate getters. setYearAndMonth sets both in one
 * call instead of two.
 */
public interface DatePickerApi {
	/**
	 * @return 日期选择器的选定月份
	 */
	int getMonth();

	/**
	 * @return 日期选取器的选定年份
	 */
	int getYear();

	/**
	 * @return 日期选取器的选定日期
	 */
	int getSelectedDay();

	/**
	 * @return 当前日期
	 */
	int getCurrentDay();

	/**
	 * 设置日期选取器年和月
	 */
	void setYearAndMonth(int year, int month);

	/**
	 * 设置DatePicker当前日期
	 */
	void setSelectedDay(int day);

	/**
	 * 设置DatePicker的月份
	 */
	void setMonth(int month);

	/**
	 * 设置DatePicker的年份
	 */
	void setYear(int year);

}
