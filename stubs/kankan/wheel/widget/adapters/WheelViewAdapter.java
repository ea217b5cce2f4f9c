package kankan.wheel.widget.adapters;

/**
 * Stand-in for android-wheel's WheelViewAdapter (not served by any registry): the items a
 * WheelView shows, as text.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
