package wheelpicker;

import android.graphics.Typeface;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

public interface WheelPickerApi {
	/**
	 * 是否显示大气效果
	 */
	void setAtmospheric(boolean isAtmospheric);

	/**
	 * 是否绘制WheelPicker选中项指示器上、下面的线
	 */
	void setIndicator(boolean isIndicator);

	/**
	 * 是否显示窗帘效果
	 */
	void setCurtain(boolean isCurtain);

	/**
	 * 设置窗帘颜色
	 *
	 * @see #setCurtain(boolean)
	 */
	void setCurtainColor(int curtainColor);

	/**
	 * 是否启用弧度效果
	 */
	void setCurved(boolean isCurved);

	/**
	 * 是否启用循环效果
	 */
	void setCyclic(boolean isCyclic);

	/**
	 * 设置轮子的数据集
	 */
	void setData(List data);

	/**
	 * 是否同步等宽
	 */
	void setSameWidth(boolean isSameWidth);

	/**
	 * 设置滚轮上选定项的当前项位置
	 */
	void setSelectedItemPosition(int position);

	/**
	 * 设置选中项的指示线条颜色
	 */
	void setIndicatorColor(int indicatorColor);

	/**
	 * 设置指标尺寸
	 */
	void setIndicatorSize(int indicatorSize);

	/**
	 * 设置对齐设置
	 */
	void setItemAlign(int itemAlign);

	/**
	 * 设置此宽度文本的最大宽度文本
	 */
	void setMaximumWidthText(String maximumWidthText);

	/**
	 * 设置最大宽度文本位置
	 */
	void setMaximumWidthTextPosition(int maximumWidthTextPosition);

	/**
	 * 设置项目目之间的间距
	 */
	void setItemSpace(int itemSpace);

	/**
	 * 设置项目文字颜色
	 */
	void setItemTextColor(int itemTextColor);

	/**
	 * 设置项目文本大小
	 */
	void setItemTextSize(int itemTextSize);

	/**
	 * 设置选中项文本颜色
	 */
	void setSelectedItemTextColor(int selectedItemTextColor);

	/**
	 * 设置WheelPicker的Typeface值
	 */
	void setTypeface(Typeface typeface);

	/**
	 * 设置每个框架的可见项目数
	 */
	void setVisibleItemCount(int visibleItemCount);

	/**
	 * @return 列表中当前项目的位置
	 */
	int getCurrentItemPosition();

	/**
	 * @return 数据集合
	 */
	List getData();

	/**
	 * @return 窗帘的颜色
	 */
	int getCurtainColor();

	/**
	 * @return 当前项位置
	 */
	int getSelectedItemPosition();

	/**
	 * @return 选定项的指示线的颜色
	 */
	int getIndicatorColor();

	/**
	 * @return 指标尺寸
	 */
	int getIndicatorSize();

	/**
	 * @return 项目之间的间距
	 */
	int getItemSpace();

	/**
	 * @return 项目的对齐方式
	 */
	int getItemAlign();

	/**
	 * @return 项目文字颜色
	 */
	int getItemTextColor();

	/**
	 * @return 项目文字大小
	 */
	int getItemTextSize();

	/**
	 * @return 选中项的文本颜色
	 */
	int getSelectedItemTextColor();

	/**
	 * @return 项目中的可见项目数
	 */
	int getVisibleItemCount();

	/**
	 * 返回与最大宽度文本对应的文本
	 */
	String getMaximumWidthText();

	/**
	 * @return 返回最大宽度文本的位置
	 */
	int getMaximumWidthTextPosition();

	/**
	 * @return WheelPicker的Typeface值
	 */
	Typeface getTypeface();

	/**
	 * @return 是否使用来自此WheelPicker渲染任何特殊标准的大气效果
	 */
	boolean isAtmospheric();

	/**
	 * @return 是否在单选器中使用窗帘效果
	 */
	boolean isCurtain();

	/**
	 * @return 是否将此WheelPicker作为弯曲启用
	 */
	boolean isCurved();

	/**
	 * @return 是否循环绘图项目
	 */
	boolean isCyclic();

	/**
	 * @return 是否在项目项目上绘制指示器和边界
	 */
	boolean isIndicator();

	/**
	 * @return 绘制项目时是否应使用相同的宽度
	 */
	boolean isSameWidth();


	/**
	 * item改变监听
	 */
	void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener listener);

	/**
	 * 滚轮监听
	 */
	void setOnWheelChangeListener(WheelPicker.OnWheelChangeListener listener);

}
