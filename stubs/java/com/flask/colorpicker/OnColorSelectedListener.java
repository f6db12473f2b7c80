// A replacement written for this project: stands for the colour picker library's selection listener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
