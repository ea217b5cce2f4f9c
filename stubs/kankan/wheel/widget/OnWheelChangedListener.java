package kankan.wheel.widget;

/**
 * Stand-in for android-wheel's OnWheelChangedListener (not served by any registry): told each
 * time a WheelView's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
