/*
 * Integer resource IDs for a wheel picker library, grouped in nested classes by resource kind:
 * arrays, attributes, dimensions, view IDs, one layout, strings and one styleable set. Every class
 * here is final with a private constructor, so the constants are reached only statically. The
 * styleable array and its index constants work as a pair: each index points into the array, whose
 * entries repeat the attribute IDs in a fixed order.
 */
package wheelpicker;

public final class WheelPickerResources {
  /**
   * A private constructor blocks instantiation of the outer holder, and each nested holder does
   * the same.
   */
  private WheelPickerResources() {
  }

  /**
   * Holds the two string-array resource IDs that the wheel library references.
   */
  public static final class ArrayResources {
    public static final int WheelArrayDefault = 2130903040;

    public static final int WheelArrayWeek = 2130903041;

    private ArrayResources() {
    }
  }

  /**
   * One attribute ID for each configurable wheel property. The same values reappear, in this
   * declaration order, inside StyleableResources.WheelPicker.
   */
  public static final class AttrResources {
    public static final int wheel_atmospheric = 2130969632;

    public static final int wheel_curtain = 2130969633;

    public static final int wheel_curtain_color = 2130969634;

    public static final int wheel_curved = 2130969635;

    public static final int wheel_cyclic = 2130969636;

    public static final int wheel_data = 2130969637;

    public static final int wheel_font_path = 2130969638;

    public static final int wheel_indicator = 2130969639;

    public static final int wheel_indicator_color = 2130969640;

    public static final int wheel_indicator_size = 2130969641;

    public static final int wheel_item_align = 2130969642;

    public static final int wheel_item_space = 2130969643;

    public static final int wheel_item_text_color = 2130969644;

    public static final int wheel_item_text_size = 2130969645;

    public static final int wheel_maximum_width_text = 2130969646;

    public static final int wheel_maximum_width_text_position = 2130969647;

    public static final int wheel_same_width = 2130969648;

    public static final int wheel_selected_item_position = 2130969649;

    public static final int wheel_selected_item_text_color = 2130969650;

    public static final int wheel_visible_item_count = 2130969651;

    private AttrResources() {
    }
  }

  /**
   * Dimension IDs for indicator size, item spacing, item text size and margins, usable as defaults
   * when attributes are absent.
   */
  public static final class DimenResources {
    public static final int WheelIndicatorSize = 2131165184;

    public static final int WheelItemSpace = 2131165185;

    public static final int WheelItemTextSize = 2131165186;

    public static final int WheelMargins = 2131165187;

    private DimenResources() {
    }
  }

  /**
   * View IDs for the date picker layout's year, month and day wheels and their labels, plus three
   * alignment IDs.
   */
  public static final class IdResources {
    public static final int center = 2131296419;

    public static final int left = 2131296730;

    public static final int right = 2131296871;

    public static final int wheel_date_picker_day = 2131297236;

    public static final int wheel_date_picker_day_tv = 2131297237;

    public static final int wheel_date_picker_month = 2131297238;

    public static final int wheel_date_picker_month_tv = 2131297239;

    public static final int wheel_date_picker_year = 2131297240;

    public static final int wheel_date_picker_year_tv = 2131297241;

    private IdResources() {
    }
  }

  /**
   * Holds the single layout ID, the date picker view that contains the wheel and label IDs above.
   */
  public static final class LayoutResources {
    public static final int view_wheel_date_picker = 2131493099;

    private LayoutResources() {
    }
  }

  /**
   * String IDs for the day, month and year labels.
   */
  public static final class StringResources {
    public static final int Day = 2131820544;

    public static final int Month = 2131820545;

    public static final int Year = 2131820546;

    private StringResources() {
    }
  }

  /**
   * The index constants run from 0 to 19, one per entry of the WheelPicker array below. They serve
   * as positions when reading values from a styled attribute set obtained with that array.
   */
  public static final class StyleableResources {
    public static final int WheelPicker_wheel_atmospheric = 0;

    public static final int WheelPicker_wheel_curtain = 1;

    /**
     * Example: index 2 selects 2130969634 from the array, which equals
     * AttrResources.wheel_curtain_color, so the curtain color is read from that slot.
     */
    public static final int WheelPicker_wheel_curtain_color = 2;

    public static final int WheelPicker_wheel_curved = 3;

    public static final int WheelPicker_wheel_cyclic = 4;

    public static final int WheelPicker_wheel_data = 5;

    public static final int WheelPicker_wheel_font_path = 6;

    public static final int WheelPicker_wheel_indicator = 7;

    public static final int WheelPicker_wheel_indicator_color = 8;

    public static final int WheelPicker_wheel_indicator_size = 9;

    public static final int WheelPicker_wheel_item_align = 10;

    public static final int WheelPicker_wheel_item_space = 11;

    public static final int WheelPicker_wheel_item_text_color = 12;

    public static final int WheelPicker_wheel_item_text_size = 13;

    public static final int WheelPicker_wheel_maximum_width_text = 14;

    public static final int WheelPicker_wheel_maximum_width_text_position = 15;

    public static final int WheelPicker_wheel_same_width = 16;

    public static final int WheelPicker_wheel_selected_item_position = 17;

    public static final int WheelPicker_wheel_selected_item_text_color = 18;

    public static final int WheelPicker_wheel_visible_item_count = 19;

    /**
     * Entry order is the contract. Inserting, removing or reordering an ID here without
     * renumbering the index constants makes each later index read the wrong attribute.
     */
    public static final int[] WheelPicker = new int [] {
      2130969632, 
      2130969633, 
      2130969634, 
      2130969635, 
      2130969636, 
      2130969637, 
      2130969638, 
      2130969639, 
      2130969640, 
      2130969641, 
      2130969642, 
      2130969643, 
      2130969644, 
      2130969645, 
      2130969646, 
      2130969647, 
      2130969648, 
      2130969649, 
      2130969650, 
      2130969651};

    /**
     * A private constructor keeps the styleable holder from being instantiated.
     */
    private StyleableResources() {
    }
  }
}
