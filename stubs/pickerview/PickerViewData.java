// Stand-in for Android-PickerView's item interface (bigkoo, not served; the code imports it from the bare
// package pickerview): the text a picker shows for an item.
package pickerview;

public interface PickerViewData {
    String getPickerViewText();
}
